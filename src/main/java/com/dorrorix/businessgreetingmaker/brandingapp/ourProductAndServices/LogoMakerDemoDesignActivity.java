/*
 * Fetches logo demo designs from the API and shows them in a three-column grid. onCreate wires the
 * views and the Retrofit service, then setContent shows the progress layout and starts loadLogos.
 * When offline, loadLogos shows a retry dialog. Otherwise it enqueues productDetails, decrypts the
 * response data with AESCipher and parses it with Gson into demoList. Only a non-empty list
 * replaces the progress layout with the grid, through setDataAdapter; every other outcome hides
 * both views. apiService must exist before setContent runs, which the order of steps in onCreate
 * ensures.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LogoDesignDemoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LogoMakerDemoDesignActivity extends BaseActivity {


    /**
     * The progress layout and the grid are switched so that at most one is visible at a time.
     */
    public LinearLayout progressLayout;
    public RecyclerView recyclerView;

    /**
     * Replaced by a new list on each successful response; the grid adapter holds this same list
     * reference.
     */
    public List<LogoDesignDemoModel> demoList;
    public APIInterface apiService;

    /**
     * Builds a new adapter and a 3-span vertical grid each time it is called. Each successful,
     * non-empty response calls it once.
     */
    private void setDataAdapter() {
        LogoDesignListAdapter listAdapter = new LogoDesignListAdapter(LogoMakerDemoDesignActivity.this, demoList);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(listAdapter);

    }

    /**
     * Shows the progress layout and hides the grid before loading, so the grid never appears until
     * data has arrived.
     */
    private void setContent() {
        progressLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadLogos();
    }

    public final void loadLogos() {
        if (!AppUtil.isOnline(this)){
            // Offer a retry once the connection is back
            DialogExit dialogExit=new DialogExit(this, () -> loadLogos());
            dialogExit.show(getSupportFragmentManager(),"");
            // Returning here leaves the progress layout showing and the grid hidden until a retry
            // loads data.
            return;
        }
        // The category argument is the string resource followed by DorroRixApplication.emptyText.
        String EncCategoryID = getResources().getString(R.string.EncParentCategoryId) + DorroRixApplication.emptyText;
        // The second argument is fixed at 55, passed as text.
        String CollegeID = String.valueOf(55);
        Call<ResponseModel> listCall = apiService.productDetails(EncCategoryID, CollegeID, 1);

        // enqueue runs the request off the main thread; Retrofit on Android delivers both
        // callbacks on the main thread, so they can change views directly.
        listCall.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                // The try also covers decryption and parsing. For example, if the decrypted text
                // is empty, Gson returns null and addAll throws NullPointerException, which lands
                // in the catch and shows the toast.
                try {
                    // A response that failed, has no body or has a false flag hides both views and
                    // shows a short toast.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // The payload is encrypted JSON
                        String decryptedString = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // LogoDesignDemoModel objects rather than maps.
                        Type listType = new TypeToken<List<LogoDesignDemoModel>>() {
                        }.getType();
                         demoList = new ArrayList<>();
                        demoList.addAll(new Gson().fromJson(decryptedString, listType));
                        if (!demoList.isEmpty()) {
                            progressLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            setDataAdapter();
                        } else {
                            progressLayout.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(LogoMakerDemoDesignActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    progressLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    Toast.makeText(LogoMakerDemoDesignActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            }

            // Called for network errors, or when Retrofit cannot convert the response body.
            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                progressLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(LogoMakerDemoDesignActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_event_demo);
        AdManager.showBannerAd(this,findViewById(R.id.adLayout_event));
        // Must run before setContent, because loadLogos uses apiService at once when online.
        apiService = APIClient.getClient().create(APIInterface.class);
        // Routing the back icon through the dispatcher makes it reach the callback registered
        // below, so the icon and the system back act the same.
        findViewById(R.id.icback).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView textHead = findViewById(R.id.txtTitleName);
        textHead.setText(getString(R.string.text_Logo_Maker));

        progressLayout = findViewById(R.id.progress_layout);
        recyclerView = findViewById(R.id.rvBanners);
        setContent();
        // The callback is enabled from the start, so every back press finishes this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
