/*
 * A StateFlow is a Flow with no members of its own.
 */
package app.flow;

public interface StateFlow extends Flow {
}
