package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.HomePagerAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.helpAndSupport.HelpAndSupportActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActiveActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentExpiredActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentSuccessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardReadyViewActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.OurProductAndServicesActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The main screen: HomePagerAdapter's five tabs (Home, Custom, Business, Branding, Settings) under
 * a tab bar. Opened from a push deep link (DorroRixApplication.isBusy with lastError naming the
 * target, set by SignUpActivity), it opens that screen instead; the target's Back clears isBusy
 * and starts a fresh HomeActivity.
 */
public class HomeActivity extends BaseActivity {

    /**
     * The running home screen, used as a Context by SettingFragment's theme switch.
     */
    @SuppressLint("StaticFieldLeak")
    public static HomeActivity homeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        homeActivity = this;

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), getLifecycle()));
        String[] tabs = getResources().getStringArray(R.array.home_tabs);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabs[position])).attach();

        if (DorroRixApplication.isBusy) {
            openDeepLink();
        }
    }

    private void openDeepLink() {
        Intent intent = null;
        switch (DorroRixApplication.lastError) {
            case "Template":
                intent = new Intent(this, TemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.viewMode);
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.subtitle);
                break;
            case "CustomPost":
                intent = new Intent(this, CustomPostTemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.layoutMode);
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.userName);
                intent.putExtra(AllConstants.TOTAL_PAGE, DorroRixApplication.bannerWidth);
                break;
            case "AnimatedVideo":
                intent = new Intent(this, AnimatedVideoActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.selectedIndex);
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.selectedTheme);
                intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, DorroRixApplication.frameCount);
                break;
            case "OpenWhatsApp":
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, DorroRixApplication.title);
                break;
            case "OurProductService":
            case "LogoMaker":
            case "WebsiteMaker":
            case "NFCCard":
                intent = new Intent(this, OurProductAndServicesActivity.class);
                break;
            case "DigitalCard":
                // Card status 1-4 picks the payment-success, active, ready and expired screens.
                Class<?>[] cardScreens = {null, DigitalBusinessCardPaymentSuccessActivity.class, DigitalBusinessCardActiveActivity.class,
                        DigitalBusinessCardReadyViewActivity.class, DigitalBusinessCardPaymentExpiredActivity.class};
                int status = SaveData.getCardStatus();
                intent = status > 0 && status < cardScreens.length ? new Intent(this, cardScreens[status]) : new Intent(this, OurProductAndServicesActivity.class);
                break;
            case "HelpSupport":
                intent = new Intent(this, HelpAndSupportActivity.class);
                break;
        }
        if (intent == null) {
            DorroRixApplication.isBusy = false;
            return;
        }
        try {
            startActivity(intent);
            finish();
        } catch (Exception e) {
            // e.g. WhatsApp not installed: stay on the tabs.
            DorroRixApplication.isBusy = false;
        }
    }
}
