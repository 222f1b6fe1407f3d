/*
 * Shows the reward-point balance, total earned and total redeemed, plus a list of past
 * redemptions. onCreate styles the status bar, binds views and calls setContent. setContent fills
 * the totals from intent extras, wires navigation, then starts loadRedeemHistory. That method
 * fetches the history over the network, decrypts it and parses it into historyList, then switches
 * between the loading, empty and history layouts. When RedeemPointsActivity returns successfully,
 * onRedeemResult puts the new record at the top of the list and replaces all three totals with the
 * values it carries.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The three layouts loadingLayout, emptyLayout and historyLayout act as mutually exclusive states.
 * Each path below shows exactly one of them.
 */
public class RewardPointsActivity extends BaseActivity
{

    public AppCompatTextView balanceText, earningText, redeemText;
    public CardView balanceCard;
    public LinearLayout earningLayout, emptyLayout, loadingLayout, historyLayout;
    public RecyclerView historyRecyclerView;
    public RedeemHistoryAdapter2 historyAdapter;
    /**
     * Replaced wholesale by each successful history load. It is also mutated in place by
     * onRedeemResult, which shares it with historyAdapter.
     */
    public List historyList;
    public APIInterface apiService;

    /**
     * Registered as a field initializer so it exists before the activity reaches STARTED, as the
     * Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> redeemLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onRedeemResult(result);
    });

    private void setContent()
    {
        // Show the values without trailing zeros or a dangling decimal point
        balanceText.setText(Float.toString(Float.parseFloat(getIntent().getStringExtra("balance"))).replaceAll("\\.?0*$", ""));
        // Same formatting as the balance. For example, "25.50" becomes "25.5" and "100" becomes
        // "100.0" and then "100".
        earningText.setText(Float.toString(Float.parseFloat(getIntent().getStringExtra("earning"))).replaceAll("\\.?0*$", ""));
        // The redeemed total is shown exactly as received, with no number formatting.
        redeemText.setText(getIntent().getStringExtra("redeem"));

        // Passes the balance as currently displayed. After a redemption this is the updated value
        // written by onRedeemResult.
        balanceCard.setOnClickListener(view -> {
            Intent intent = new Intent(RewardPointsActivity.this, RedeemPointsActivity.class);
            intent.putExtra("balance", balanceText.getText().toString());
            redeemLauncher.launch(intent);
        });

        // Forwards the referral list JSON and referred count unchanged, for TotalRewardActivity to
        // parse and show.
        earningLayout.setOnClickListener(view -> {
            Intent intent = new Intent(RewardPointsActivity.this, TotalRewardActivity.class);
            intent.putExtra("referList", getIntent().getStringExtra("referList"));
            intent.putExtra("totalReferred", getIntent().getStringExtra("totalReferred"));
            startActivity(intent);
        });

        // Starts in the loading state until loadRedeemHistory's callback picks the empty or
        // history layout.
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);

        loadRedeemHistory();
    }

    private void setDataAdapter()
    {
        historyAdapter = new RedeemHistoryAdapter2(RewardPointsActivity.this, historyList);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(RewardPointsActivity.this, RecyclerView.VERTICAL, false));
        historyRecyclerView.setAdapter(historyAdapter);
    }

    /**
     * When offline, shows DialogExit with a callback that calls this method again, so retrying
     * repeats the connectivity check. When online, the request runs asynchronously and its
     * callbacks update the layouts on completion.
     */
    public final void loadRedeemHistory()
    {
        if (!AppUtil.isOnline(RewardPointsActivity.this))
        {
            new DialogExit(RewardPointsActivity.this, () -> loadRedeemHistory()).show(getSupportFragmentManager(), "");
        }
        else
        {
            // The API key string has DorroRixApplication.emptyText appended. The second argument
            // is null and the third is the text form of 55.
            Call<ResponseModel> data = apiService.getRedeemHistory(getResources().getString(R.string.api_key) + DorroRixApplication.emptyText, null, String.valueOf(55));

            data.enqueue(new Callback<ResponseModel>()
            {
                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t)
                {
                    loadingLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    historyLayout.setVisibility(View.GONE);

                    Toast.makeText(RewardPointsActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response)
                {
                    try
                    {
                        // A null body makes requireNonNull throw. The catch below then shows the
                        // empty state, the same as a false flag.
                        if (Objects.requireNonNull(response.body()).getFlag())
                        {
                            // The response data is AES-encrypted JSON, decrypted with the shared
                            // key before Gson reads it as a list of RedeemHistoryModel.
                            String decrypt = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            Type type = new TypeToken<List<RedeemHistoryModel>>()
                            {
                            }.getType();
                            historyList = new ArrayList<>();
                            // If the decrypted text parses to null, requireNonNull throws and the
                            // catch shows the empty state.
                            historyList.addAll(Objects.requireNonNull(new Gson().fromJson(decrypt, type)));

                            if (!historyList.isEmpty())
                            {
                                loadingLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.GONE);
                                historyLayout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                loadingLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                                historyLayout.setVisibility(View.GONE);
                            }

                            // Runs for an empty list too, so historyAdapter exists afterwards.
                            // onRedeemResult then only needs to add to the list.
                            setDataAdapter();
                        }
                        else
                        {
                            loadingLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            historyLayout.setVisibility(View.GONE);
                        }
                    }
                    catch (Exception e)
                    {
                        loadingLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        historyLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Handles only RESULT_OK with data. The "redeemList" extra must hold the JSON of a single
     * RedeemHistoryModel, not a list.
     */
    public final void onRedeemResult(ActivityResult result)
    {
        if (result.getResultCode() == Activity.RESULT_OK)
        {
            if (result.getData() != null)
            {
                String redeemList = result.getData().getStringExtra("redeemList");

                RedeemHistoryModel redeemHistoryModel = new Gson().fromJson(redeemList, RedeemHistoryModel.class);

                // The adapter is still missing if the history load has not finished, failed, or
                // never set it. An empty list and adapter are created so the new record can be
                // shown.
                if (historyAdapter == null)
                {
                    historyList = new ArrayList<>();
                    setDataAdapter();
                }
                // Inserted at index 0 so the latest redemption appears first. A full
                // notifyDataSetChanged redraws the list.
                historyList.add(0, redeemHistoryModel);
                historyAdapter.notifyDataSetChanged();
                loadingLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);

                // The returned model carries the updated totals. All three labels are overwritten
                // from it instead of being recomputed here.
                balanceText.setText(String.valueOf(redeemHistoryModel.getFinalRewardPoint()));
                earningText.setText(String.valueOf(redeemHistoryModel.getTotalRewardPoint()));
                redeemText.setText(String.valueOf(redeemHistoryModel.getRedeemRewardPoint()));
            }
        }
    }

    /**
     * Views must be found and apiService created before setContent, because setContent reads the
     * views and immediately starts the network call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_points);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.theme_color));
        // Pick status bar icon style from the app theme, or from the system night mode when following the system
        if (SaveData.getAppTheme(RewardPointsActivity.this) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        {
            // Masking uiMode keeps only the night-mode bits, so other configuration flags do not
            // affect the match.
            switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
            {
                case Configuration.UI_MODE_NIGHT_YES:
                    // Sets only LAYOUT_STABLE, which leaves the light-status-bar flag off and
                    // keeps the status bar icons light on the dark system theme.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23. On older versions the icons
                    // keep their default style.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    break;

                // An undefined night mode leaves the decor view's flags unchanged.
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    break;
            }
        }
        else if (SaveData.getAppTheme(RewardPointsActivity.this) == AppCompatDelegate.MODE_NIGHT_NO)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        else
        {
            // Any saved theme other than MODE_NIGHT_FOLLOW_SYSTEM and MODE_NIGHT_NO gets the same light
            // icons as system dark mode.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        AdManager.showBannerAd(this, findViewById(R.id.banner));

        // Must be created before setContent, which calls loadRedeemHistory and uses apiService.
        apiService = APIClient.getClient().create(APIInterface.class);

        findViewById(R.id.back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        ((AppCompatTextView) findViewById(R.id.title)).setText(getString(R.string.reward_point_summary));

        balanceText = findViewById(R.id.balance_text);
        balanceCard = findViewById(R.id.balance_card);
        earningLayout = findViewById(R.id.earning_layout);
        earningText = findViewById(R.id.earning_text);
        redeemText = findViewById(R.id.redeem_text);
        emptyLayout = findViewById(R.id.empty_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        historyLayout = findViewById(R.id.history_layout);
        historyRecyclerView = findViewById(R.id.history_recycler_view);

        setContent();

        // The toolbar back button and system back both end up here, simply finishing the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                finish();
            }
        });
    }

}
