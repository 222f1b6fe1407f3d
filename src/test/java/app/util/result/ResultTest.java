/*
 * CallableResult returns its callable's text as the message; IndexLookup.findLevel maps 2 to 3 and
 * an out-of-range 9 to 1.
 */
package app.util.result;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResultTest {

    @Test
    public void callableResultTakesItsMessageFromTheCallable() {
        assertEquals("bad cert", new CallableResult(() -> "bad cert").getMessage());
    }

    @Test
    public void findLevelIsOneAboveTheValueAndOneWhenOutOfRange() {
        assertEquals(3, IndexLookup.findLevel(2));
        assertEquals(1, IndexLookup.findLevel(9));
    }
}
