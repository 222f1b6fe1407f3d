package backend;

/**
 * Test-side window on the backend stand-in's in-memory state (its accessors are package-private):
 * the OTP the stand-in's SMS gateway "sent" to a mobile.
 */
public final class BackendState {

    private BackendState() {
    }

    public static String sentOtp(String mobile) {
        return BackendServer.api().sentOtp(mobile);
    }
}
