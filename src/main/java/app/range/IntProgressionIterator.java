package app.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

// Iterates an int progression from first to last by step.
public final class IntProgressionIterator extends IntIterator {
    public final int end;
    public boolean hasMore;
    public final int step;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        boolean hasElements;
        this.step = step;
        this.end = last;
        // A positive step needs first <= last. A zero or negative step needs first >= last.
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
        // An empty progression starts at last with hasMore false, so the first nextInt() takes the end
        // branch and throws NoSuchElementException.
        this.next = !hasElements ? last : first;
    }

    @Override
    public int nextInt() {
        int current = this.next;
        // The end is found only by exact equality. For example, 1 to 7 by 3 yields 1, 4, 7, and
        // hasMore is cleared at 7.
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
