/*
 * Checks the payment session singleton: after init, the token and user id read back, and clear
 * drops the token but keeps the user id.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaymentSessionTest {

    @Test
    public void storesTokenAndClearKeepsTheUserId() {
        PaymentSession.init(RuntimeEnvironment.getApplication());
        PaymentSession session = PaymentSession.getInstance();
        session.setToken("tok-123");
        session.setUserId("u7");
        assertEquals("tok-123", session.getToken());

        // clear only drops part of the state: the user id must still be there afterwards.
        session.clear();
        assertNull(session.getToken());
        assertEquals("u7", session.getUserId());
    }
}
