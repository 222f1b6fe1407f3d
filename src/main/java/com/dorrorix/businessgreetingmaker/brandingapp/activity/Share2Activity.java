/*
 * Shows a saved file whose path arrives in the launching intent, previews it with Glide, and
 * offers buttons that pass the file to a social app through AllConstants.shareData or
 * AllConstants.shareMore. Other buttons open the profile links stored in SaveData. The path is
 * read once in onCreate and used by every share handler. Each handler takes the last three
 * characters of the path to decide whether the file is shared as mp4. A WhatsApp chooser sheet
 * appears only when both WhatsApp packages are installed, a Play in-app review request starts once
 * the views are wired, and back navigation finishes the activity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.util.Objects;

public class Share2Activity extends BaseActivity {
    /**
     * Set in onCreate from the FILEPATH extra. It stays null when the extras are missing, because
     * that exception is only printed.
     */
    private String filepath;
    /**
     * Written by each share handler with the path's last three characters just before it shares
     * the file.
     */
    private String stringType;

    /**
     * Bottom sheet offering personal or business WhatsApp. It is reached only from the
     * share_whatsapp handler, and only when both packages are installed.
     */
    private void dialogWhatsAppOption() {
        final BottomSheetDialog final_dialog = new BottomSheetDialog(this, R.style.DialogStyle);
        final_dialog.setContentView(R.layout.dialog_share);
        // Full width, with the height wrapped to the content. The fully transparent ColorDrawable
        // lets the layout's own background shape show instead of the window's rectangle.
        Objects.requireNonNull(final_dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(final_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        final_dialog.setCanceledOnTouchOutside(true);
        final_dialog.setCancelable(true);
        LinearLayout personal = final_dialog.findViewById(R.id.personal);
        LinearLayout business = final_dialog.findViewById(R.id.business);
        // The sheet is dismissed before sharing, so it does not stay on screen while the target
        // app opens.
        Objects.requireNonNull(personal).setOnClickListener(view -> {
            final_dialog.dismiss();
            AllConstants.animationPopUp(view);
            // For "/x/post.mp4" (length 11), substring(8) gives "mp4", so the flag is true. For
            // "card.png" it gives "png", which is false. A path of fewer than three characters
            // makes substring throw.
            String substring = filepath.substring(filepath.length() - 3);
            stringType = substring;
            AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP, substring.equalsIgnoreCase("mp4"), this);
        });
        Objects.requireNonNull(business).setOnClickListener(view -> {
            final_dialog.dismiss();
            AllConstants.animationPopUp(view);
            String substring = filepath.substring(filepath.length() - 3);
            stringType = substring;
            AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP_BUSINESS, substring.equalsIgnoreCase("mp4"), this);
        });
        // Showing a dialog on a finishing or destroyed activity fails because its window token is
        // gone, so the sheet is shown only while the activity is alive.
        if (!isFinishing() && !isDestroyed()) {
            final_dialog.show();
        }
    }

    /**
     * The completion listener is empty, so the outcome is ignored. The Play review flow does not
     * report whether the user actually left a review.
     */
    private void launchReviewFlow(ReviewManager reviewManager, ReviewInfo reviewInfo) {
        reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task -> {
        });
    }

    /**
     * Requests ReviewInfo asynchronously and launches the flow only if that request succeeded.
     * Exceptions while creating the manager are swallowed, so review problems never affect the
     * share screen.
     */
    private void startReviewFlow() {
        try {
            final ReviewManager manager = ReviewManagerFactory.create(this);
            manager.requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful())
                    launchReviewFlow(manager, task.getResult());
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // The back button goes through the dispatcher rather than finishing directly, so the
        // callback registered at the end of onCreate handles it.
        findViewById(R.id.back_btn).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView appCompatTextView = findViewById(R.id.title);
        appCompatTextView.setText(getString(R.string.share));
        AppCompatImageView imageView = findViewById(R.id.imageView);
        try {
            // getExtras() may be null; requireNonNull turns that into an exception, which the
            // catch absorbs, leaving filepath null.
            filepath = Objects.requireNonNull(getIntent().getExtras()).getString(AllConstants.FILEPATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final LinearLayout adLayout = findViewById(R.id.nativeAdLayout);
        // The ad area is hidden first, then revealed with a fade 500 ms later. The runnable is
        // posted to the main looper because it touches views.
        adLayout.setVisibility(View.INVISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            adLayout.setVisibility(View.VISIBLE);
            adLayout.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_fade));
        }, 500);
        ((LinearLayout) findViewById(R.id.anim1)).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_from_bottom));
        // Glide loads the preview directly from the path string. The application context ties the
        // load to the app rather than to this activity.
        Glide.with(getApplicationContext()).load(filepath).into(imageView);

        findViewById(R.id.share_whatsapp).setOnClickListener(view -> {
            // Ask which WhatsApp to use only when both are installed
            if (AppUtil.isAppInstalled(Share2Activity.this, "com.whatsapp") && AppUtil.isAppInstalled(Share2Activity.this, "com.whatsapp.w4b"))
                dialogWhatsAppOption();
            else {
                AllConstants.animationPopUp(view);
                String substring = filepath.substring(filepath.length() - 3);
                stringType = substring;
                // Without the chooser, the order is personal WhatsApp, then business. If neither
                // is installed, it still targets personal WhatsApp and leaves the missing-app case
                // to shareData.
                if (AppUtil.isAppInstalled(Share2Activity.this, "com.whatsapp"))
                    AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP, substring.equalsIgnoreCase("mp4"), this);
                else if (AppUtil.isAppInstalled(Share2Activity.this, "com.whatsapp.w4b"))
                    AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP_BUSINESS, substring.equalsIgnoreCase("mp4"), this);
                else
                    AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP, substring.equalsIgnoreCase("mp4"), this);
            }
        });

        findViewById(R.id.share_fb).setOnClickListener(view -> {
            AllConstants.animationPopUp(view);
            String substring = filepath.substring(filepath.length() - 3);
            stringType = substring;
            AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_FB, substring.equalsIgnoreCase("mp4"), Share2Activity.this);
        });

        findViewById(R.id.share_more).setOnClickListener(view -> {
            AllConstants.animationPopUp(view);
            String substring = filepath.substring(filepath.length() - 3);
            stringType = substring;
            // Unlike the other share buttons, no target package is given here, only the file and
            // the mp4 flag.
            AllConstants.shareMore(new File(filepath), substring.equalsIgnoreCase("mp4"), Share2Activity.this);
        });

        findViewById(R.id.share_insta).setOnClickListener(view -> {
            AllConstants.animationPopUp(view);
            String substring = filepath.substring(filepath.length() - 3);
            stringType = substring;
            AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_INSTA, substring.equalsIgnoreCase("mp4"), Share2Activity.this);
        });

        findViewById(R.id.share_twitter).setOnClickListener(view -> {
            AllConstants.animationPopUp(view);
            String substring = filepath.substring(filepath.length() - 3);
            stringType = substring;
            AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_TWITTER, substring.equalsIgnoreCase("mp4"), Share2Activity.this);
        });

        findViewById(R.id.facebooklink).setOnClickListener(view -> {
            // Only null is checked, so an empty stored link still reaches Uri.parse. When no
            // activity can handle the intent, resolveActivity returns null and the tap does
            // nothing.
            if (SaveData.getFacebookLink() != null) {
                Uri link = Uri.parse(SaveData.getFacebookLink());
                Intent faceintent = new Intent(Intent.ACTION_VIEW, link);
                if (faceintent.resolveActivity(getPackageManager()) != null) {
                    startActivity(faceintent);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.instalink).setOnClickListener(view -> {
            if (SaveData.getInstaLink() != null) {
                // The "_u/" form together with setPackage asks the Instagram app to open the
                // profile. If that app is absent, startActivity throws ActivityNotFoundException.
                // The catch then opens the plain web profile with no package set.
                Uri link = Uri.parse("http://instagram.com/_u/" + SaveData.getInstaLink());
                Intent instaintent = new Intent(Intent.ACTION_VIEW, link);
                instaintent.setPackage("com.instagram.android");
                try {
                    startActivity(instaintent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + SaveData.getInstaLink())));
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        // Same pattern as the Facebook link: open the stored URL only if some activity resolves
        // it, otherwise toast when none is stored.
        findViewById(R.id.youtubelink).setOnClickListener(view -> {
            if (SaveData.getYouTubeLink() != null) {
                Uri link = Uri.parse(SaveData.getYouTubeLink());
                Intent faceintent = new Intent(Intent.ACTION_VIEW, link);
                if (faceintent.resolveActivity(getPackageManager()) != null) {
                    startActivity(faceintent);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        // The LinkedIn, Pinterest and Twitter buttons below repeat the same null check, resolve
        // check and toast.
        findViewById(R.id.linkedInlink).setOnClickListener(view -> {
            if (SaveData.getLinkedInLink() != null) {
                Uri link = Uri.parse(SaveData.getLinkedInLink());
                Intent faceintent = new Intent(Intent.ACTION_VIEW, link);
                if (faceintent.resolveActivity(getPackageManager()) != null) {
                    startActivity(faceintent);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.pinterestlink).setOnClickListener(view -> {
            if (SaveData.getPinterestLink() != null) {
                Uri link = Uri.parse(SaveData.getPinterestLink());
                Intent faceintent = new Intent(Intent.ACTION_VIEW, link);
                if (faceintent.resolveActivity(getPackageManager()) != null) {
                    startActivity(faceintent);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.twitterlink).setOnClickListener(view -> {
            if (SaveData.getTwitterLink() != null) {
                Uri link = Uri.parse(SaveData.getTwitterLink());
                Intent faceintent = new Intent(Intent.ACTION_VIEW, link);
                if (faceintent.resolveActivity(getPackageManager()) != null) {
                    startActivity(faceintent);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        // Called on every onCreate, including recreation after rotation. Play's own quota decides
        // whether the review card actually appears.
        startReviewFlow();

        // The callback is created enabled and tied to this activity's lifecycle. It replaces the
        // default back handling with a plain finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Share2Activity.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
