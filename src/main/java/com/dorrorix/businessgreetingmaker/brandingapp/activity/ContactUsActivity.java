/*
 * Contact screen that shows a phone number, a WhatsApp number and an email address, all read from
 * SaveData. The call and WhatsApp rows are shown only when the saved OTP-verified flag is true.
 * Tapping a row dials the number, opens a WhatsApp chat link through ACTION_VIEW, or opens a
 * mailto link. A separate button starts the ticket screen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket.RaiseATicketsActivity;

public class ContactUsActivity extends BaseActivity {
    private AppCompatTextView tvCallNumber,tvWhatsAppNumber,tvEmail;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        AdManager.showBannerAd(this, findViewById(R.id.adView));
        findViewById(R.id.abtn_back_details_activity).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView tvHeading=findViewById(R.id.heading);
        tvHeading.setText(R.string.contact_us);
        tvCallNumber=findViewById(R.id.tv_call_number);
        tvWhatsAppNumber=findViewById(R.id.tv_whatsapp_number);
        tvEmail=findViewById(R.id.tv_email);
        // The call row and the WhatsApp row both show the same stored contact number with a "+91 "
        // prefix. The dial and WhatsApp actions later read this displayed text, prefix included.
        tvCallNumber.setText(String.format("+91 %s", SaveData.getContactNumber()));
        tvWhatsAppNumber.setText(String.format("+91 %s", SaveData.getContactNumber()));
        tvEmail.setText(SaveData.getEmailContact());
        // When the user has not passed OTP verification, both phone rows are hidden. Their click
        // listeners below are still attached, but a hidden view receives no taps.
        if (SaveData.getIsVerifyOtp(getApplicationContext())){
            findViewById(R.id.rl_contact_us_call).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_contact_us_whatsapp).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.rl_contact_us_call).setVisibility(View.GONE);
            findViewById(R.id.ll_contact_us_whatsapp).setVisibility(View.GONE);
        }
        findViewById(R.id.rl_contact_us_call).setOnClickListener(view -> {
            AppUtil.dial(this, tvCallNumber.getText());
        });
        findViewById(R.id.ll_contact_us_whatsapp).setOnClickListener(view -> {
            // startActivity throws ActivityNotFoundException when no app can handle the link. Any
            // exception here results in a short toast instead of a crash.
            try {
                String url = "https://api.whatsapp.com/send?phone=" + tvWhatsAppNumber.getText();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_search_engine_found), Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.rl_contact_us_email).setOnClickListener(view -> {
            // The email address is read from the displayed text and turned into a mailto URI.
            // Failures are handled the same way as for the WhatsApp link.
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("mailto:" + tvEmail.getText()));
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.no_search_engine_found), Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btn_raise_ticket).setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), RaiseATicketsActivity.class));
        });
        // Back simply closes this screen, with no deep-link handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
