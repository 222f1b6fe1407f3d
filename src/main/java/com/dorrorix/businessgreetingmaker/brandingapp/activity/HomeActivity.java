/*
 * Builds the tabbed home screen and, when the app-wide deep-link flag is set, forwards at once to
 * a single other screen. onCreate wires the pager and tab titles first, then calls openDeepLink.
 * openDeepLink turns the deepLinkTarget string into an Intent, filling its extras from the
 * matching static DorroRixApplication fields. Home finishes only when that Intent actually starts.
 * An unknown target or a missing receiver clears the flag and leaves home showing. The static
 * homeActivity field is reassigned on every onCreate, so it always points at the newest instance.
 */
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
import com.dorrorix.businessgreetingmaker.brandingapp.helpAndSupport.HelpAndSupportActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActiveActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentExpiredActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentSuccessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardReadyViewActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.OurProductAndServicesActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn.ReferAndEarnActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The main screen: HomePagerAdapter's five tabs (Home, Custom, Business, Branding, Settings) under
 * a tab bar. Opened from a push deep link (DorroRixApplication.openedFromDeepLink with deepLinkTarget naming the
 * target, set by SignUpActivity), it opens that screen instead; the target's Back clears openedFromDeepLink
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
        // Each new instance replaces the previous reference, and nothing in this class clears it.
        homeActivity = this;

        ViewPager2 viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), getLifecycle()));
        // All five tabs are created at start, so the Branding tab's visiting-card categories
        // (customPostCategories, which Home and the Custom tab read) load before the user opens it.
        viewPager.setOffscreenPageLimit(4);
        // Tab titles come from the home_tabs array by pager position, so the array needs an entry
        // for every adapter page or the lookup throws on the missing index.
        String[] tabs = getResources().getStringArray(R.array.home_tabs);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabs[position])).attach();

        // Checked after the pager is built, so if the forward fails the tabs are already set up
        // and showing.
        if (DorroRixApplication.openedFromDeepLink) {
            openDeepLink();
        }
    }

    private void openDeepLink() {
        Intent intent;
        // deepLinkTarget must be non-null here, because a switch on a null String throws. Each
        // case copies only its own static extras; for example, "CustomPost" also passes
        // TOTAL_PAGE.
        switch (DorroRixApplication.deepLinkTarget) {
            case "Template":
                intent = new Intent(this, TemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.deepLinkTemplateCategoryId);
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.deepLinkTemplateCategoryName);
                break;
            case "CustomPost":
                intent = new Intent(this, CustomPostTemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.deepLinkCustomPostCategoryId);
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.deepLinkCustomPostCategoryName);
                intent.putExtra(AllConstants.TOTAL_PAGE, DorroRixApplication.deepLinkCustomPostTotalPage);
                break;
            case "AnimatedVideo":
                intent = new Intent(this, AnimatedVideoActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.deepLinkAnimatedCategoryId);
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.deepLinkAnimatedCategoryName);
                intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, DorroRixApplication.deepLinkAnimatedCategoryType);
                break;
            case "DorroRixPremium":
                intent = new Intent(this, DorroRixPremiumActivity.class);
                intent.putExtra("package_id", DorroRixApplication.deepLinkPremiumPackageId);
                break;
            case "ReferEarn":
                intent = new Intent(this, ReferAndEarnActivity.class);
                break;
            case "OpenWhatsApp":
                // This one is not an in-app screen but an implicit plain-text send limited to one
                // package. If that package is not installed, startActivity throws
                // ActivityNotFoundException, which is caught below.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, DorroRixApplication.deepLinkWhatsAppText);
                break;
            // Four target names open the same screen, and no extra tells it which name was used.
            case "OurProductService":
            case "LogoMaker":
            case "WebsiteMaker":
            case "NFCCard":
                intent = new Intent(this, OurProductAndServicesActivity.class);
                break;
            case "DigitalCard":
                // Card status 0-4 picks the buy, payment-success, active, ready and expired screens.
                Class<?>[] cardScreens = {DigitalBusinessCardActivity.class, DigitalBusinessCardPaymentSuccessActivity.class, DigitalBusinessCardActiveActivity.class,
                        DigitalBusinessCardReadyViewActivity.class, DigitalBusinessCardPaymentExpiredActivity.class};
                int status = SaveData.getCardStatus();
                // A status of 3 opens the ready-view screen; an out-of-range value such as -1 or 7
                // falls back to index 0, the buy screen.
                intent = new Intent(this, cardScreens[status >= 0 && status < cardScreens.length ? status : 0]);
                break;
            case "HelpSupport":
                intent = new Intent(this, HelpAndSupportActivity.class);
                break;
            default:
                // Returning before finish keeps home open, and clearing the flag stops a recreated
                // HomeActivity from trying the forward again.
                DorroRixApplication.openedFromDeepLink = false;
                return;
        }
        try {
            startActivity(intent);
            // finish runs only after a successful start, so home is not closed when the target
            // cannot open.
            finish();
        } catch (ActivityNotFoundException e) {
            // Clearing the flag here also keeps a recreated instance from retrying a target that
            // cannot be opened.
            DorroRixApplication.openedFromDeepLink = false;
        }
    }
}
