/*
 * Shows how many points the user and a referred friend earn. Both amounts come from the intent
 * extras "yourDorrorixPoint" and "yourFriendPoint", prefixed with a rupee sign when the saved home
 * country code is "IN" and a dollar sign otherwise. Missing or empty extras fall back to fixed
 * defaults. It also shows a banner ad, opens the wallet bottom dialog from the coin button,
 * colours the percentage in the description with the primary colour, and finishes on back.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

public class PointInformationActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_description);
        AdManager.showBannerAd(this, (ViewGroup) findViewById(R.id.ad_view));
        // The close icon goes through the back dispatcher, so it reaches the callback registered
        // at the end of onCreate.
        findViewById(R.id.image_close).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        ((AppCompatTextView) findViewById(R.id.text_title_toolbar)).setText(getString(R.string.point_information));
        findViewById(R.id.btn_coin_add).setVisibility(View.VISIBLE);
        TextView yourDorroRixPoint = findViewById(R.id.text_point);
        TextView yourFriendPoint = findViewById(R.id.text_point_friend);
        String dollarSign = "$";
        if (getIntent().getExtras() != null) {
            // The extra is used only when present and non-empty. For example, "25" shows "₹25"
            // when the country code is "IN" and "$25" for any other code.
            if (getIntent().getExtras().getString("yourDorrorixPoint") != null && !getIntent().getExtras().getString("yourDorrorixPoint").equalsIgnoreCase("")) {
                yourDorroRixPoint.setText(SaveData.getCountryCodeHome(getApplicationContext()).equals("IN") ? "₹" + getIntent().getExtras().getString("yourDorrorixPoint") : dollarSign + getIntent().getExtras().getString("yourDorrorixPoint"));
            } else {
                // Fallback for an empty extra: "₹10" when the country code is "IN", "$0.1"
                // otherwise; the else branch below does the same when there are no extras at all.
                yourDorroRixPoint.setText(SaveData.getCountryCodeHome(getApplicationContext()).equals("IN") ? "₹" + "10" : "$" + "0.1");
            }
        } else {
            yourDorroRixPoint.setText(SaveData.getCountryCodeHome(getApplicationContext()).equals("IN") ? "₹" + "10" : "$" + "0.1");
        }
        if (getIntent().getExtras() != null) {
            // Same rule as the user's amount, with defaults of "₹100" or "$1" when the extra is
            // missing or empty.
            if (getIntent().getExtras().getString("yourFriendPoint") != null && !getIntent().getExtras().getString("yourFriendPoint").equalsIgnoreCase("")) {
                yourFriendPoint.setText(SaveData.getCountryCodeHome(getApplicationContext()).equals("IN") ? "₹" + getIntent().getExtras().getString("yourFriendPoint") : dollarSign + getIntent().getExtras().getString("yourFriendPoint"));
            } else {
                yourFriendPoint.setText(SaveData.getCountryCodeHome(getApplicationContext()).equals("IN") ? "₹" + "100" : "$" + "1");
            }
        } else {
            yourFriendPoint.setText(SaveData.getCountryCodeHome(getApplicationContext()).equals("IN") ? "₹" + "100" : "$" + "1");
        }
        findViewById(R.id.btn_coin_add).setOnClickListener(view -> {
            AllConstants.bottomDialogWallet(PointInformationActivity.this);
        });
        try {
            // getColor returns an ARGB int; "%X" prints it as hex and substring(2) drops the two
            // alpha digits. For example, 0xFF3F51B5 becomes "3F51B5" for the HTML font colour.
            String stringColor = String.format("%X", getResources().getColor(R.color.colorPrimary)).substring(2);
            // The two-argument Html.fromHtml exists only from API N, so older versions keep the
            // layout's own text. "%%" in the format string produces a literal percent sign.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((AppCompatTextView) findViewById(R.id.text_point_desc2)).setText(Html.fromHtml(String.format("<font color=\"#%s\"><b>" + "10%%" + "</b></font>" + " of The<br>Purchase.", stringColor), Html.FROM_HTML_MODE_COMPACT));
            }
        } catch (Resources.NotFoundException unused) {
        }
        // Both the back gesture and the close icon end here; this screen just finishes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
