/*
 * Abstract subclass of PublicBaseParent with only a public no-argument constructor.
 */
package core.base;

public abstract class PublicBase extends PublicBaseParent
{

    public PublicBase()
    {
    }
}
