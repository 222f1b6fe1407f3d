/*
 * Shows a grid of frame thumbnails, lets the user delete frames through a server call, and opens
 * one frame in FrameEditActivity from its local unpacked files. When frameType is 1, a tap
 * downloads the frame zip if its folder is missing or empty. setDataNextActivity then reads
 * response.json from that folder, maps the back image, sticker image and font files to the parsed
 * entries, and passes them in the Intent. When frameType is 2, a tap on the delete icon opens a
 * confirm dialog, then calls the delete API, then removes the frame from both the cached business
 * list and this adapter's list.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameEditActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DownloadZipFileFromURLNew;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.FrameStoreModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterInfoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;

import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import com.squareup.picasso.Picasso;

/**
 * One adapter instance serves a single frameType for all rows, so visibility and click behaviour
 * are the same for every item.
 */
public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.ViewHolder> {

    /**
     * Log tag used for every error logged in this adapter.
     */
    public static final String TAG = FrameListAdapter.class.getSimpleName();
    @NonNull
    Activity activity;
    /**
     * Chooses the row mode: 0 and 1 hide both icons, 2 shows the delete icon, and only 1 opens a
     * frame on tap.
     */
    int frameType;
    /**
     * Backing list shared with the caller until updateList replaces it; callDeleteApi removes
     * entries from it directly.
     */
    ArrayList<FrameStoreModel> frameStoreModelArrayList;

    /**
     * Assigned in onBindViewHolder, so callDeleteApi relies on at least one row having been bound
     * first.
     */
    private APIInterface apiInterface;
    /**
     * Holds the text of the last response.json read; reset to null before each read so a failed
     * read is detectable.
     */
    private String responseJson;


    /**
     * Stores the list reference as passed; the caller's later changes to that list show up here
     * after a notify.
     */
    public FrameListAdapter(@NonNull Activity activity, int frameType, ArrayList<FrameStoreModel> frameStoreModelArrayList) {
        this.activity = activity;
        this.frameType = frameType;
        this.frameStoreModelArrayList = frameStoreModelArrayList;
    }


    /**
     * Builds a non-cancelable confirm dialog from the shared delete layout, with the loading row
     * hidden and both buttons shown; only the Delete button goes on to callDeleteApi for the same
     * position.
     */
    @SuppressLint("SetTextI18n")
    public void dialogDeleteAccount(int position) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_delete_account);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatImageView icon = dialog.findViewById(R.id.icon);
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_title);
        AppCompatTextView tvMessage = dialog.findViewById(R.id.tv_message);
        AppCompatTextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        AppCompatTextView tvDelete = dialog.findViewById(R.id.tv_delete);
        LinearLayout layCancel = dialog.findViewById(R.id.lay_cancel);
        LinearLayout layDel = dialog.findViewById(R.id.lay_delete);
        RelativeLayout layTvLoad = dialog.findViewById(R.id.lay_text_load);

        icon.setImageResource(R.drawable.ic_delete); // Set delete icon

        tvTitle.setText("Delete Frame");
        tvMessage.setText("Are you sure, you want to delete this frame?");
        btnCancel.setText("Cancel");
        tvDelete.setText("Delete");
        layCancel.setVisibility(View.VISIBLE);
        layDel.setVisibility(View.VISIBLE);
        layTvLoad.setVisibility(View.GONE);

        dialog.findViewById(R.id.lay_cancel).setOnClickListener(v -> dialog.dismiss());
        // The dialog is dismissed before the network call starts, so callDeleteApi can show its
        // own loading dialog.
        dialog.findViewById(R.id.lay_delete).setOnClickListener(v -> {
            dialog.dismiss();
            callDeleteApi(position);
        });
        // Android cannot show a dialog on a finishing or destroyed activity, so the show is
        // skipped in that case.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Shows a blocking loading dialog, sends the delete request for the frame at position, and on
     * a successful flag updates the saved business list and this list.
     */
    private void callDeleteApi(int position) {
        // With no connection, the user gets a toast and no dialog or request is made.
        if (!AppUtil.isOnline(activity)) {
            Toast.makeText(activity, R.string.txt_connection_error, Toast.LENGTH_SHORT).show();
            return;
        }

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_cus_loading);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        if (!activity.isDestroyed() && !activity.isFinishing()) {
            dialog.show();
        }

        // The request carries the base_url resource joined with DorroRixApplication.emptyText, a
        // fixed value of 55, and the frame's id; the callback runs later, so the list entry at
        // position is read again there.
        apiInterface.deleteMyFrame(activity.getResources().getString(R.string.base_url) + DorroRixApplication.emptyText, String.valueOf(55), frameStoreModelArrayList.get(position).getId()).enqueue(new Callback<ResponseModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    // Only a successful HTTP status with a body whose flag is true counts as
                    // deleted; any other response just closes the loading dialog.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // Reloads the business list from SaveData before editing it, so the
                        // removal applies to the stored copy rather than whatever was in memory.
                        DorroRixApplication.businessList = SaveData.getBusinessListData(activity);
                        // Drop the deleted frame from the cached business list
                        for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                            if (DorroRixApplication.businessList.get(i).getId().equals(frameStoreModelArrayList.get(position).getBusinessId())) {
                                for (int k = 0; k < DorroRixApplication.businessList.get(i).getFrame().size(); k++) {
                                    if (frameStoreModelArrayList.get(position).getId().equals(DorroRixApplication.businessList.get(i).getFrame().get(k).getId())) {
                                        DorroRixApplication.businessList.get(i).getFrame().remove(k);
                                    }
                                }
                            }
                        }

                        // Saves the edited list back so the removal persists beyond this screen.
                        SaveData.saveBusinessListData(DorroRixApplication.businessList, activity);

                        // Removes the local entry only after the cache edit, because the loops
                        // above still read this entry's ids.
                        frameStoreModelArrayList.remove(position);

                        if (dialog.isShowing() && !activity.isDestroyed()) {
                            dialog.dismiss();
                        }
                        // A full refresh rebinds every row, so each click listener captures its
                        // new position after the removal.
                        notifyDataSetChanged();

                    } else if (dialog.isShowing() && !activity.isDestroyed()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception here is only logged; the list is not changed past the point of
                    // failure.
                    Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                }
            }

            // Network failure closes the loading dialog and shows a generic toast; neither list is
            // changed.
            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                if (dialog.isShowing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
                Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list reads as an empty grid instead of throwing.
        return frameStoreModelArrayList != null ? frameStoreModelArrayList.size() : 0;
    }


    /**
     * Replaces the backing list reference and redraws all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateList(@NonNull ArrayList<FrameStoreModel> frameStoreModelArrayList) {
        this.frameStoreModelArrayList = frameStoreModelArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_post_new without attaching it, as RecyclerView requires.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Creates the API client on each bind, which is what makes apiInterface available to
        // callDeleteApi.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Only frame type 2 shows the delete button
        if (frameType == 1) {
            holder.ivPremium.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
        } else if (frameType == 0) {
            holder.ivPremium.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
        } else if (frameType == 2) {
            holder.ivPremium.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }

        // Loads the thumbnail URL with app_bg_4 shown until the image arrives.
        Picasso.get().load(frameStoreModelArrayList.get(position).getThumb()).placeholder(ContextCompat.getDrawable(activity, R.drawable.app_bg_4)).into(holder.ivImageFrame);

        // The delete icon is visible only for frameType 2, so only those rows can reach the
        // confirm dialog.
        holder.ivDelete.setOnClickListener(v -> dialogDeleteAccount(position));

        holder.itemView.setOnClickListener(v -> {
            // Taps do nothing unless frameType is 1.
            if (frameType == 1) {
                // Guards against a position captured before the list shrank.
                if (frameStoreModelArrayList.size() > position) {
                    // The frame lives in a folder named by its id under AppUtil.getFrameZip; the
                    // download target is that same path with ".zip" added.
                    String filePath = AppUtil.getFrameZip(activity) + frameStoreModelArrayList.get(position).getId();
                    File file = new File(filePath);
                    if (file.exists()) {
                        // An empty frame folder is downloaded again
                        String[] contents = file.list();
                        // File.list returns null when the path cannot be listed, which is treated
                        // the same as an empty folder.
                        if (contents == null || contents.length == 0) {
                            if (new File(filePath).exists()) {
                                new File(filePath).delete();
                            }

                            // After the download finishes, the callback opens the editor;
                            // setDataNextActivity reads from the folder, not from the .zip file.
                            DownloadZipFileFromURLNew downloadZipFileFromURLNew = new DownloadZipFileFromURLNew(activity, () -> setDataNextActivity(frameStoreModelArrayList.get(position).getId())
                            );
                            downloadZipFileFromURLNew.downloadFile(frameStoreModelArrayList.get(position).getZip(), file.getAbsolutePath() + ".zip");

                        } else {
                            // Folder already has files, so the editor opens at once with no
                            // network use.
                            setDataNextActivity(frameStoreModelArrayList.get(position).getId());
                        }
                    } else {
                        // No folder yet: it is created first, then the zip is fetched next to it
                        // and the editor opens when the download completes.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        DownloadZipFileFromURLNew downloadZipFileFromURLNew = new DownloadZipFileFromURLNew(activity, () -> setDataNextActivity(frameStoreModelArrayList.get(position).getId())
                        );
                        downloadZipFileFromURLNew.downloadFile(frameStoreModelArrayList.get(position).getZip(), file.getAbsolutePath() + ".zip");
                    }
                }
            }
        });
    }


    /**
     * Runs either right after a download or directly from a tap. It loads response.json from the
     * frame folder, ties local file paths into the parsed data, and starts FrameEditActivity; any
     * missing or mismatched data returns without starting it.
     */
    private void setDataNextActivity(int frameId) {
        try {
            // dialogDownload is a static field, so it is dismissed here whenever it exists, even
            // when no download preceded this call.
            if (DownloadZipFileFromURLNew.dialogDownload != null) {
                if (!activity.isDestroyed()) {
                    DownloadZipFileFromURLNew.dialogDownload.dismiss();
                }
            }

            String filePath = AppUtil.getFrameZip(activity) + frameId;
            File filezip = new File(filePath);
            // A missing folder ends the call quietly with no editor and no cleanup.
            if (!filezip.exists()) {
                return;
            }
            // Reads the whole file line by line, adding "\n" after each line, so the text Gson
            // parses keeps the file's line structure.
            File jsonFile = new File(filezip.getAbsolutePath(), "response.json");
            responseJson = null;
            try {
                FileReader fileReader = new FileReader(jsonFile);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line = bufferedReader.readLine();
                while (line != null) {
                    stringBuilder.append(line).append("\n");
                    line = bufferedReader.readLine();
                }
                bufferedReader.close();
                responseJson = stringBuilder.toString();
            } catch (IOException e) {
                Log.e(TAG, "IOException setDataNextActivity: " + e.getLocalizedMessage());
            }
            // Unreadable frame data: remove the folder and zip so they get downloaded again
            if (responseJson == null) {
                if (new File(AppUtil.getFrameZip(activity) + frameId).exists()) {
                    AppUtil.deleteRecursive(new File(AppUtil.getFrameZip(activity) + frameId));
                }
                if (new File(AppUtil.getFrameZip(activity) + frameId + ".zip").exists()) {
                    new File(AppUtil.getFrameZip(activity) + frameId + ".zip").delete();
                }
                return;
            }

            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Gson maps the JSON onto PosterInfoCustom; JSON that is not well formed throws
            // JsonSyntaxException, which the outer catch logs.
            PosterInfoCustom posterInfo = gson.fromJson(responseJson, PosterInfoCustom.class);
            if (jsonFile.exists()) {
                // No usable entries means there is nothing to edit, so the editor is not opened.
                if (posterInfo == null || posterInfo.getData() == null || posterInfo.getData().isEmpty()) {
                    return;
                }
                ArrayList<PosterCoCustom> posterCoTempArraylist = posterInfo.getData();

                // Text and sticker layers come only from the first entry, while back images are
                // assigned across all entries by index.
                ArrayList<TextCoordinateData> textInfo = posterCoTempArraylist.get(0).getText_info();
                ArrayList<ImageCoordinateData> imageCoordinateData = posterCoTempArraylist.get(0).getSticker_info();

                File poFolder = new File(filezip.getAbsolutePath());

                ArrayList<String> imageFileNames = new ArrayList<>();
                ArrayList<String> overlayFileNames = new ArrayList<>();

                // Files are grouped by name: "back_image" files become entry backgrounds and
                // "sticker_img" files become sticker sources; others and subfolders are ignored.
                for (File file : Objects.requireNonNull(poFolder.listFiles())) {
                    if (file.isFile()) {
                        String fileName = file.getName();
                        if (fileName.contains("back_image")) {
                            imageFileNames.add(fileName);
                        } else if (fileName.contains("sticker_img")) {
                            overlayFileNames.add(fileName);
                        }
                    }
                }

                // Sorted order decides which file goes to which entry. The sort is by the number in
                // the name, so "back_image2" comes before "back_image10".
                Collections.sort(imageFileNames, AppUtil::compareByNumber);
                Collections.sort(overlayFileNames, AppUtil::compareByNumber);

                // The i-th sorted back image goes to entry i. For example, three back image files
                // but two entries makes get(2) throw, and the editor is not opened.
                try {
                    for (int i = 0; i < imageFileNames.size(); i++) {
                        posterCoTempArraylist.get(i).setBack_image(filezip.getAbsolutePath() + "/" + imageFileNames.get(i));
                    }
                } catch (IndexOutOfBoundsException e) {
                    Log.e(TAG, "IndexOutOfBoundsException setDataNextActivity: " + e.getLocalizedMessage());
                    return;
                }

                // Sticker files match sticker_info items in the same index order; more files than
                // items ends the call the same way as above.
                if (imageCoordinateData != null) {
                    try {
                        for (int i = 0; i < overlayFileNames.size(); i++) {
                            imageCoordinateData.get(i).setSrc(filezip.getAbsolutePath() + "/" + overlayFileNames.get(i));
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Log.e(TAG, "IndexOutOfBoundsException2 setDataNextActivity: " + e.getLocalizedMessage());
                        return;
                    }
                }
                // Builds full font paths in text order, skipping null fonts, then writes them back
                // to the non-null items.
                if (textInfo != null) {
                    ArrayList<String> fontList = new ArrayList<>();

                    for (int i = 0; i < textInfo.size(); i++) {
                        try {
                            if (textInfo.get(i).getFont() != null) {
                                try {
                                    fontList.add(filezip.getAbsolutePath() + File.separator + textInfo.get(i).getFont());
                                } catch (Exception e) {
                                    Log.e(TAG, "Exception setDataNextActivity3: " + e.getLocalizedMessage());
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Exception setDataNextActivity4: " + e.getLocalizedMessage());
                        }
                    }

                    // Example: fonts [a.ttf, null, b.ttf] give fontList [dir/a.ttf, dir/b.ttf];
                    // item 0 gets dir/a.ttf, item 1 stays null, item 2 gets dir/b.ttf.
                    int fontIndex = 0;
                    for (int i = 0; i < textInfo.size() && fontIndex < fontList.size(); i++) {
                        if (textInfo.get(i).getFont() != null) {
                            textInfo.get(i).setFont(fontList.get(fontIndex++));
                        }
                    }
                }

                // The editor gets the frame id, this adapter's frameType and the three coordinate
                // lists as parcelable extras, with their paths now pointing at local files.
                Intent intent = new Intent(activity, FrameEditActivity.class);
                intent.putExtra(AllConstants.CUSTOM_POST_ID, frameId);
                intent.putExtra(AllConstants.FRAME_TYPE, frameType);
                intent.putParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE, posterCoTempArraylist);
                intent.putParcelableArrayListExtra(AllConstants.STICKER_COORDINATE, imageCoordinateData);
                intent.putParcelableArrayListExtra(AllConstants.TEXT_COORDINATE, textInfo);
                activity.startActivity(intent);
            }
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "JsonSyntaxException4 setDataNextActivity: " + e.getLocalizedMessage());
        }
    }

    /**
     * Holds the row views; imgAnimationFrame is looked up but this adapter never sets it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView ivImageFrame;
        AppCompatImageView ivPremium;
        AppCompatImageView ivDelete;
        LottieAnimationView imgAnimationFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImageFrame = itemView.findViewById(R.id.iv_frame_item);
            ivPremium = itemView.findViewById(R.id.iv_post_item_premium);
            ivDelete = itemView.findViewById(R.id.iv_post_item_delete);
            imgAnimationFrame = itemView.findViewById(R.id.animationSpin);

        }
    }
}
