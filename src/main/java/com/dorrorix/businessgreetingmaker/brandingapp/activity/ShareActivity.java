/*
 * Shows a finished image or video, whose path comes from the launching intent's extras, and offers
 * follow-up actions: converting to video, editing further, sharing to specific apps or the system
 * chooser, and opening the user's saved social profile links. onCreate wires every action as a
 * click listener and requests an in-app review. The filepath field it reads is shared by all
 * handlers, and each share handler takes the media type from the path's last three characters.
 * Video playback follows the lifecycle: it pauses in onPause and resumes in onResume unless the
 * play overlay is showing. Back navigation goes through a dispatcher callback that clears flags on
 * DorroRixApplication and either returns to HomeActivity or simply finishes.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import androidx.activity.OnBackPressedCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

public class ShareActivity extends BaseActivity {
    /**
     * Besides being the play button, its visibility is the paused-state flag: VISIBLE means the
     * user paused the video, and onResume reads it to decide whether to restart playback.
     */
    private AppCompatImageView ivPlayPause;
    private VideoView videoView;
    /**
     * Set once in onCreate and read by every handler; it must be non-null and at least three
     * characters long, because handlers call substring(length - 3) on it.
     */
    private String filepath;
    /**
     * Overwritten on each share tap with the path's last three characters, e.g. "/x/post.mp4"
     * gives "mp4" and shares as video, "card.png" gives "png" and shares as image, and "a.jpeg"
     * gives "peg", which is also treated as an image.
     */
    private String stringType;
    /**
     * Kept as a field because the delayed runnable in onCreate must reach it later to reveal it.
     */
    private LinearLayout llConvertToVideo;

    /**
     * Requested before API 33.
     */
    public static String[] storage_permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    /**
     * Requested on API 33 and later, where this single-entry array replaces the two storage
     * permissions.
     */
    public static String[] storage_permissions_33 = {
            Manifest.permission.READ_MEDIA_AUDIO
    };

    /**
     * Chooses by SDK_INT against TIRAMISU (API 33): on API 34 it returns the one-element array, on
     * API 30 the two storage permissions.
     */
    public static String[] permissions() {
        String[] p;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            p = storage_permissions_33;
        } else {
            p = storage_permissions;
        }
        return p;
    }

    public boolean isValidUri(String uriString) {
        if (uriString == null || uriString.isEmpty()) {
            return false;
        }

        Uri uri = Uri.parse(uriString);
        String scheme = uri.getScheme();
        return scheme != null && (scheme.equals("http") || scheme.equals("https") || scheme.equals("content")
                || scheme.equals("file"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        View ivBack = findViewById(R.id.ivHomeBack);
        ivBack.setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        AppCompatTextView tvTitle = findViewById(R.id.tvPageTitle);
        tvTitle.setText(getString(R.string.title));
        AppCompatImageView ivPreview = findViewById(R.id.ivPreview);
        videoView = findViewById(R.id.videoView);
        ivPlayPause = findViewById(R.id.ivPlayPause);
        RelativeLayout rlPlaceholder = findViewById(R.id.rlPlaceholder);
        llConvertToVideo = findViewById(R.id.llConvertToVideo);
        // INVISIBLE rather than GONE keeps the view's layout space, so revealing it later does not
        // shift the views around it.
        llConvertToVideo.setVisibility(View.INVISIBLE);
        // requireNonNull throws if the activity was started without extras; a missing "isVideo"
        // extra reads as false, so the path is then shown as an image.
        filepath = Objects.requireNonNull(getIntent().getExtras()).getString(AllConstants.FILEPATH);
        boolean isVideo = getIntent().getExtras().getBoolean("isVideo");
        findViewById(R.id.rlMakeNow).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.share_anim));

        // Runs on the main thread 500 ms after creation, so the convert button appears with its
        // own animation after the other panels start theirs.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            llConvertToVideo.setVisibility(View.VISIBLE);
            Animation makevideo = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.make_a_video);
            llConvertToVideo.setAnimation(makevideo);

        }, 500);

        findViewById(R.id.rlNativeAd).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_animation_rtl));

        findViewById(R.id.llEditPhoto).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.share_anim));
        findViewById(R.id.rlMoreEdits).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_animation_rtl));
        findViewById(R.id.llShareImageWith).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.layout_animation_ltr));
        if (!isVideo) {
            rlPlaceholder.setVisibility(View.VISIBLE);
            ivPreview.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            // For images, Glide loads the file path into the preview and the play overlay is
            // hidden for good.
            Glide.with(getApplicationContext()).load(filepath).into(ivPreview);
            ivPlayPause.setVisibility(View.GONE);
        } else {
            rlPlaceholder.setVisibility(View.GONE);
            ivPreview.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(filepath);
            videoView.start();
            // Restarting on completion makes the preview loop endlessly.
            videoView.setOnCompletionListener(mp -> videoView.start());

            // Tapping the video pauses it and shows the overlay; tapping the overlay resumes
            // playback and hides it again.
            videoView.setOnClickListener(v -> {
                videoView.pause();
                ivPlayPause.setVisibility(View.VISIBLE);
            });

            ivPlayPause.setOnClickListener(v -> {
                videoView.start();
                ivPlayPause.setVisibility(View.GONE);
            });
        }

        // Cleared each time this screen is created.
        DorroRixApplication.r0 = false;

        // Permissions are checked on every tap. Only when all are granted does it set
        // convertToVideoOpened and pass filepath as "imagePath" to ConvertToVideoActivity, which
        // starts once AdManager's ad step calls back, and then this screen finishes. A denial that
        // is not permanent does nothing.
        llConvertToVideo.setOnClickListener(v -> {
            Dexter.withContext(ShareActivity.this)
                    .withPermissions(ShareActivity.permissions())
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                DorroRixApplication.convertToVideoOpened = true;
                                Intent intent = new Intent(ShareActivity.this, ConvertToVideoActivity.class);
                                intent.putExtra("imagePath", filepath);
                                AdManager.showAdAndContinue(ShareActivity.this, () -> {
                                    startActivity(intent);
                                    finish();
                                });
                            } else if (report.isAnyPermissionPermanentlyDenied()) {
                                // On a permanent denial, the system can no longer prompt, so the
                                // app's permission page is opened and a toast names the
                                // permissions needed for this SDK level.
                                AppUtil.appPermissionPageOpen(ShareActivity.this);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    Toast.makeText(getApplicationContext(), "Please Allow Audio Permission", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continuing the token lets the system prompt appear again without
                            // showing a custom rationale first.
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        });

        // Hands the same file to MoreEditActivity as "moreEditPath" once the ad step calls back,
        // then finishes this screen.
        findViewById(R.id.llEditPhoto).setOnClickListener(v -> {
            Intent intent = new Intent(ShareActivity.this, MoreEditActivity.class);
            intent.putExtra("moreEditPath", filepath);
            AdManager.showAdAndContinue(ShareActivity.this, () -> {
                startActivity(intent);
                finish();
            });
        });

        // With both WhatsApp apps installed the user picks one in a bottom sheet. Otherwise the
        // installed one is targeted, and if neither is installed the standard WhatsApp package is
        // still passed, so what happens then is left to AllConstants.shareData.
        findViewById(R.id.llWhatsApp).setOnClickListener(view -> {
            boolean isWhatsAppPackage = AppUtil.isAppInstalled(ShareActivity.this, "com.whatsapp");
            boolean isWhatsAppBusinessPackage = AppUtil.isAppInstalled(this, "com.whatsapp.w4b");
            if (isWhatsAppPackage && isWhatsAppBusinessPackage) {
                dialogWhatsAppOption();
            } else {
                AllConstants.animationPopUp(view);
                stringType = filepath.substring(filepath.length() - 3);
                if (isWhatsAppPackage) {
                    AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP,
                            stringType.equalsIgnoreCase("mp4"), ShareActivity.this);
                } else if (isWhatsAppBusinessPackage) {
                    AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP_BUSINESS,
                            stringType.equalsIgnoreCase("mp4"), ShareActivity.this);
                } else {
                    AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP,
                            stringType.equalsIgnoreCase("mp4"), ShareActivity.this);
                }
            }

        });

        findViewById(R.id.llInsta).setOnClickListener(view -> {
            AllConstants.animationPopUp(view);
            stringType = filepath.substring(filepath.length() - 3);
            AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_INSTA,
                    stringType.equalsIgnoreCase("mp4"), ShareActivity.this);
        });

        findViewById(R.id.llFacebook).setOnClickListener(view -> {
            AllConstants.animationPopUp(view);
            stringType = filepath.substring(filepath.length() - 3);
            AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_FB,
                    stringType.equalsIgnoreCase("mp4"), ShareActivity.this);
        });

        // Unlike the other share buttons it names no target package and goes through shareMore
        // instead.
        findViewById(R.id.llShare).setOnClickListener(view -> {
            AllConstants.animationPopUp(view);
            stringType = filepath.substring(filepath.length() - 3);
            AllConstants.shareMore(new File(filepath)
                    , stringType.equalsIgnoreCase("mp4"), ShareActivity.this);

        });

        // Opens the stored link only if resolveActivity finds an app that handles it; otherwise
        // the tap does nothing. A null link shows a toast instead. The YouTube, LinkedIn,
        // Pinterest and Twitter icons below follow the same pattern.
        findViewById(R.id.ivFacebook).setOnClickListener(v -> {
            if (SaveData.getFacebookLink() != null) {
                Uri uri = Uri.parse(SaveData.getFacebookLink());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                if (likeIng.resolveActivity(getPackageManager()) != null) {
                    startActivity(likeIng);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }

        });

        findViewById(R.id.ivInsta).setOnClickListener(v -> {
            if (SaveData.getInstaLink() != null) {
                Uri url = Uri.parse("http://instagram.com/_u/" + SaveData.getInstaLink());
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, url);
                instagramIntent.setPackage("com.instagram.android");

                try {
                    startActivity(instagramIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/" + SaveData.getInstaLink())));
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }

        });

        findViewById(R.id.ivYouTube).setOnClickListener(v -> {
            if (SaveData.getYouTubeLink() != null) {
                Uri uri = Uri.parse(SaveData.getYouTubeLink());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                if (likeIng.resolveActivity(getPackageManager()) != null) {
                    startActivity(likeIng);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.ivLinkedIn).setOnClickListener(v -> {
            if (SaveData.getLinkedInLink() != null) {
                Uri uri = Uri.parse(SaveData.getLinkedInLink());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                if (likeIng.resolveActivity(getPackageManager()) != null) {
                    startActivity(likeIng);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.ivPinterest).setOnClickListener(v -> {
            if (SaveData.getPinterestLink() != null) {
                Uri uri = Uri.parse(SaveData.getPinterestLink());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                if (likeIng.resolveActivity(getPackageManager()) != null) {
                    startActivity(likeIng);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.ivTwitter).setOnClickListener(v -> {
            if (SaveData.getTwitterLink() != null) {
                Uri uri = Uri.parse(SaveData.getTwitterLink());
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                if (likeIng.resolveActivity(getPackageManager()) != null) {
                    startActivity(likeIng);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });

        // Requested on every creation of this screen; whether a dialog appears is left to Play.
        startReviewFlow();
        // Enabled from the start, so it replaces the default back behaviour; the header back
        // button reaches it too, through the dispatcher.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AllConstants.isFromPersonalPostSearch = false;
                // If either flag is set, both are cleared and HomeActivity is started before
                // finishing. In both remaining branches the activity just finishes and p0 keeps
                // the value it already had.
                if (DorroRixApplication.G0 || DorroRixApplication.H0) {
                    DorroRixApplication.G0 = false;
                    DorroRixApplication.H0 = false;
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    finish();
                } else {
                    if (DorroRixApplication.p0) {
                        finish();
                        DorroRixApplication.p0 = true;
                    } else {
                        finish();
                        DorroRixApplication.p0 = false;

                    }
                }

            }
        });
    }

    /**
     * Copies the content behind uri into a new cache file named from the current millisecond time,
     * with the extension taken from filepath rather than from uri; e.g. filepath "a.mp4" at time
     * 12345 gives "<cache>/12345.mp4". It also sets stringType, and it returns the path even if
     * opening or copying failed, since errors are only printed.
     */
    private String copyFileFromUri(String uri) {
        String extension = filepath.substring(filepath.length() - 3);
        stringType = extension;
        File tempFile = new File(getCacheDir(), System.currentTimeMillis() + "." + extension);
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = getContentResolver().openInputStream(Uri.parse(uri));
            outputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1 KB chunks; the loop ends when read returns 0 or -1.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream closes in its own try, so a failure closing the input still lets the
            // output close.
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return tempFile.getAbsolutePath();
    }


    /**
     * Offers a choice between standard WhatsApp and WhatsApp Business in a bottom sheet. Each
     * option dismisses the sheet and then shares the file to its own package, with video detection
     * the same as the direct buttons.
     */
    private void dialogWhatsAppOption() {
        BottomSheetDialog dialog = new BottomSheetDialog(ShareActivity.this, R.style.SheetDialog);
        dialog.setContentView(R.layout.dialog_whatsapp_options);
        // The sheet spans the full width, and ColorDrawable(0) makes the window background fully
        // transparent.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(
                        new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Objects.requireNonNull((LinearLayout) dialog.findViewById(R.id.llWhatsAppOption)).setOnClickListener(view -> {
            dialog.dismiss();
            AllConstants.animationPopUp(view);
            stringType = filepath.substring(filepath.length() - 3);
            AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP,
                    stringType.equalsIgnoreCase("mp4"), ShareActivity.this);
        });
        Objects.requireNonNull((LinearLayout) dialog.findViewById(R.id.llWhatsAppBusinessOption)).setOnClickListener(view -> {
            dialog.dismiss();
            AllConstants.animationPopUp(view);
            stringType = filepath.substring(filepath.length() - 3);
            AllConstants.shareData(new File(filepath), AllConstants.PACKAGE_WHATSAPP_BUSINESS,
                    stringType.equalsIgnoreCase("mp4"), ShareActivity.this);
        });

        // Showing a dialog on a finishing or destroyed activity can throw a window-token error, so
        // it is skipped in that case.
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing here, together with the overlay check in onResume, stops the video from playing
        // while the screen is hidden.
        videoView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts on every return to the screen, unless the user had paused it before
        // leaving.
        if (ivPlayPause.getVisibility() != View.VISIBLE) {
            videoView.start();
        }
    }

    /**
     * Any exception is swallowed, so a review failure never affects this screen; the flow launches
     * only when the request task succeeds.
     */
    private void startReviewFlow() {
        try {

            ReviewManager manager = ReviewManagerFactory.create(this);

            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    launchReviewFlow(manager, reviewInfo);
                }
            });
        } catch (Exception e) {
        }

    }

    private void launchReviewFlow(ReviewManager manager, ReviewInfo reviewInfo) {
        // Play decides whether the review dialog actually appears, and the task gives no sign of
        // whether it did.
        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
        flow.addOnCompleteListener(task -> {
            // The result of the review flow is ignored.
        });

    }
}
