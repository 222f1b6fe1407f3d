package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;

import app.ads.AdManager;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitTextRel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.StickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class CustomPostEditActivity extends BaseActivity implements AutoFitTextRel.TouchEventListener, StickerView.TouchEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Requested only below API 33 on the photo picker path, and on every ACTION_PICK fallback.
     */
    public static String[] storage_permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private String logoTag, photoPngTag, photoTag;
    private Dialog dialogLoading;
    private Bitmap bitmap;
    private HorizontalScrollView hsvFrameList;
    private boolean isPopupOpen = false;
    private AppCompatImageView ivLogoMinus, ivLogoPlus;
    private RelativeLayout rlAddPhotoView, rlAddLogoView, rlAddPhotoPngView;

    private int plusLogoCounter, minusLogoCounter;
    private int plusTextCounter, minusTextCounter;
    private ActivityResultLauncher pickPhotos, pickPhotos1, pickPhotos2, pickPhotosSticker1;

    private String imagePath;

    /**
     * Launchers are registered in field initializers so that registration happens before the
     * activity reaches STARTED. The Activity Result API throws if registration happens later.
     */
    private final ActivityResultLauncher addStickerResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> dispatchAddStickerResult(this, result));

    private final ActivityResultLauncher imageChangeResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> dispatchImageChangeResult(this, result));

    private final ActivityResultLauncher imagePngResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> dispatchImagePngResult(this, result));

    private final ActivityResultLauncher imageResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> dispatchImageResult(this, result));

    private void onImageOptionGalleryClick(String type, BottomSheetDialog dialog, View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        // Resets the shared flags before every pick, so state left by an earlier edit or replace
        // does not carry over into this one.
        DorroRixApplication.isEditImage = false;
        DorroRixApplication.isReplaceImage = false;
        DorroRixApplication.imageSource = "AddImage";
        // type must be non-null and is matched ignoring case. "image" goes to pickPhotos or
        // imageResultLauncher1, and "image_png" goes to pickPhotos1 or imagePngResultLauncher1.
        // Any other value goes to pickPhotos2 or imageChangeResultLauncher1.
        if (type.equalsIgnoreCase("image")) {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostEditActivity.this)) {
                // From API 33 the photo picker needs no runtime permission, so it launches at
                // once. Below that, storage permissions are requested first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Continues straight to the system dialog without showing a rationale
                            // of its own.
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // If permission is denied but not permanently, nothing happens and the
                            // user can tap again. A permanent denial opens the app settings page
                            // instead, because the system dialog will no longer appear.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

                            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).check();
                }
                // Returning here skips the dismiss at the end, so the bottom sheet stays open on
                // the photo picker path. Only the ACTION_PICK fallbacks reach it.
                return;
            } else {
                // No photo picker: fall back to the gallery pick intent
                Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            imageResultLauncher1.launch(intent);

                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
        } else if (type.equalsIgnoreCase("image_png")) {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostEditActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

                            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).check();
                }
                return;
            } else {
                Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            imagePngResultLauncher1.launch(intent);

                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
        } else {
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostEditActivity.this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickPhotos2.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                pickPhotos2.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

                            } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).check();
                }
                return;
            } else {
                Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            imageChangeResultLauncher1.launch(intent);

                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
        }
        dialog.dismiss();
    }

    private void onImageOptionDismiss() {
        isPopupOpen = false;
    }

    /**
     * The loading dialog is shown before the export call starts.
     */
    private void exportAfterAd() {
        dialogLoading();
        callApiToExportImage();
    }

    private void onChooseLastPostClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        // Export runs only inside the ad callback, so it starts only once the ad flow calls the
        // runnable. The sheet is dismissed before that.
        AdManager.showAdAndRun(CustomPostEditActivity.this, () -> exportAfterAd());
    }

    private void onProPremiumUpgradeClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        startActivity(new Intent(CustomPostEditActivity.this, DorroRixPremiumActivity.class));
    }

    private static void onResetNoClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void dismissLoadingAfterReset() {
        try {
            // The activity may be destroyed by now. Dismissing a dialog whose window is gone can
            // throw, so that case is skipped, and any exception is swallowed.
            if (dialogLoading != null && dialogLoading.isShowing() && !isDestroyed()) {
                dialogLoading.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void onResetYesClick(Dialog dialog, View view) {
        dialog.dismiss();
        dialogLoading();
        Intent intent = getIntent();
        // The same intent is reused with its original extras. Only the no-animation flag is added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Finishing and then starting the same intent brings up a fresh editor with the same
        // extras, which drops all edits. Both overridePendingTransition(0, 0) calls suppress the
        // exit and enter animations.
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
        // When this runs two seconds later, this instance has already been finished, so the
        // dismiss below has to check the dialog and the activity first.
        new Handler(Looper.getMainLooper()).postDelayed(() -> dismissLoadingAfterReset(), 2000);
    }

    private static void onTodayLimitFreeClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onTodayLimitUpgradeClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private static void onUpgradePremiumFreeClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void onUpgradePremiumUpgradeClick(Dialog dialog, View view) {
        dialog.dismiss();
        startActivity(new Intent(CustomPostEditActivity.this, DorroRixPremiumActivity.class));
    }

    private void handleStickerImageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // The picked image is read from the shared static field, not from the result intent.
            // It is added only on RESULT_OK and when the field is non-null.
            Bitmap bitmap = DorroRixApplication.selectedBitmap;
            if (bitmap != null) {
                addSticker(bitmap);
            }
        }
    }

    private void handleLogoImageResult(ActivityResult result) {
        // Nothing changes if the result is not OK, the shared bitmap is null, or no child carries
        // the current tag.
        if (result.getResultCode() == RESULT_OK && DorroRixApplication.selectedBitmap != null) {
            for (int i = 0; i < rlAddLogoView.getChildCount(); i++) {
                // Matches by reference, not by equals(), so the view's tag must be the very String
                // object held in logoTag. Only the first matching child gets the new bitmap, and
                // then the loop ends.
                if (rlAddLogoView.getChildAt(i).getTag() == logoTag) {
                    ((AppCompatImageView) rlAddLogoView.getChildAt(i)).setImageBitmap(DorroRixApplication.selectedBitmap);
                    return;
                }
            }
        }
    }

    private void handlePhotoPngImageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && DorroRixApplication.selectedBitmap != null) {
            for (int i = 0; i < rlAddPhotoPngView.getChildCount(); i++) {
                // Matches by reference against photoPngTag, as in the logo handler. An equal
                // string built elsewhere will not match.
                if (rlAddPhotoPngView.getChildAt(i).getTag() == photoPngTag) {
                    ((AppCompatImageView) rlAddPhotoPngView.getChildAt(i)).setImageBitmap(DorroRixApplication.selectedBitmap);
                    return;
                }
            }
        }
    }

    private void handlePhotoImageResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && DorroRixApplication.selectedBitmap != null) {
            for (int i = 0; i < rlAddPhotoView.getChildCount(); i++) {
                // Matches by reference against photoTag. Children with any other tag are left as
                // they were.
                if (rlAddPhotoView.getChildAt(i).getTag() == photoTag) {
                    ((AppCompatImageView) rlAddPhotoView.getChildAt(i)).setImageBitmap(DorroRixApplication.selectedBitmap);
                    return;
                }
            }
        }
    }

    private void handleSelectStickerResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // The sticker comes from the shared static field in AllConstants. A null there adds
            // nothing.
            Bitmap selectStickerBitmap = AllConstants.selectStickerBitmap;
            if (selectStickerBitmap != null) {
                addSticker(selectStickerBitmap);
            }
        }
    }

    private void onPhotoPickedForBgRemove2(Uri uri) {
        // The picker returns a null Uri when the user cancels. A Uri that resolves to no file path
        // is also ignored.
        if (uri != null) {
            String path = AppUtil.getPathFromUri(this, uri);
            if (path != null) {
                dialogBgRemove2(path);
            }
        }
    }

    private void onPhotoPickedForBgRemove3(Uri uri) {
        if (uri != null) {
            String path = AppUtil.getPathFromUri(this, uri);
            if (path != null) {
                dialogBgRemove3(path);
            }
        }
    }

    private void onBackClick(View view) {
        // Goes through the dispatcher so that registered back callbacks run before the default
        // back behavior.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onColorPicked(int position, int color) {
        updateColor(color);
    }

    private void onShadowColorPicked(int position, int color) {
        updateShadow(color);
    }

    private void onPaletteColorPicked(int position, int color) {
        updateColor(color);
    }

    private void onArrowLeftClick(View view) {
        // The arrow and nudge buttons map to the same four steps. Decreasing Y moves up, because
        // screen Y grows downward.
        updatePositionSticker(AllConstants.DECREASE_X);
    }

    private void onArrowRightClick(View view) {
        updatePositionSticker(AllConstants.INCREASE_X);
    }

    private void onArrowUpClick(View view) {
        updatePositionSticker(AllConstants.DECREASE_Y);
    }

    private void onArrowDownClick(View view) {
        updatePositionSticker(AllConstants.INCREASE_Y);
    }

    private void onNudgeLeftClick(View view) {
        updatePositionSticker(AllConstants.DECREASE_X);
    }

    private void onNudgeRightClick(View view) {
        updatePositionSticker(AllConstants.INCREASE_X);
    }

    private void onNudgeUpClick(View view) {
        updatePositionSticker(AllConstants.DECREASE_Y);
    }

    private void onNudgeDownClick(View view) {
        updatePositionSticker(AllConstants.INCREASE_Y);
    }

    private boolean onLogoMinusTouch(Runnable runnable, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The first step is applied at once on touch-down. Repeats start only after the
            // long-press timeout, and ACTION_UP cancels them.
            logoMinus();
            // Start the repeat runnable once the press lasts as long as a long press
            view.postDelayed(runnable, ViewConfiguration.getLongPressTimeout());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Tint the button by whether the lower limit has been reached
            if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                // The button gets the first tint below 5 minus steps and the second tint from 5
                // on. For example, a counter of 4 still shows the first tint.
                if (minusLogoCounter < 5) {
                    ivLogoMinus.setColorFilter(getResources().getColor(2131099743));
                } else {
                    ivLogoMinus.setColorFilter(getResources().getColor(2131099771));
                }
            } else if (minusTextCounter < 5) {
                ivLogoMinus.setColorFilter(getResources().getColor(2131099743));
            } else {
                ivLogoMinus.setColorFilter(getResources().getColor(2131099771));
            }
            // Releasing minus always resets plus to the first tint, since shrinking moves away
            // from the upper limit.
            ivLogoPlus.setColorFilter(getResources().getColor(2131099743));
            view.removeCallbacks(runnable);
        }
        // Every event is consumed, so the view's own touch and click handling never runs for this
        // button.
        return true;
    }

    private boolean onLogoPlusTouch(Runnable runnable, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            logoPlus();
            // Start the repeat runnable once the press lasts as long as a long press
            view.postDelayed(runnable, ViewConfiguration.getLongPressTimeout());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Tint the button by whether the upper limit has been reached
            if (!imagePath.equalsIgnoreCase("") && !imagePath.contains("null")) {
                // The logo upper limit is 35 plus steps. For text, the limit is 15.
                if (plusLogoCounter < 35) {
                    ivLogoPlus.setColorFilter(getResources().getColor(2131099743));
                } else {
                    ivLogoPlus.setColorFilter(getResources().getColor(2131099771));
                }
            } else if (plusTextCounter < 15) {
                ivLogoPlus.setColorFilter(getResources().getColor(2131099743));
            } else {
                ivLogoPlus.setColorFilter(getResources().getColor(2131099771));
            }
            // Releasing plus always resets minus to the first tint.
            ivLogoMinus.setColorFilter(getResources().getColor(2131099743));
            // Removes the pending repeat, so holding stops growing the element as soon as the
            // finger lifts.
            view.removeCallbacks(runnable);
        }
        return true;
    }

    private void onFrameClick(View view) {
        outSideTouchMethod();
        // Toggles the frame list. Every other tool button hides it instead.
        if (hsvFrameList.getVisibility() == View.GONE) {
            hsvFrameList.setVisibility(View.VISIBLE);
        } else {
            hsvFrameList.setVisibility(View.GONE);
        }
    }

    /**
     * Same permission and picker flow as the image options, but results go to the sticker
     * launchers. There is no sheet to dismiss.
     */
    private void onAddImageStickerClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        DorroRixApplication.isEditImage = false;
        DorroRixApplication.isReplaceImage = false;
        DorroRixApplication.imageSource = "AddImage";
        // On this path, return skips the ACTION_PICK fallback.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomPostEditActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            } else {
                Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            pickPhotosSticker1.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
            return;
        }
        Dexter.withContext(CustomPostEditActivity.this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    addStickerResultLauncher1.launch(intent);

                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    AppUtil.appPermissionPageOpen(CustomPostEditActivity.this);
                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                }
            }
        }).check();
    }

    private void onAddTextClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        dialogAddText(null);
    }

    private void onGraphicsClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        startStickerActivity(AllConstants.GRAPHICS);
    }

    private void onShapeClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        startStickerActivity(AllConstants.SHAPE);
    }

    private void onTextArtClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        startStickerActivity(AllConstants.TEXT_ART);
    }

    private void onStickerClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        startStickerActivity(AllConstants.STICKER);
    }

    private void onResetClick(View view) {
        outSideTouchMethod();
        hsvFrameList.setVisibility(View.GONE);
        dialogReset();
    }
}
