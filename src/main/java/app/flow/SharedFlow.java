/*
 * A SharedFlow is a StateFlow with no members of its own.
 */
package app.flow;

public interface SharedFlow extends StateFlow {
}
