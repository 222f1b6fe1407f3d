package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LoginDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.RegisterResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VerifyOTPModel;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/** The OTP login and the export gate, through the app's own APIInterface against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    private static final String MOBILE = "9876500001";
    @Rule
    public BackendRule backend = BackendRule.signedOut();

    private Response<RegisterResponseModel> sendOtp(String mobile) throws IOException {
        // The body is JSON built by hand. Its version code 55 matches the version argument of the
        // later calls.
        String json = "{\"mobile\":\"" + mobile + "\",\"version_code\":\"55\",\"type\":0,\"country_code\":\"IN\"}";
        return backend.api.v2sendLoginOtp(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).execute();
    }

    private String verifiedToken(String mobile, String otp) throws IOException {
        ResponseModel verified = backend.api.v2VerifyLoginOtp(mobile, otp, "55", 0, null).execute().body();
        // Asserting here makes a failed verify fail in the helper, not as a null token further on.
        assertTrue(verified.getFlag());
        return new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, verified.getData()), VerifyOTPModel.class).getToken();
    }

    @Test
    public void otpLoginIssuesASessionThatReadsTheUnpaidProfile() throws IOException {
        assertTrue(sendOtp(MOBILE).body().getFlag());
        String otp = backend.sentOtp(MOBILE);
        // The wrong code always differs from the real one: "1111" when the sent code is "0000",
        // otherwise "0000".
        assertFalse(backend.api.v2VerifyLoginOtp(MOBILE, otp.equals("0000") ? "1111" : "0000", "55", 0, null).execute().body().getFlag());

        ResponseModel verified = backend.api.v2VerifyLoginOtp(MOBILE, otp, "55", 0, null).execute().body();
        VerifyOTPModel session = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, verified.getData()), VerifyOTPModel.class);
        // "new" is expected for a number that has not signed in before.
        assertEquals("new", session.getOldNew());

        ResponseModel profile = backend.api.GetUserData("Bearer " + session.getToken(), "55", "player", 0).execute().body();
        LoginDataModel data = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, profile.getData()), LoginDataModel.class);
        assertEquals(MOBILE, data.getUser().getMobile());
        assertEquals(0, (int) data.getUser().getUserPaymentStatus());

        // An unknown bearer token fails at the HTTP level, so only isSuccessful is checked and the
        // body is not read.
        assertFalse(backend.api.GetUserData("Bearer not-a-session", "55", "player", 0).execute().isSuccessful());
    }

    @Test
    public void exportGateRefusesPaidDesignsToUnpaidUsersAndCountsTheDailyLimit() throws IOException {
        sendOtp(MOBILE);
        // The response of sendOtp is not checked here; the other test asserts it.
        String auth = "Bearer " + verifiedToken(MOBILE, backend.sentOtp(MOBILE));

        // custom post 3003 is paid; 3001 is free, and the free plan allows three custom posts a day
        assertEquals(301, (int) backend.api.v4ExportMultimedia(auth, "55", 6, 3003).execute().body().getCode());
        // The refused export of 3003 above does not use up one of the three free exports.
        for (int i = 0; i < 3; i++) assertTrue(backend.api.v4ExportMultimedia(auth, "55", 6, 3001).execute().body().getFlag());
        ResponseModel overLimit = backend.api.v4ExportMultimedia(auth, "55", 6, 3001).execute().body();
        assertFalse(overLimit.getFlag());
        assertEquals(315, (int) overLimit.getCode());
        // frames count against their own limit and answer 316 past it
        for (int i = 0; i < 2; i++) assertTrue(backend.api.v4ExportMultimedia(auth, "55", 8, 511).execute().body().getFlag());
        assertEquals(316, (int) backend.api.v4ExportMultimedia(auth, "55", 8, 511).execute().body().getCode());

        // The server is called directly because a signed-out rule has no mobile of its own, which
        // its setPaid would use.
        BackendServer.api().setPaid(MOBILE, true);
        // Once paid, the paid design exports even though the free limit for the day is used up.
        assertTrue(backend.api.v4ExportMultimedia(auth, "55", 6, 3003).execute().body().getFlag());
    }
}
