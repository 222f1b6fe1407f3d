/*
 * Lists the referrals passed in by RewardPointsActivity. It shows the referred count as given and
 * parses the "referList" JSON extra into ListOfRewardModel items for a vertical RecyclerView. A
 * null or empty list shows the empty layout instead of the list layout.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Extra data is read once in setContent, so the views must be bound in onCreate first.
 */
public class TotalRewardActivity extends BaseActivity
{

    public AppCompatTextView totalReferredText;
    public LinearLayout emptyLayout, listLayout;
    public RecyclerView referList;

    /**
     * Holds whatever Gson produced. It may be null, for example when the "referList" extra is
     * absent.
     */
    public List referralItems;

    private void setContent()
    {
        totalReferredText.setText(getIntent().getStringExtra("totalReferred"));

        // A JSON array of ListOfRewardModel, forwarded unchanged from RewardPointsActivity's own
        // intent.
        String referList = getIntent().getStringExtra("referList");
        Type type = new TypeToken<List<ListOfRewardModel>>()
        {
        }.getType();
        referralItems = new ArrayList<>();
        // Replaces the empty list created just above, so the null check below is still needed.
        referralItems = new Gson().fromJson(referList, type);

        // Null and empty are both treated as "no referrals".
        if (referralItems != null && !referralItems.isEmpty())
        {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }

        // The adapter is attached even when there are no items, receiving referralItems as it
        // stands, including null.
        setDataAdapter();
    }

    private void setDataAdapter()
    {
        RewardListAdapter rewardListAdapter = new RewardListAdapter(TotalRewardActivity.this, referralItems);
        referList.setLayoutManager(new LinearLayoutManager(TotalRewardActivity.this, RecyclerView.VERTICAL, false));
        referList.setAdapter(rewardListAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_reward);

        AdManager.showBannerAd(this, findViewById(R.id.banner));

        findViewById(R.id.back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        ((AppCompatTextView) findViewById(R.id.title)).setText(getString(R.string.total_reward));

        totalReferredText = findViewById(R.id.total_referred_text);
        emptyLayout = findViewById(R.id.empty_layout);
        listLayout = findViewById(R.id.list_layout);
        referList = findViewById(R.id.refer_list);

        // Called only after all four views are found, since it writes to them directly.
        setContent();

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
