/*
 * Yields integers from first toward last, moving by step, and stops after returning last. The
 * sequence is empty when first already lies past last in the step's direction.
 */
package range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    private final int step;

    private boolean hasMore;

    private int next;

    private final int last;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = true;
        // Example: first 1, last 5, step 2 yields 1, 3, 5. Stopping depends on next equalling last
        // exactly, so last must be first plus a whole multiple of step.
        if (!(step > 0 ? first <= last : first >= last)) {
            hasElements = false;
        }
        this.hasMore = hasElements;
        // For an empty range next is set to last, so the first nextInt reaches the else branch and
        // throws.
        this.next = hasElements ? first : last;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final int nextInt() {
        int current = this.next;
        if (current != this.last) {
            this.next = this.step + current;
        } else {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        }
        return current;
    }
}
