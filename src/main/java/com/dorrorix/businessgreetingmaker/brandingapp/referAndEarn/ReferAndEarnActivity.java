/*
 * Loads the user's refer data once on creation, shows the refer code, point balance and referral
 * count, and stores the code and balance with SaveData, where ReferAndEarnFragment reads the
 * balance back. The loaded JSON stays in referData and reaches the reward summary and point rules
 * screens as intent extras. Sharing fetches the link again on each tap. Back either closes this
 * screen or, after a deep link, resets the home lists and opens HomeActivity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.HomeActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Refer and earn: the user's refer code and point totals (v6GetReferData), sharing the refer link
 * (getReferUrl), and the way on to the reward summary, the point redemption and the point rules.
 */
public class ReferAndEarnActivity extends BaseActivity {

    private APIInterface apiInterface;
    /**
     * Decrypted JSON of the last successful load and null until then; the reward click checks for
     * that and the point info click allows for it.
     */
    private JsonObject referData;
    private AppCompatTextView tvReferCode, tvBalance, tvTotalReferred;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        tvReferCode = findViewById(R.id.tvReferCode);
        tvBalance = findViewById(R.id.tvBalance);
        tvTotalReferred = findViewById(R.id.tvTotalReferred);

        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        findViewById(R.id.btnShare).setOnClickListener(v -> shareReferLink());
        // This screen closes on the way to redemption, so back from there does not return here.
        findViewById(R.id.llRedeem).setOnClickListener(v -> {
            startActivity(new Intent(this, RedeemDorroRixPointsActivity.class));
            finish();
        });
        findViewById(R.id.llRewardPoints).setOnClickListener(v -> {
            // A tap before the data arrives, or after a failed load, does nothing.
            if (referData == null) return;
            Intent intent = new Intent(this, RewardPointsActivity.class);
            intent.putExtra("balance", referData.get("balance").getAsString());
            intent.putExtra("earning", referData.get("earning").getAsString());
            intent.putExtra("redeem", referData.get("redeem").getAsString());
            // The referral list goes as raw JSON text, via toString, for the next screen to parse;
            // the other values go as strings.
            intent.putExtra("referList", referData.get("refer_list").toString());
            intent.putExtra("totalReferred", referData.get("total_referred").getAsString());
            startActivity(intent);
        });
        findViewById(R.id.tvPointInfo).setOnClickListener(v -> {
            Intent intent = new Intent(this, PointInformationActivity.class);
            // Without loaded data the rules screen still opens, just without this extra.
            if (referData != null) intent.putExtra("yourDorrorixPoint", referData.get("refer_point").getAsString());
            startActivity(intent);
        });

        getReferData();

        // Registered with this activity as owner and enabled from the start, so it takes every
        // back press, including the one the back button dispatches, and is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // After a deep link, the shown and full category lists are reset from the
                // application's loaded lists, the deep link and popup flags are cleared and
                // HomeActivity starts before this screen closes; clearing the flag means this
                // branch runs once per deep link.
                if (DorroRixApplication.openedFromDeepLink) {
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    startActivity(new Intent(ReferAndEarnActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Built on each call from the key string resource followed by DorroRixApplication.emptyText,
     * and sent as the first argument of each request here.
     */
    private String token() {
        return getResources().getString(R.string.key) + DorroRixApplication.emptyText;
    }

    private void getReferData() {
        // Offline, DialogExit gets this method as its retry action, so each retry checks
        // connectivity again before any request.
        if (!AppUtil.isOnline(this)) {
            new DialogExit(this, this::getReferData).show(getSupportFragmentManager(), "");
            return;
        }
        apiInterface.v6GetReferData(token(), "1", String.valueOf(55)).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // The payload arrives encrypted in data; it is decrypted with
                        // AllConstants.AES_KEY and parsed into a generic JsonObject, so a missing
                        // key only surfaces when get() returns null and the next lines throw,
                        // which the catch below handles.
                        referData = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), JsonObject.class);
                        SaveData.setRefCode(ReferAndEarnActivity.this, referData.get("refer_code").getAsString());
                        SaveData.setDorrorixPointBalance(ReferAndEarnActivity.this, referData.get("balance").getAsFloat());
                        tvReferCode.setText(referData.get("refer_code").getAsString());
                        // Float.toString followed by the regex drops a trailing ".0": 120.0
                        // becomes "120", while 12.5 stays "12.5".
                        tvBalance.setText(Float.toString(referData.get("balance").getAsFloat()).replaceAll("\\.?0*$", ""));
                        tvTotalReferred.setText(referData.get("total_referred").getAsString());
                    } else if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shares the refer link the server makes for this user, with the refer code in the text. */
    private void shareReferLink() {
        // Hidden while the request runs so a second tap cannot start a second share; both
        // callbacks show it again.
        findViewById(R.id.btnShare).setVisibility(View.INVISIBLE);
        apiInterface.getReferUrl(token(), String.valueOf(55)).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                findViewById(R.id.btnShare).setVisibility(View.VISIBLE);
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        JsonObject data = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), JsonObject.class);
                        Intent send = new Intent(Intent.ACTION_SEND);
                        send.setType("text/plain");
                        // The share text is the refer_share_text format string filled with the
                        // code first and the URL second.
                        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.refer_share_text, data.get("refer_code").getAsString(), data.get("refer_url").getAsString()));
                        // A chooser lets the user pick the sharing app each time.
                        startActivity(Intent.createChooser(send, getString(R.string.refer_earn)));
                    } else if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                findViewById(R.id.btnShare).setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
