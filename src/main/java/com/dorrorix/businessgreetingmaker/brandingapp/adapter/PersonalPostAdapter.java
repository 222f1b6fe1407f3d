/*
 * Shows a list of post banners as cards, with the user's name, mobile number and profile picture
 * drawn over each banner image, and gives each card share, download and edit actions. Download
 * captures the card's frame as a bitmap, asks the server to record the export through a Retrofit
 * call, and only on a positive flag writes that bitmap as a JPEG on a single-thread executor while
 * a progress dialog updates, then opens ShareActivity after an interstitial. The edit bottom sheet
 * writes name, mobile and profile picture into SaveData, and every bind reads them back. The
 * download steps pass createBitmap, the dialog, its progress views and pendingDownloadButton
 * between them through fields, so postDownload must run before saveOnlyPhoto.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.bumptech.glide.Glide;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ShareActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PersonalPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.UserPersonalPost;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.dorrorix.businessgreetingmaker.brandingapp.view.AspectRatioImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularimageview.CircularImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PersonalPostAdapter extends RecyclerView.Adapter {

    /**
     * Used as the context for preferences, dialogs and toasts, to run work on the UI thread, and
     * is finished once the saved post is handed to ShareActivity.
     */
    private final Activity activity;
    /**
     * May be null, in which case getItemCount reports 0. updateList replaces it by reference.
     */
    private ArrayList<PersonalPostModel.Banner> personalPostModelArrayList;
    /**
     * Set by saveBitmap and checked by the share click right after, so it always refers to the
     * most recent share attempt.
     */
    File file;
    /**
     * Must be set through setOnItemClick before the edit sheet is used, because the sheet calls it
     * directly when the image is tapped and after a save.
     */
    OnItemClick onItemClick;
    APIInterface apiInterface;
    /**
     * Rebuilt for every download. tvProgress and sbProgress point into the latest instance, and
     * the save worker updates them through runOnUiThread.
     */
    private Dialog dialogSavedProcess;
    private AppCompatTextView tvProgress;
    private AppCompatSeekBar sbProgress;
    /**
     * Kept so that tapping edit again while a sheet is already showing does not open a second one.
     */
    BottomSheetDialog bottomSheetDialog;
    /**
     * Re-read from SaveData on every bind. It is the fallback when no locally edited value exists,
     * and the edit sheet uses whatever the last bind loaded.
     */
    UserPersonalPost userPersonalPost;
    int exportType;
    /**
     * Captured in postDownload on the UI thread and read later by saveOnlyPhoto on the worker
     * thread. Each download overwrites it.
     */
    private Bitmap createBitmap;

    /**
     * saveFrameData is called after the edit sheet saves successfully. selectPersonalImages
     * receives the sheet's profile image view, but the save step reads the picture from
     * DorroRixApplication.personalProfileBitmap rather than from that view.
     */
    public interface OnItemClick {
        void saveFrameData();

        void selectPersonalImages(CircularImageView btnImage);
    }

    public PersonalPostAdapter(Activity activity, ArrayList<PersonalPostModel.Banner> personalPostModelArrayList) {
        this.activity = activity;
        this.personalPostModelArrayList = personalPostModelArrayList;
        // Built once per adapter and reused for every export request.
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    @Override
    public int getItemCount() {
        return personalPostModelArrayList != null ? personalPostModelArrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        // The WhatsApp share button is shown only to premium users, and visibility is set on every
        // bind so recycled views do not keep a stale state.
        if (SaveData.getBoolean(activity, AllConstants.IS_PREMIUM)) {
            viewHolder.btnWhatsAppShare.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnWhatsAppShare.setVisibility(View.GONE);
        }
        Glide.with(activity.getApplicationContext())
                .load(personalPostModelArrayList.get(position).getBanner())
                .placeholder(ContextCompat.getDrawable(activity, R.drawable.loading_place_holder))
                .into(viewHolder.imgPost);
        userPersonalPost = SaveData.getUserPersonalPost(activity);
        // Locally edited values in SaveData take priority over the server-provided
        // userPersonalPost. If both are empty or null, the text view keeps whatever it last
        // showed.
        if (!SaveData.getPostMobile(activity).isEmpty()) {
            viewHolder.txtMobile.setText(SaveData.getPostMobile(activity));
        } else {
            if (userPersonalPost != null) {
                viewHolder.txtMobile.setText(userPersonalPost.getMobile());
            }
        }
        if (!SaveData.getFullName(activity).isEmpty()) {
            viewHolder.txtProfileName.setText(SaveData.getFullName(activity));
        } else {
            if (userPersonalPost != null) {
                viewHolder.txtProfileName.setText(userPersonalPost.getName());
            }
        }
        // The edit sheet stores the profile picture as Base64 text of PNG bytes. It is decoded
        // back into a bitmap here before Glide loads it.
        if (!SaveData.getPersonalProfile(activity).isEmpty()) {
            byte[] decodedString = Base64.decode(SaveData.getPersonalProfile(activity), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            Glide.with(activity.getApplicationContext())
                    .asBitmap()
                    .load(decodedByte)
                    .into(viewHolder.imgProfile);
        } else {
            if (SaveData.getUserPersonalPost(activity) != null) {
                UserPersonalPost userPersonalPost = SaveData.getUserPersonalPost(activity);
                Glide.with(activity.getApplicationContext())
                        .asBitmap()
                        .load(userPersonalPost.getProfile())
                        .into(viewHolder.imgProfile);
            }
        }
        // The screenshot goes to a single fixed cache file, which each share overwrites.
        // If saveBitmap fails it removes that file, and sharing is skipped.
        viewHolder.btnWhatsAppShare.setOnClickListener(view -> {
            Bitmap screenshot = getScreenShot(viewHolder.frmPost);
            saveBitmap(screenshot);
            if (file.exists()) {
                AllConstants.shareData(file, AllConstants.PACKAGE_WHATSAPP, false, activity);
            }
        });
        // The position is captured at bind time. The download uses the banner that was at that
        // index when the row was bound.
        viewHolder.btnDownload.setOnClickListener(view -> postDownload(position, viewHolder));
        viewHolder.btnEditData.setOnClickListener(v -> bottomDialogEditDetails(viewHolder));
        viewHolder.linWaterMark.setOnClickListener(view -> {
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout must contain every id that ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_personal_post_raw_item, parent, false));
    }

    /**
     * Shows the progress dialog, locks the button, maps the banner's image type to an export type,
     * captures the card, and then asks the server before anything is saved. The mapping is imgType
     * 0 to 4, 1 to 3, 2 to 2, and any other value to 1.
     */
    private void postDownload(int position, ViewHolder viewHolder) {
        dialogSavedProcess();
        // The button is re-enabled only on the failure and offline paths of callApiToExportImage
        // and when saving fails, so a second download cannot start while one is in progress.
        viewHolder.btnDownload.setEnabled(false);
        viewHolder.btnDownload.setClickable(false);
        if (personalPostModelArrayList.get(position).getImgType() == 0) {
            exportType = 4;
        } else if (personalPostModelArrayList.get(position).getImgType() == 1) {
            exportType = 3;
        } else if (personalPostModelArrayList.get(position).getImgType() == 2) {
            exportType = 2;
        } else {
            exportType = 1;
        }
        // The capture happens at tap time, before the network call, so the saved image is the card
        // as it was shown when the user tapped, even if the row is rebound while the request is
        // pending.
        createBitmap = getScreenShot(viewHolder.frmPost);
        callApiToExportImage(exportType, personalPostModelArrayList.get(position).getId(), viewHolder.btnDownload);
    }

    /**
     * Calls the export endpoint with the security key resource joined to
     * DorroRixApplication.emptyText, the literal "55", the export type and the banner id. Every
     * path except a positive flag re-enables the button and dismisses the dialog.
     */
    private void callApiToExportImage(int exportType, int getId, LinearLayout ivDownload) {
        if (AppUtil.isOnline(activity)) {
            (apiInterface.v4ExportMultimedia(activity.getResources().getString(R.string.securityKey) + DorroRixApplication.emptyText, String.valueOf(55), exportType, getId)).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // Success requires all three checks: an HTTP success, a non-null body, and
                        // a true flag. Anything else falls into the error branch.
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            // Shutting down the previous executor lets its queued save finish but
                            // accept no new tasks. saveOnlyPhoto then sees isShutdown and creates
                            // a fresh executor for this save.
                            if (executorSaveOnlyPhotoService != null) {
                                executorSaveOnlyPhotoService.shutdown();
                            }
                            // Stored so that failures on the worker thread or in the final UI step
                            // can re-enable the button that started this download.
                            pendingDownloadButton = ivDownload;
                            saveOnlyPhoto();
                        } else {
                            ivDownload.setEnabled(true);
                            ivDownload.setClickable(true);
                            if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                                if (!activity.isDestroyed()) {
                                    dialogSavedProcess.dismiss();
                                }
                            }
                            // Error codes pick the reaction: 301 opens the premium upgrade dialog,
                            // 315 opens the daily limit dialog, and any other code shows the
                            // server message. If the body or its code is null, requireNonNull
                            // throws, and the catch below shows the generic retry toast.
                            if (Objects.requireNonNull(response.body()).getCode().equals(AllConstants.StatusCodeClass.ErrorCode301)) {
                                AllConstants.dialogUpgradePremium(activity, ((ResponseModel) Objects.requireNonNull(response.body())).getMessage());
                            } else {
                                if (response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode315)) {
                                    AllConstants.dialogTodayLimit(activity, ((ResponseModel) Objects.requireNonNull(response.body())).getMessage());
                                } else {
                                    if (response.isSuccessful() && response.body() != null) {
                                        Toast.makeText(activity, ((ResponseModel) Objects.requireNonNull(response.body())).getMessage(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(activity, activity.getResources().getString(R.string.toast_try_again), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ivDownload.setEnabled(true);
                        ivDownload.setClickable(true);
                        if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                            if (!activity.isDestroyed()) {
                                dialogSavedProcess.dismiss();
                            }
                        }
                        Toast.makeText(activity, activity.getResources().getString(R.string.toast_try_again), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    ivDownload.setEnabled(true);
                    ivDownload.setClickable(true);
                    if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                        if (!activity.isDestroyed()) {
                            dialogSavedProcess.dismiss();
                        }
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.toast_try_again), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ivDownload.setEnabled(true);
            ivDownload.setClickable(true);
            if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                if (!activity.isDestroyed()) {
                    dialogSavedProcess.dismiss();
                }
            }
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new non-cancelable dialog is built for each download, so the user cannot dismiss it while
     * work is running. It is shown only if the activity is not finishing, but the progress view
     * fields are bound either way.
     */
    private void dialogSavedProcess() {
        dialogSavedProcess = new Dialog(activity);
        dialogSavedProcess.setContentView(R.layout.dialog_process);
        Objects.requireNonNull(dialogSavedProcess.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogSavedProcess.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSavedProcess.setCanceledOnTouchOutside(false);
        dialogSavedProcess.setCancelable(false);
        tvProgress = dialogSavedProcess.findViewById(R.id.tvProgress);
        sbProgress = dialogSavedProcess.findViewById(R.id.sbProgress);
        if (!activity.isFinishing()) {
            dialogSavedProcess.show();
        }
    }

    /**
     * A single thread runs saves one after another. It is replaced whenever it has been shut down.
     */
    private ExecutorService executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();

    private LinearLayout pendingDownloadButton;

    /**
     * Does nothing if no export has succeeded yet, because pendingDownloadButton is only set
     * there.
     */
    private void enableDownloadButton() {
        if (pendingDownloadButton != null) {
            pendingDownloadButton.setEnabled(true);
            pendingDownloadButton.setClickable(true);
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @SuppressLint("SimpleDateFormat")
    public void saveOnlyPhoto() {
        if (executorSaveOnlyPhotoService.isShutdown()) {
            executorSaveOnlyPhotoService = Executors.newSingleThreadExecutor();
        }
        executorSaveOnlyPhotoService.submit(() -> {
            File file;
            try {
                File myDir = new File(AllConstants.getSavePath());
                if (!myDir.exists()) {
                    myDir.mkdirs();
                }
                // The name is precise only to the second, so two saves within the same second
                // share a name and the second write replaces the first.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String pictureFile = "DorroRix_" + timeStamp + ".jpg";
                file = new File(myDir, pictureFile);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The whole JPEG is compressed into memory first, so its total length is known
                // before writing and can serve as the base for the percentage.
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
                // This path is the same one `file` points to, so the exists check later tests the
                // file written here.
                try (OutputStream outStream = new FileOutputStream(myDir + File.separator + pictureFile)) {
                // Small 128-byte chunks give many progress steps. Each chunk posts one UI update.
                byte[] buffer = new byte[128];
                int bytesRead;
                int total = 0;
                int fileLength = byteArray.length;
                // Write the image in chunks so the dialog can show progress
                while ((bytesRead = byteArrayInputStream.read(buffer)) > 0) {
                    total += bytesRead;
                    // Integer percent of bytes written so far. For example, with fileLength 1000,
                    // after three full chunks total is 384, so 38400 / 1000 gives 38%. The
                    // one-element array lets each iteration's value be captured by its own lambda.
                    final int[] counter = {total * 100 / fileLength};
                    activity.runOnUiThread(() -> {
                        tvProgress.setText(counter[0] + "%");
                        sbProgress.setProgress(counter[0]);
                    });
                    outStream.write(buffer, 0, bytesRead);
                }
                outStream.flush();
                }
                byteArrayInputStream.close();
            } catch (Exception e) {
                activity.runOnUiThread(() -> {
                    enableDownloadButton();
                    if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                        dialogSavedProcess.dismiss();
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.toast_try_again), Toast.LENGTH_SHORT).show();
                });
                return;
            }
            // Runs on the UI thread because it dismisses the dialog, shows toasts and starts an
            // activity.
            activity.runOnUiThread(() -> {
                try {
                    if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                        if (!activity.isDestroyed()) {
                            dialogSavedProcess.dismiss();
                        }
                    }
                    if (file.exists()) {
                        // Asks the media scanner to index the new file, so it shows up in gallery
                        // apps.
                        AppUtil.scanFile(activity, file.getAbsolutePath());
                        Intent shareIntent = new Intent(activity, ShareActivity.class);
                        shareIntent.putExtra(AllConstants.FILEPATH, file.getAbsolutePath());
                        // The flag is set before the interstitial, so it is already set when
                        // ShareActivity starts.
                        DorroRixApplication.postJustSaved = true;
                        // ShareActivity starts and this activity finishes only from the ad
                        // callback, so leaving depends on AdManager calling it.
                        AdManager.showInterstitialThen(activity, () -> {
                            activity.startActivity(shareIntent);
                            activity.finish();
                        });
                    } else {
                        enableDownloadButton();
                        Toast.makeText(activity, activity.getResources().getString(R.string.toast_try_again), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    enableDownloadButton();
                    if (dialogSavedProcess != null && dialogSavedProcess.isShowing()) {
                        dialogSavedProcess.dismiss();
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.toast_try_again), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
    private void bottomDialogEditDetails(ViewHolder viewHolder) {
        // A sheet that is already showing blocks a new one. Once dismissed, a fresh sheet is built
        // on the next tap.
        if (bottomSheetDialog == null || !bottomSheetDialog.isShowing()) {
            bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialogTheme);
            bottomSheetDialog.setContentView(R.layout.bottom_sheet_personal_info);
            Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            bottomSheetDialog.setCancelable(true);
            CircularImageView btnEditationProfile = bottomSheetDialog.findViewById(R.id.btnEditationImage);
            LinearLayout linFullName = bottomSheetDialog.findViewById(R.id.linFullName);
            AppCompatEditText edtFullName = bottomSheetDialog.findViewById(R.id.edtFullName);
            AppCompatImageView imgNameErrorIcon = bottomSheetDialog.findViewById(R.id.imgNameErrorIcon);
            AppCompatTextView txtNameError = bottomSheetDialog.findViewById(R.id.txtNameError);
            LinearLayout linContactNumber = bottomSheetDialog.findViewById(R.id.linContactNumber);
            AppCompatEditText edtContactNumber = bottomSheetDialog.findViewById(R.id.edtContactNumber);
            AppCompatImageView imgContactErrorIcon = bottomSheetDialog.findViewById(R.id.imgContactNumberErrorIcon);
            AppCompatTextView txtContactError = bottomSheetDialog.findViewById(R.id.txtContactNumberError);
            // The fields are filled with the same priority as in onBindViewHolder: SaveData first,
            // then the last bound userPersonalPost.
            if (edtContactNumber != null) {
                if (!SaveData.getPostMobile(activity).isEmpty()) {
                    edtContactNumber.setText(SaveData.getPostMobile(activity));
                } else {
                    if (userPersonalPost != null) {
                        edtContactNumber.setText(userPersonalPost.getMobile());
                    }
                }
            }
            if (edtFullName != null) {
                if (!SaveData.getFullName(activity).isEmpty()) {
                    edtFullName.setText(SaveData.getFullName(activity));
                } else {
                    if (userPersonalPost != null) {
                        edtFullName.setText(userPersonalPost.getName());
                    }
                }
            }
            if (!SaveData.getPersonalProfile(activity).isEmpty()) {
                byte[] decodedString = Base64.decode(SaveData.getPersonalProfile(activity), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                if (btnEditationProfile != null) {
                    Glide.with(activity.getApplicationContext())
                            .asBitmap()
                            .load(decodedByte)
                            .into(btnEditationProfile);
                }
            } else {
                if (userPersonalPost != null && btnEditationProfile != null) {
                    Glide.with(activity.getApplicationContext())
                            .asBitmap()
                            .load(userPersonalPost.getProfile())
                            .into(btnEditationProfile);
                }
            }
            // Touching a field clears its error styling. Returning false lets the EditText still
            // handle the touch, so focus and the cursor work as usual.
            Objects.requireNonNull(edtFullName).setOnTouchListener((view, motionEvent) -> {
                linFullName.setBackgroundResource(R.drawable.material_edit_text_normal);
                imgNameErrorIcon.setVisibility(View.GONE);
                txtNameError.setVisibility(View.GONE);
                return false;
            });
            Objects.requireNonNull(edtContactNumber).setOnTouchListener((view, motionEvent) -> {
                linContactNumber.setBackgroundResource(R.drawable.material_edit_text_normal);
                imgContactErrorIcon.setVisibility(View.GONE);
                txtContactError.setVisibility(View.GONE);
                return false;
            });
            if (btnEditationProfile != null) {
                btnEditationProfile.setOnClickListener(view -> onItemClick.selectPersonalImages(btnEditationProfile));
            }
            CardView btnSaveChanges = bottomSheetDialog.findViewById(R.id.btnSaveChanges);
            Objects.requireNonNull(btnSaveChanges).setOnClickListener(v -> {
                // Name is checked before contact, so only one error shows per tap. Only a
                // completely empty string fails; text made of spaces passes.
                if (Objects.requireNonNull(edtFullName.getText()).toString().equalsIgnoreCase("")) {
                    linFullName.setBackgroundResource(R.drawable.material_edit_text_error);
                    imgNameErrorIcon.setVisibility(View.VISIBLE);
                    txtNameError.setVisibility(View.VISIBLE);
                } else if (Objects.requireNonNull(edtContactNumber.getText()).toString().equalsIgnoreCase("")) {
                    linContactNumber.setBackgroundResource(R.drawable.material_edit_text_error);
                    imgContactErrorIcon.setVisibility(View.VISIBLE);
                    txtContactError.setVisibility(View.VISIBLE);
                } else {
                    try {
                        // Saved before the views update, so the notifyDataSetChanged below rebinds
                        // every row from these new values.
                        SaveData.setFullName(activity, edtFullName.getText().toString());
                        SaveData.setPostMobile(activity, edtContactNumber.getText().toString());
                        viewHolder.txtMobile.setText(edtContactNumber.getText());
                        viewHolder.txtProfileName.setText(edtFullName.getText());
                        Glide.with(activity.getApplicationContext())
                                .asBitmap()
                                .load(DorroRixApplication.personalProfileBitmap)
                                .into(Objects.requireNonNull(btnEditationProfile));
                        // The stored picture is replaced only when a new bitmap exists, so saving
                        // without choosing an image keeps the earlier one.
                        if (DorroRixApplication.personalProfileBitmap != null) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            DorroRixApplication.personalProfileBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] byteArray = baos.toByteArray();
                            String encode = Base64.encodeToString(byteArray, Base64.DEFAULT);
                            SaveData.setPersonalProfile(activity, encode);
                        }
                        Glide.with(activity.getApplicationContext())
                                .asBitmap()
                                .load(DorroRixApplication.personalProfileBitmap)
                                .into(viewHolder.imgProfile);
                        // Rebinds every card, not just this one, because every card shows the same
                        // name, mobile and picture from SaveData.
                        notifyDataSetChanged();
                        if (!activity.isDestroyed() || !activity.isFinishing()) {
                            bottomSheetDialog.dismiss();
                        }
                        // Called after dismiss so the host can persist the frame data. If any
                        // earlier step throws, the empty catch skips both dismiss and this call,
                        // and the sheet stays open.
                        onItemClick.saveFrameData();
                    } catch (Exception e) {
                        //do nothing
                    }
                }
            });
            // The sheet is shown only if the activity is still alive. Otherwise the built sheet is
            // simply not shown.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                bottomSheetDialog.show();
            }
        }
    }

    /**
     * Holds one card's views. frmPost is the frame captured for share and download. btn_1 is edit,
     * btn_2 is share and btn_3 is download.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AspectRatioImageView imgPost;
        FrameLayout frmPost;
        AppCompatTextView txtProfileName, txtMobile, txtDesignation;
        CircleImageView imgProfile;
        LinearLayout btnWhatsAppShare, btnDownload, btnEditData, linWaterMark;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgPost = itemView.findViewById(R.id.imgPost);
            frmPost = itemView.findViewById(R.id.IMAGE);
            txtProfileName = itemView.findViewById(R.id.txtProfileName);
            txtMobile = itemView.findViewById(R.id.txtMobile);
            txtDesignation = itemView.findViewById(R.id.txtDesignation);
            imgProfile = itemView.findViewById(R.id.imgProfile);
            btnWhatsAppShare = itemView.findViewById(R.id.btn_2);
            btnDownload = itemView.findViewById(R.id.btn_3);
            btnEditData = itemView.findViewById(R.id.btn_1);
            linWaterMark = itemView.findViewById(R.id.linWaterMark);
        }
    }

    /**
     * Has to be called before any edit sheet action, because the sheet uses onItemClick without
     * checking it.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Copies the view's drawing cache into a new bitmap before turning caching off, since the
     * cached bitmap is released when caching is disabled. The view must already be laid out for
     * the cache to hold its pixels.
     */
    public static Bitmap getScreenShot(FrameLayout view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Each call reuses the same cache path and replaces the earlier screenshot. On an IOException
     * the partial file is deleted, so the caller's exists check skips sharing.
     */
    public void saveBitmap(Bitmap bitmap) {
        file = new File(activity.getCacheDir() + "/screenshot.png");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            file.delete();
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_try_again), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The new list is stored by reference, not copied. It must be an ArrayList, or the cast throws
     * ClassCastException.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateList(final List<PersonalPostModel.Banner> itemModel) {
        this.personalPostModelArrayList = (ArrayList<PersonalPostModel.Banner>) itemModel;
        notifyDataSetChanged();
    }

}
