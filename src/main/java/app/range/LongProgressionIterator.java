/*
 * Walks a long progression from first to last by step, returning one value per nextLong call. The
 * constructor decides whether there are any elements from the sign of step, and hasMore stays true
 * until the value equal to end has been returned.
 */
package app.range;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends LongIterator {
    public final long end;
    public boolean hasMore;
    public final long step;
    public long next;

    public LongProgressionIterator(long first, long last, long step) {
        boolean hasElements;
        this.step = step;
        this.end = last;
        if (step > 0) {
            if (first > last) {
                hasElements = false;
            } else {
                hasElements = true;
            }
        } else {
            if (first < last) {
                hasElements = false;
            } else {
                hasElements = true;
            }
        }
        this.hasMore = hasElements;
        // When empty, next equals last, so nextLong() reaches the end branch and throws
        // NoSuchElementException.
        this.next = !hasElements ? last : first;
    }

    @Override
    public long nextLong() {
        // Example: first 1, last 7, step 3 returns 1, then 4, then 7. At 7, current equals end, so
        // hasMore turns false and any further call throws.
        long current = this.next;
        if (current != this.end) {
            this.next = this.step + current;
        } else {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        }
        return current;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }
}
