/*
 * Loads the notification list from the server and shows it, or an empty view on failure. onCreate
 * binds the views, points the category fields at the application's shared lists and shows only the
 * spinner. It then starts callApiGetNotificationData and zeroes the saved notification counter.
 * The callback AES-decrypts the response data, parses it with Gson into listNotificationDataModel
 * and builds a NotificationAdapter over that list and both category lists. Each outcome leaves
 * exactly one of list, spinner or empty view visible.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.NotificationAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.NotificationDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseActivity {
    /**
     * A final list reused across loads. It is cleared and refilled, and the same instance is
     * handed to each new adapter.
     */
    private final List<NotificationDataModel> listNotificationDataModel = new ArrayList<>();
    private APIInterface apiInterface;
    private LinearLayout llNotificationList, llNoDataFoundView;
    private RecyclerView rvNotificationList;
    private NotificationAdapter notificationAdapter;
    private ProgressBar pbDataLoad;
    /**
     * Empty placeholders until onCreate replaces both fields with the application's category
     * lists, which the adapter then receives.
     */
    private List<BannerVideoModel.Category> listUpComingCategories = new ArrayList<>();
    private List<BannerVideoModel.Category> listNormalCategories = new ArrayList<>();


    private void callApiGetNotificationData() {
        // When offline, this method is handed to DialogExit and no request is made. The spinner
        // set in onCreate stays visible.
        if (!AppUtil.isOnline(this)) {
            new DialogExit(this, this::callApiGetNotificationData).show(getSupportFragmentManager(), "");
            return;
        }

        // Sends the same locale-plus-emptyText value and fixed 55 argument as the feedback
        // request.
        apiInterface.getNotificationData(getResources().getString(R.string.txt_locale_value) + DorroRixApplication.emptyText, String.valueOf(55))
                .enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {

                                // The body's data field is decrypted with AllConstants.AES_KEY
                                // into JSON text. Gson then reads that text as a List of
                                // NotificationDataModel through the TypeToken.
                                String decrypted = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                                Type listType = new TypeToken<List<NotificationDataModel>>() {
                                }.getType();

                                listNotificationDataModel.clear();
                                // requireNonNull throws if Gson returns null, as it does for empty
                                // input. Only JsonSyntaxException is caught below, so any other
                                // exception leaves the callback.
                                listNotificationDataModel.addAll(Objects.requireNonNull(new Gson().fromJson(decrypted, listType)));

                                // The banner ad is loaded only after a successful load.
                                AdManager.showBannerAd(NotificationActivity.this, (ViewGroup) findViewById(R.id.ll_adView));

                                // Each successful load builds a new adapter over the refilled
                                // list.
                                notificationAdapter = new NotificationAdapter(NotificationActivity.this, listNotificationDataModel, listUpComingCategories, listNormalCategories);

                                rvNotificationList.setLayoutManager(new LinearLayoutManager(NotificationActivity.this));
                                rvNotificationList.setAdapter(notificationAdapter);

                                llNotificationList.setVisibility(View.VISIBLE);
                                pbDataLoad.setVisibility(View.GONE);
                                llNoDataFoundView.setVisibility(View.GONE);
                            } else {
                                llNotificationList.setVisibility(View.GONE);
                                pbDataLoad.setVisibility(View.GONE);
                                llNoDataFoundView.setVisibility(View.VISIBLE);

                                // A body with a false flag shows the server's own message. A
                                // non-2xx response or a missing body shows the generic text.
                                if (response.isSuccessful() && response.body() != null) {
                                    Toast.makeText(NotificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(NotificationActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JsonSyntaxException ignored) {
                            // Malformed JSON after decryption ends in the same empty-view state as
                            // a failed request.
                            llNotificationList.setVisibility(View.GONE);
                            pbDataLoad.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.VISIBLE);

                            Toast.makeText(NotificationActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        // A transport failure ends in the same empty-view state with the generic
                        // toast.
                        llNotificationList.setVisibility(View.GONE);
                        pbDataLoad.setVisibility(View.GONE);
                        llNoDataFoundView.setVisibility(View.VISIBLE);

                        Toast.makeText(NotificationActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        findViewById(R.id.llBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        ((AppCompatTextView) findViewById(R.id.tvTitlePrimaryMain)).setText(getString(R.string.notifications));

        llNotificationList = findViewById(R.id.llNotificationList);
        rvNotificationList = findViewById(R.id.rvNotificationList);
        pbDataLoad = findViewById(R.id.pbDataLoad);
        llNoDataFoundView = findViewById(R.id.llNoDataFoundView);

        // These fields now refer to the lists held in DorroRixApplication.
        listUpComingCategories = DorroRixApplication.shownCategories;
        listNormalCategories = DorroRixApplication.allCategories;

        // Only the spinner shows until a callback picks the final state.
        llNotificationList.setVisibility(View.GONE);
        pbDataLoad.setVisibility(View.VISIBLE);
        llNoDataFoundView.setVisibility(View.GONE);

        callApiGetNotificationData();
        // The counter is zeroed right after the request is enqueued, not when it succeeds. It is
        // therefore also reset when the device is offline or the load fails.
        SaveData.putInt(this, "notificationCounter", 0);

        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
