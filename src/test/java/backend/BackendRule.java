package backend;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VerifyOTPModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Shared test rule: starts the backend stand-in on a free port, points the app at it, and (unless
 * {@link #signedOut()}) signs a new user in through the OTP endpoints and stores the session token
 * where the app keeps it. {@link #setPaid(boolean)} is the tests' only way to make that user paid.
 */
public class BackendRule extends ExternalResource {

    static {
        // Retrofit hands callbacks to the main looper only on Android, which it knows by this VM
        // name; without it the screens' callbacks would run on OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static int users;
    private final boolean signIn;
    private String baseUrl;
    public String mobile;
    public String token;
    public APIInterface api;

    public BackendRule() {
        this(true);
    }

    private BackendRule(boolean signIn) {
        this.signIn = signIn;
    }

    /** The backend only: no user signed in. */
    public static BackendRule signedOut() {
        return new BackendRule(false);
    }

    @Override
    protected void before() throws IOException {
        int port = BackendServer.start(0);
        baseUrl = System.setProperty("dorrorix.api.base.url", "http://127.0.0.1:" + port + "/");
        api = APIClient.getClient().create(APIInterface.class);
        if (signIn) {
            mobile = String.valueOf(9000000000L + ++users);
            String json = "{\"mobile\":\"" + mobile + "\",\"version_code\":\"55\",\"type\":0,\"country_code\":\"IN\"}";
            api.v2sendLoginOtp(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).execute();
            ResponseModel verified = api.v2VerifyLoginOtp(mobile, sentOtp(mobile), "55", 0, null).execute().body();
            token = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, verified.getData()), VerifyOTPModel.class).getToken();
            SaveData.setToken(RuntimeEnvironment.getApplication(), token);
            DorroRixApplication.emptyText = token;
        }
    }

    @Override
    protected void after() {
        BackendServer.stop();
        DorroRixApplication.emptyText = "";
        if (baseUrl == null) System.clearProperty("dorrorix.api.base.url");
        else System.setProperty("dorrorix.api.base.url", baseUrl);
    }

    /** The OTP the stand-in last "sent" by SMS to this mobile. */
    public String sentOtp(String mobile) {
        return BackendServer.api().sentOtp(mobile);
    }

    /** Marks the signed-in user paid or unpaid in the server's state (tests only). */
    public void setPaid(boolean paid) {
        BackendServer.api().setPaid(mobile, paid);
    }
}
