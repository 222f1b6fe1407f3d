/*
 * Shows every field of one redemption transaction. setContent parses the "transactionDetails"
 * extra as a single RedeemHistoryModel. It fills the summary and detail views, using "-" for
 * absent or empty values. Dates are reformatted from yyyy-MM-dd to dd MMM yyyy. Status codes 0, 1
 * and 2 map to Pending, Complete and Failed, each with its own color.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * A read-only screen. All content comes from the intent extra, with no network access.
 */
public class TransactionDetailsActivity extends BaseActivity
{

    /**
     * The summary views sit above the detail views. Some values, such as date, status and reward
     * points, are written to both.
     */
    public AppCompatTextView dateText, statusText, bankAccountText, rewardPointsText, bankNameText, accountNumberText, holderNameText, ifscText, rewardPointsDetailText, amountText,
            dateDetailText, referenceNoText, transactionRefText, statusDetailText, remarkText;

    /**
     * Each field is handled on its own, so a missing value affects only its own view. The two date
     * blocks and two status blocks repeat the same logic for the summary and detail views.
     */
    private void setContent()
    {
        String transactionDetails = getIntent().getStringExtra("transactionDetails");

        // The extra must be a JSON object of RedeemHistoryModel. A missing extra would make
        // historyModel null and the first getter would throw.
        RedeemHistoryModel historyModel = new Gson().fromJson(transactionDetails, RedeemHistoryModel.class);

        if (historyModel.getDate() != null && !historyModel.getDate().equalsIgnoreCase(""))
        {
            // Both formats use the default locale, so the month abbreviation in dd MMM yyyy
            // follows the device language.
            SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat desiredDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

            try
            {
                // If the text does not start with a yyyy-MM-dd date, ParseException is thrown. The
                // empty catch then leaves dateText with its layout text, not "-".
                Date date = sourceDateFormat.parse(historyModel.getDate());
                dateText.setText(desiredDateFormat.format(Objects.requireNonNull(date)));
            }
            catch (ParseException e)
            {
            }
        }
        else
        {
            dateText.setText("-");
        }

        // Codes other than 0, 1 and 2 leave the status text and colors as laid out.
        if (historyModel.getTransactionStatus() != null)
        {
            if (historyModel.getTransactionStatus() == 0)
            {
                statusText.setText("Pending");
                // The status colors the text and tints the background with the same color.
                statusText.setTextColor(Color.parseColor("#F0AD4E"));
                statusText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F0AD4E")));
            }
            else if (historyModel.getTransactionStatus() == 1)
            {
                statusText.setText("Complete");
                statusText.setTextColor(Color.parseColor("#00AB56"));
                statusText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00AB56")));
            }
            else if (historyModel.getTransactionStatus() == 2)
            {
                statusText.setText("Failed");
                statusText.setTextColor(Color.parseColor("#EB4949"));
                statusText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EB4949")));
            }
        }

        // Objects.toString replaces only null with "-". An empty bank name or account number shows
        // as blank here, unlike the dedicated fields below.
        bankAccountText.setText(Objects.toString(historyModel.getBankName(), "-") + " " + Objects.toString(historyModel.getAcNumber(), "-"));
        if (historyModel.getRewardPoint() != null)
        {
            rewardPointsText.setText(String.valueOf(historyModel.getRewardPoint()));
        }
        else
        {
            rewardPointsText.setText("-");
        }

        // Null and empty names both fall back to "-".
        if (historyModel.getBankName() != null && !historyModel.getBankName().equalsIgnoreCase(""))
        {
            bankNameText.setText(historyModel.getBankName());
        }
        else
        {
            bankNameText.setText("-");
        }

        if (historyModel.getAcNumber() != null && !historyModel.getAcNumber().equalsIgnoreCase(""))
        {
            accountNumberText.setText(historyModel.getAcNumber());
        }
        else
        {
            accountNumberText.setText("-");
        }

        if (historyModel.getAcHolderName() != null && !historyModel.getAcHolderName().equalsIgnoreCase(""))
        {
            holderNameText.setText(historyModel.getAcHolderName());
        }
        else
        {
            holderNameText.setText("-");
        }

        if (historyModel.getIfscCode() != null && !historyModel.getIfscCode().equalsIgnoreCase(""))
        {
            ifscText.setText(historyModel.getIfscCode());
        }
        else
        {
            ifscText.setText("-");
        }

        // Repeats the reward-point value from the summary in the detail section.
        if (historyModel.getRewardPoint() != null)
        {
            rewardPointsDetailText.setText(String.valueOf(historyModel.getRewardPoint()));
        }
        else
        {
            rewardPointsDetailText.setText("-");
        }

        // A null amount shows "-". Any other value is shown through String.valueOf with no
        // currency or rounding.
        if (historyModel.getAmount() != null)
        {
            amountText.setText(String.valueOf(historyModel.getAmount()));
        }
        else
        {
            amountText.setText("-");
        }


        // Same parsing as the summary date. On a parse failure dateDetailText also keeps its
        // layout text.
        if (historyModel.getDate() != null && !historyModel.getDate().equalsIgnoreCase(""))
        {
            SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat desiredDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

            try
            {
                Date date = sourceDateFormat.parse(historyModel.getDate());
                dateDetailText.setText(desiredDateFormat.format(Objects.requireNonNull(date)));
            }
            catch (ParseException e)
            {
            }
        }
        else
        {
            dateDetailText.setText("-");
        }

        if (historyModel.getReferenceNo() != null && !historyModel.getReferenceNo().equalsIgnoreCase(""))
        {
            referenceNoText.setText(historyModel.getReferenceNo());
        }
        else
        {
            referenceNoText.setText("-");
        }

        if (historyModel.getTransactionReferenceNo() != null && !historyModel.getTransactionReferenceNo().equalsIgnoreCase(""))
        {
            transactionRefText.setText(historyModel.getTransactionReferenceNo());
        }
        else
        {
            transactionRefText.setText("-");
        }

        // Unlike the summary status, the detail status changes only the text color, with no
        // background tint.
        if (historyModel.getTransactionStatus() != null)
        {
            if (historyModel.getTransactionStatus() == 0)
            {
                statusDetailText.setText("Pending");
                statusDetailText.setTextColor(Color.parseColor("#F0AD4E"));
            }
            else if (historyModel.getTransactionStatus() == 1)
            {
                statusDetailText.setText("Complete");
                statusDetailText.setTextColor(Color.parseColor("#00AB56"));
            }
            else if (historyModel.getTransactionStatus() == 2)
            {
                statusDetailText.setText("Failed");
                statusDetailText.setTextColor(Color.parseColor("#EB4949"));
            }
        }

        // Null and empty remarks both show "-".
        if (historyModel.getRemark() != null && !historyModel.getRemark().equalsIgnoreCase(""))
        {
            remarkText.setText(historyModel.getRemark());
        }
        else
        {
            remarkText.setText("-");
        }
    }

    /**
     * The views are found before setContent writes to them. The back callback then makes system
     * back finish the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);

        AdManager.showBannerAd(this, findViewById(R.id.banner));

        findViewById(R.id.back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        ((AppCompatTextView) findViewById(R.id.title)).setText(getString(R.string.transactions_details));

        dateText = findViewById(R.id.date_text);
        statusText = findViewById(R.id.status_text);
        bankAccountText = findViewById(R.id.bank_account_text);
        rewardPointsText = findViewById(R.id.reward_points_text);
        bankNameText = findViewById(R.id.bank_name_text);
        accountNumberText = findViewById(R.id.account_number_text);
        holderNameText = findViewById(R.id.holder_name_text);
        ifscText = findViewById(R.id.ifsc_text);
        rewardPointsDetailText = findViewById(R.id.reward_points_detail_text);
        amountText = findViewById(R.id.amount_text);
        dateDetailText = findViewById(R.id.date_detail_text);
        referenceNoText = findViewById(R.id.reference_no_text);
        transactionRefText = findViewById(R.id.transaction_ref_text);
        statusDetailText = findViewById(R.id.status_detail_text);
        remarkText = findViewById(R.id.remark_text);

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
