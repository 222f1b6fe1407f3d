/*
 * Fills a ViewPager with banner pages built from a category list, loads each thumbnail with Glide
 * and turns a tap into an action chosen by the item's ad type. A main-looper handler moves the
 * pager forward on a fixed delay. The constructor starts that loop, and a listener on the pager
 * stops it on detach and restarts it on reattach while the pager still holds this adapter. Taps
 * open in-app screens, a URL view or WhatsApp, and some launches are passed to AdManager.runAction
 * as a callback. Every WhatsApp path builds one send URL from the saved contact number and
 * URL-encoded text; if both WhatsApp packages are installed, a bottom sheet lets the user pick one
 * and then calls shareText.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ActivePremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.DorroRixPremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.OurProductAndServicesActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn.ReferAndEarnActivity;
import com.bumptech.glide.Glide;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * Used to inflate pages, start intents, show toasts and host the WhatsApp bottom sheet.
     */
    private final Activity activity;
    /**
     * Stored as given, not copied; getCount reads its size and every page and click reads it by
     * position.
     */
    private final List<BannerVideoModel.Category> categoryList;
    private final LayoutInflater layoutInflater;
    public static final String TAG = ViewPagerAdapter.class.getSimpleName();
    /**
     * The pager this adapter drives; the runnable and the attach listener compare its current
     * adapter with this one to detect a rebind.
     */
    private final ViewPager viewPager;
    /**
     * Written only by the runnable; each tick reloads it from the pager, so between ticks it holds
     * only the last target index.
     */
    private int currentPage = 0;
    /**
     * Bound to the main looper, so the runnable always touches the pager on the UI thread.
     */
    private final Handler handler;
    /**
     * In milliseconds: 10 seconds between steps, and also the wait before the first step.
     */
    private static final long AUTO_SCROLL_DELAY = 10000;
    /**
     * Moves one page every AUTO_SCROLL_DELAY and wraps from the last page back to 0, then posts
     * itself again, so the cycle runs until the handler's callbacks are removed or a rebind gives
     * the pager another adapter.
     */
    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // A stale adapter returns here without reposting, which ends its loop for good.
            if (viewPager.getAdapter() != ViewPagerAdapter.this) {
                return;
            }
            // Example with 4 items: from index 3 the next target wraps to 0; from index 1 it
            // becomes 2.
            int itemCount = getCount();
            // The step counts from the pager's current item, so manual swipes are respected.
            currentPage = viewPager.getCurrentItem();
            if (currentPage == itemCount - 1) {
                currentPage = 0;
            } else {
                currentPage++;
            }
            // Passing true makes the move an animated scroll, not a jump.
            viewPager.setCurrentItem(currentPage, true);
            // Reposting from inside run is what keeps the cycle going.
            handler.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    /**
     * The constructor does not put this adapter on the pager. If the caller has not done so before
     * the first tick 10 seconds later, that tick sees another adapter and the loop stops.
     */
    public ViewPagerAdapter(Activity activity, List<BannerVideoModel.Category> categoryList, ViewPager viewPager) {
        this.activity = activity;
        this.categoryList = categoryList;
        this.viewPager = viewPager;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.handler = new Handler(Looper.getMainLooper());
        // Scrolling stops while the pager is detached from its window and starts again on reattach.
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Clearing first means a reattach after the constructor's post leaves one pending
                // tick, not two that would double the scroll rate.
                handler.removeCallbacks(autoScrollRunnable);
                // A later bind gave the pager a new adapter: this one stays stopped.
                if (viewPager.getAdapter() != ViewPagerAdapter.this) {
                    // The stale adapter also unregisters its listener, so later attaches no longer
                    // call into it.
                    viewPager.removeOnAttachStateChangeListener(this);
                    return;
                }
                startAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detaching drops the pending tick, so no steps run while the pager is off screen.
                handler.removeCallbacks(autoScrollRunnable);
            }
        });
        // This first post runs even before attach; if the pager attaches later, the attach
        // callback reposts it and the delay restarts from that moment.
        startAutoScroll();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page key is the inflated view that instantiateItem returns.
        return view == object;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container by hand below.
        View itemView = layoutInflater.inflate(R.layout.ad_banner_view_pager_layout, container, false);
        AppCompatImageView adBannerImage = itemView.findViewById(R.id.adBannerImage);
        AppCompatTextView adBannerId = itemView.findViewById(R.id.adBannerId);
        // A null thumb loads the default image, which also serves as the placeholder while a real
        // thumb loads.
        if (categoryList.get(position).getThumb() != null) {
            // The application context ties the Glide request to the application's lifecycle, not
            // the activity's.
            Glide.with(activity.getApplicationContext())
                    .load(categoryList.get(position).getThumb()).fitCenter()
                    .centerCrop().placeholder(R.drawable.img_default).into(adBannerImage);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(R.drawable.img_default)
                    .placeholder(R.drawable.img_default).into(adBannerImage);
        }
        // A null banner type throws here; the catch logs it and the label keeps the visibility set
        // in the layout.
        try {
            // Only a "play-store" banner type, in any letter case, shows the label.
            if (categoryList.get(position).getBannerType().equalsIgnoreCase("play-store")) {
                adBannerId.setVisibility(View.VISIBLE);
            } else {
                adBannerId.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception instantiateItem: " + e.getLocalizedMessage());
        }
        // The listener captures position and reads the list again on each tap. An ad type that
        // matches no branch below does nothing.
        itemView.setOnClickListener(view -> {
            // With a true SaveData.getIsGoogle, a non-premium user goes to the premium screen with
            // the offer's package id and a premium user to the active-plan screen; otherwise a
            // toast asks the user to update.
            if (categoryList.get(position).getAdType().equalsIgnoreCase("purchase-offer")) {
                if (SaveData.getIsGoogle(activity) && !DorroRixApplication.isPremium) {
                    Intent intent = new Intent(activity, DorroRixPremiumActivity.class);
                    intent.putExtra("package_id", categoryList.get(position).getPackage_id());
                    activity.startActivity(intent);
                } else if (SaveData.getIsGoogle(activity) && DorroRixApplication.isPremium) {
                    activity.startActivity(new Intent(activity, ActivePremiumActivity.class));
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.update_your_version), Toast.LENGTH_SHORT).show();
                }
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("in-app-banner")) {
                // Only the value 1 opens the category; any other value shows the upcoming-category
                // toast.
                if (categoryList.get(position).getIsClickable() == 1) {
                    Intent intent = new Intent(activity, TemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getCat_id());
                    intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getName());
                    intent.putExtra(AllConstants.TOTAL_PAGE, categoryList.get(position).getTotalPage());
                    intent.putExtra(AllConstants.STORY_TOTAL_PAGE, categoryList.get(position).getStoryTotalPage());
                    intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, categoryList.get(position).getVTotalPage());
                    intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, categoryList.get(position).getStoryVTotalPage());
                    // The banner list is passed as one Gson JSON string extra.
                    intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(categoryList.get(position).getBanners()));
                    // The start goes to AdManager.runAction as a callback instead of being called
                    // here.
                    AdManager.runAction(
                            activity,
                            () -> activity.startActivity(intent)
                    );
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.upcoming_category_msg), Toast.LENGTH_SHORT).show();
                }
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("play-store")) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(categoryList.get(position).getAdBannerUrl())));
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("refer-earn")) {
                activity.startActivity(new Intent(activity, ReferAndEarnActivity.class));
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("open-whatsapp")) {
                // With both packages installed the choice goes to the bottom sheet; each other
                // case launches directly.
                if (AppUtil.isAppInstalled(activity, "com.whatsapp") && AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                    dialogWhatsAppOption(position);
                } else if (AppUtil.isAppInstalled(activity, "com.whatsapp")) {
                    try {
                        // UTF-8 form encoding turns spaces into plus signs: for example, "Hi
                        // there" becomes "Hi+there" in the text parameter.
                        String url = "https://api.whatsapp.com/send?phone=" + SaveData.getContactNumber() + "&text=" + URLEncoder.encode(categoryList.get(position).getWhatsapp_text(), "UTF-8");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // setPackage limits the view intent to that one app; a failed launch ends
                        // in the catch, which shows the share-error toast.
                        i.setPackage("com.whatsapp");
                        i.setData(Uri.parse(url));
                        activity.startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.error_message_share), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "Exception instantiateItem: " + e.getLocalizedMessage());
                    }
                } else if (AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                    try {
                        String url = "https://api.whatsapp.com/send?phone=" + SaveData.getContactNumber() + "&text=" + URLEncoder.encode(categoryList.get(position).getWhatsapp_text(), "UTF-8");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setPackage("com.whatsapp.w4b");
                        i.setData(Uri.parse(url));
                        activity.startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.error_message_share), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "Exception instantiateItem2: " + e.getLocalizedMessage());
                    }
                } else {
                    // With neither package reported installed, the com.whatsapp intent is still
                    // tried, and a failed launch shows the share-error toast.
                    try {
                        String url = "https://api.whatsapp.com/send?phone=" + SaveData.getContactNumber() + "&text=" + URLEncoder.encode(categoryList.get(position).getWhatsapp_text(), "UTF-8");
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setPackage("com.whatsapp");
                        i.setData(Uri.parse(url));
                        activity.startActivity(i);
                    } catch (Exception e) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.error_message_share), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "Exception instantiateItem3: " + e.getLocalizedMessage());
                    }
                }
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("custom-post")) {
                // The name extra comes from getCat_name here, while the in-app-banner branch fills
                // the same key from getName.
                Intent intent = new Intent(activity, CustomPostTemplateActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getCat_id());
                intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getCat_name());
                intent.putExtra(AllConstants.TOTAL_PAGE, categoryList.get(position).getTotalPage());
                AdManager.runAction(
                        activity,
                        () -> activity.startActivity(intent)
                );
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("our-product-service")) {
                // These four types open the same activity and differ only in the three static
                // flags set beforehand. For example, logo-maker sets only openLogoMakerTab true, and
                // our-product-service leaves all three false.
                DorroRixApplication.openLogoMakerTab = false;
                DorroRixApplication.openWebsiteMakerTab = false;
                DorroRixApplication.openNfcCardTab = false;
                activity.startActivity(new Intent(activity, OurProductAndServicesActivity.class));
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("logo-maker")) {
                DorroRixApplication.openLogoMakerTab = true;
                DorroRixApplication.openWebsiteMakerTab = false;
                DorroRixApplication.openNfcCardTab = false;
                activity.startActivity(new Intent(activity, OurProductAndServicesActivity.class));
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("website-maker")) {
                DorroRixApplication.openLogoMakerTab = false;
                DorroRixApplication.openWebsiteMakerTab = true;
                DorroRixApplication.openNfcCardTab = false;
                activity.startActivity(new Intent(activity, OurProductAndServicesActivity.class));
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("digital-card")) {
                // Only the card id is passed, and the screen starts directly, not through
                // AdManager.
                Intent intent = new Intent(activity, DigitalBusinessCardActivity.class);
                intent.putExtra("card_id", categoryList.get(position).getCard_id());
                activity.startActivity(intent);
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("nfc-card")) {
                DorroRixApplication.openLogoMakerTab = false;
                DorroRixApplication.openWebsiteMakerTab = false;
                DorroRixApplication.openNfcCardTab = true;
                activity.startActivity(new Intent(activity, OurProductAndServicesActivity.class));
            } else if (categoryList.get(position).getAdType().equalsIgnoreCase("animated-video")) {
                // The extras come from the animated-category fields, not from the ones the other
                // category branches use.
                Intent intent = new Intent(activity, AnimatedVideoActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, categoryList.get(position).getACatId());
                intent.putExtra(AllConstants.CATEGORY_NAME, categoryList.get(position).getACatName());
                intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, categoryList.get(position).getACatType());
                AdManager.runAction(
                        activity,
                        () -> activity.startActivity(intent)
                );
            }
        });
        // The same view is added and returned, so isViewFromObject matches it and destroyItem can
        // remove it.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    private void startAutoScroll() {
        // This only posts. Callers must clear any pending tick first, as the attach listener does,
        // or two loops would run.
        handler.postDelayed(autoScrollRunnable, AUTO_SCROLL_DELAY);
    }

    private void dialogWhatsAppOption(int position) {
        final BottomSheetDialog dialog;
        // The sheet reuses the share layout; only its two WhatsApp rows get listeners.
        dialog = new BottomSheetDialog(activity, R.style.BottomSheetStyle);
        dialog.setContentView(R.layout.post_share_layout);
        // requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or a touch outside dismisses the sheet without starting any launch.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        LinearLayout shareToWS = dialog.findViewById(R.id.shareToWS);
        Objects.requireNonNull(shareToWS).setOnClickListener(view -> {
            dialog.dismiss();
            try {
                // The text is encoded here because shareText appends msg to the URL exactly as
                // received.
                String msg = URLEncoder.encode(categoryList.get(position).getWhatsapp_text(), "UTF-8");
                shareText("com.whatsapp", msg);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "UnsupportedEncodingException dialogWhatsAppOption: " + e.getLocalizedMessage());
            }

        });
        LinearLayout shareToBS = dialog.findViewById(R.id.shareToBS);
        Objects.requireNonNull(shareToBS).setOnClickListener(view -> {
            dialog.dismiss();
            try {
                String msg = URLEncoder.encode(categoryList.get(position).getWhatsapp_text(), "UTF-8");
                shareText("com.whatsapp.w4b", msg);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "UnsupportedEncodingException dialogWhatsAppOption2: " + e.getLocalizedMessage());
            }
        });
        // The sheet is shown only while the activity is neither finishing nor destroyed; otherwise
        // it is built and never shown.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * msg must already be URL-encoded, since it is joined to the query string as is. Any launch
     * failure is caught, logged and reported with the share-error toast.
     */
    public void shareText(String packageName, String msg) {
        try {
            String url = "https://api.whatsapp.com/send?phone=" + SaveData.getContactNumber() + "&text=" + msg;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setPackage(packageName);
            i.setData(Uri.parse(url));
            activity.startActivity(i);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getResources().getString(R.string.error_message_share), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "Exception shareText: " + e.getLocalizedMessage());
        }
    }
}
