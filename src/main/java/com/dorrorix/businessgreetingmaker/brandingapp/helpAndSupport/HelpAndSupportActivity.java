/*
 * Shows a help-and-support screen with a banner ad, a title, and clickable rows that open the
 * FAQs, ticket-raising, contact and feedback screens, plus a button for existing tickets. onCreate
 * inflates the layout before calling initView, because every view lookup depends on that layout.
 * Toolbar and system back presses both reach one callback, which finishes the screen. When the app
 * was opened from a deep link, that callback first resets shared category state and starts the
 * home screen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.helpAndSupport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ContactUsActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FeedbackActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.HomeActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.faq.FAQsActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket.MyTicketsActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket.RaiseATicketsActivity;

import app.ads.AdManager;

public class HelpAndSupportActivity extends BaseActivity {
    
    /**
     * Must run after setContentView; otherwise findViewById returns null and the setText call
     * below throws a NullPointerException.
     */
    public void initView() {
        backButton = findViewById(R.id.backButton);
        titleText = findViewById(R.id.titleText);
        myTicketsButton = findViewById(R.id.myTicketsButton);
        faqLayout = findViewById(R.id.faqLayout);
        raiseTicketLayout = findViewById(R.id.raiseTicketLayout);
        contactUsLayout = findViewById(R.id.contactUsLayout);
        feedbackLayout = findViewById(R.id.feedbackLayout);
        
        titleText.setText(getString(R.string.str_help_and_support));
        // Forces the tickets button visible on this screen, whatever visibility the layout gives
        // it.
        myTicketsButton.setVisibility(View.VISIBLE);
        // Routes the toolbar arrow through the dispatcher, so it runs the same callback registered
        // in onCreate rather than finishing directly.
        backButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        myTicketsButton.setOnClickListener(v -> startActivity(new Intent(HelpAndSupportActivity.this, MyTicketsActivity.class)));
        
        faqLayout.setOnClickListener(v -> startActivity(new Intent(HelpAndSupportActivity.this, FAQsActivity.class)));
        raiseTicketLayout.setOnClickListener(v -> startActivity(new Intent(HelpAndSupportActivity.this, RaiseATicketsActivity.class)));
        contactUsLayout.setOnClickListener(v -> startActivity(new Intent(HelpAndSupportActivity.this, ContactUsActivity.class)));
        feedbackLayout.setOnClickListener(v -> startActivity(new Intent(HelpAndSupportActivity.this, FeedbackActivity.class)));
    }
    
    public AppCompatTextView titleText;
    public AppCompatButton myTicketsButton;
    public AppCompatImageView backButton;
    public RelativeLayout raiseTicketLayout, faqLayout, feedbackLayout, contactUsLayout;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_support);
        // The ad container is looked up only after the layout is set, for the same reason as
        // initView.
        AdManager.showBannerAd(this, (ViewGroup) findViewById(R.id.adLayout));
        initView();
        
        
        // Tied to this activity's lifecycle and enabled from the start, so it replaces the default
        // back behaviour here.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                if (DorroRixApplication.openedFromDeepLink) {
                    // Points the static shown and all category fields back at the application
                    // instance's template and category lists before going home.
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    // Clearing the flag means later back presses are not treated as coming from a
                    // deep link.
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    // Home is started before finish(), so this screen leaves the back stack and
                    // home becomes the visible screen.
                    startActivity(new Intent(HelpAndSupportActivity.this, HomeActivity.class));
                    finish();
                } else {
                    // Not a deep-link entry, so finishing returns to the previous screen.
                    finish();
                }
            }
        });
        
        
    }
    
    
}
