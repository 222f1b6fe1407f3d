/*
 * Checks the int and long progression iterators: values run from the first to the last inclusive
 * by the step, and the end of the progression is handled.
 */
package app.range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ProgressionIteratorTest {

    @Test
    public void intStepsUpToLastThenThrows() {
        // 1, 4, 7: the step of 3 lands exactly on the last value.
        IntProgressionIterator it = new IntProgressionIterator(1, 7, 3);
        List<Integer> seen = new ArrayList<>();
        while (it.hasNext()) seen.add(it.next());
        assertEquals(Arrays.asList(1, 4, 7), seen);
        try {
            // Past the end, nextInt must throw NoSuchElementException; the AssertionError fires
            // only if it returns.
            it.nextInt();
            throw new AssertionError("no exception");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void longStepsDownAndEmptyWhenStepPointsAway() {
        LongProgressionIterator it = new LongProgressionIterator(10, 4, -3);
        List<Long> seen = new ArrayList<>();
        while (it.hasNext()) seen.add(it.next());
        assertEquals(Arrays.asList(10L, 7L, 4L), seen);
        // From 5 to 1 with step +1 the step points away from the last value, so there is nothing
        // to iterate.
        assertFalse(new LongProgressionIterator(5, 1, 1).hasNext());
    }
}
