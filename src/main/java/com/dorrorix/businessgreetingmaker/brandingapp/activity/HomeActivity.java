package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.HomePagerAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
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

    private static final String PACKAGE = "com.dorrorix.businessgreetingmaker.brandingapp";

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

    /**
     * The target screens are named, not referenced, so that this screen builds before they do; one
     * that is not there yet leaves the user on the tabs. DorroRixPremium and ReferEarn have no
     * screen in the tree yet, so they stay on the tabs too.
     */
    private void openDeepLink() {
        Intent intent = new Intent();
        switch (DorroRixApplication.lastError) {
            case "Template":
                intent.setClassName(this, PACKAGE + ".activity.TemplateActivity");
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.viewMode);
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.subtitle);
                break;
            case "CustomPost":
                intent.setClassName(this, PACKAGE + ".activity.CustomPostTemplateActivity");
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.layoutMode);
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.userName);
                intent.putExtra(AllConstants.TOTAL_PAGE, DorroRixApplication.bannerWidth);
                break;
            case "AnimatedVideo":
                intent.setClassName(this, PACKAGE + ".activity.AnimatedVideoActivity");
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
                intent.setClassName(this, PACKAGE + ".ourProductAndServices.OurProductAndServicesActivity");
                break;
            case "DigitalCard":
                // Card status 0-4 picks the buy, payment-success, active, ready and expired screens.
                String[] cardScreens = {"DigitalBusinessCardActivity", "DigitalBusinessCardPaymentSuccessActivity", "DigitalBusinessCardActiveActivity",
                        "DigitalBusinessCardReadyViewActivity", "DigitalBusinessCardPaymentExpiredActivity"};
                int status = SaveData.getCardStatus();
                intent.setClassName(this, PACKAGE + ".ourProductAndServices." + cardScreens[status >= 0 && status < cardScreens.length ? status : 0]);
                break;
            case "HelpSupport":
                intent.setClassName(this, PACKAGE + ".helpAndSupport.HelpAndSupportActivity");
                break;
            default:
                DorroRixApplication.isBusy = false;
                return;
        }
        try {
            startActivity(intent);
            finish();
        } catch (ActivityNotFoundException e) {
            DorroRixApplication.isBusy = false;
        }
    }
}
