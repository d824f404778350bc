/*
 * Declares an abstract subclass of RangeBase with no members of its own.
 */
package range;

public abstract class AbstractIntRange extends RangeBase
{
}
