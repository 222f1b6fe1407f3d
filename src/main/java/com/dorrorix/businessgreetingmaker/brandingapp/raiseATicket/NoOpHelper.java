/*
 * Offers one static method whose empty body does nothing when called.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

public abstract class NoOpHelper {
    public static void doNothing() {
    }
}
