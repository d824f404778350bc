/*
 * Abstract, package-private base that adds nothing to PackageBaseBParent.
 */
package core.base;

abstract class PackageBaseB extends PackageBaseBParent
{

    PackageBaseB()
    {
    }
}
