/*
 * Shows a confirmation screen with the success message and contact details passed in the launching
 * intent's extras, and lets the user call, message on WhatsApp or email those contacts. The text
 * views are filled once in onCreate, and each card's click handler reads its text view at click
 * time to build the call or intent.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

import androidx.activity.OnBackPressedCallback;

import java.util.Objects;

public class PaymentSuccessOurProductActivity extends BaseActivity {

    private AppCompatTextView tvCallNumber;
    private AppCompatTextView tvWhatsAppNumber;
    private AppCompatTextView tvEmail;


    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_payment_success_our_product);

        Bundle bundle = getIntent().getExtras();
        // Throws at once if the activity was started without extras, so the later repeated
        // getIntent().getExtras() calls can assume a non-null bundle.
        Objects.requireNonNull(bundle);
        String successMessage = bundle.getString("successMessage");

        ((AppCompatTextView) findViewById(R.id.tvSuccessMessage)).setText(successMessage);

        tvCallNumber = findViewById(R.id.tvCallNumber);
        tvWhatsAppNumber = findViewById(R.id.tvWhatsAppNumber);
        tvEmail = findViewById(R.id.tvEmail);
        tvCallNumber.setText(getIntent().getExtras().getString("mobileNo"));
        // With no "whatsUpMobileNo" extra, the WhatsApp number falls back to the stored contact
        // number with a fixed "+91 " prefix, so the shown text can hold a space.
        if (getIntent().getExtras().getString("whatsUpMobileNo") == null) {
            tvWhatsAppNumber.setText(String.format("+91 %s", SaveData.getContactNumber()));
        } else {
            tvWhatsAppNumber.setText(getIntent().getExtras().getString("whatsUpMobileNo"));
        }
        tvEmail.setText(getIntent().getExtras().getString("emailId"));

        // The call and WhatsApp cards appear only after OTP verification is saved; the email
        // card's visibility is not changed here.
        if (SaveData.getIsVerifyOtp(getApplicationContext())) {
            findViewById(R.id.cardViewCall).setVisibility(View.VISIBLE);
            findViewById(R.id.cardViewWhatsApp).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.cardViewCall).setVisibility(View.GONE);
            findViewById(R.id.cardViewWhatsApp).setVisibility(View.GONE);
        }

        findViewById(R.id.cardViewCall).setOnClickListener(v -> {
            AppUtil.dial(this, tvCallNumber.getText());
        });

        findViewById(R.id.cardViewWhatsApp).setOnClickListener(v -> {
            try {
                // The number is appended exactly as shown in the text view, including any prefix
                // from the fallback above.
                String url = "https://api.whatsapp.com/send?phone=" + tvWhatsAppNumber.getText();

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (Exception e) {

                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.whats_app_not_install), Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.cardViewEmail).setOnClickListener(view -> {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                // A mailto URI with ACTION_VIEW lets the system pick an email app for the shown
                // address.
                emailIntent.setData(Uri.parse("mailto:" + tvEmail.getText()));
                startActivity(emailIntent);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.whats_app_not_install), Toast.LENGTH_SHORT).show();
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
