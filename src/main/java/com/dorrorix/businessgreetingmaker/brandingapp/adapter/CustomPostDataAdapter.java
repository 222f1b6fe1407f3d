/*
 * Shows a grid of post templates and, on a click, makes sure the template's files are in a folder
 * named after its category id and id under AppUtil.getPostZip, downloading them when that folder
 * is missing or empty. Once the folder holds files, setDataNextActivity reads its response.json,
 * rewrites background, sticker and font references as absolute paths inside that folder, and opens
 * CustomPostEditActivity after an interstitial. The click handler and setDataNextActivity build
 * the folder path the same way, and each download callback calls setDataNextActivity with the
 * clicked item's ids and position. Templates whose cType is 3 skip all of this and open
 * FrameStoreActivity. The premium flag is read once, when the adapter is built.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostEditActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DownloadZipFileFromURLNew;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterInfoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Keeps the caller's list reference, so positions passed to setDataNextActivity index straight
 * into that list.
 */
public class CustomPostDataAdapter extends RecyclerView.Adapter<CustomPostDataAdapter.ViewHolder> {

    private static final String TAG = CustomPostDataAdapter.class.getSimpleName();
    private final Activity activity;
    private final List<CustomPostTemplateModel> customPostTemplateModel;
    /**
     * Read once in the constructor, so a later change to the saved premium flag only shows after a
     * new adapter is created.
     */
    private final boolean isCheckPremium;
    /**
     * Holds the text of the last response.json read; it is shared by every call of
     * setDataNextActivity.
     */
    private String responseJson;

    public CustomPostDataAdapter(Activity activity, List<CustomPostTemplateModel> customPostTemplateModel) {
        this.activity = activity;
        this.customPostTemplateModel = customPostTemplateModel;
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);

    }

    @Override
    public int getItemCount() {
        // A null list shows as zero items instead of failing.
        return (customPostTemplateModel != null) ? customPostTemplateModel.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivTemplateThumb;
        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(View view) {
            super(view);

            ivTemplateThumb = view.findViewById(R.id.ivThumb);
            tvFreeLabel = view.findViewById(R.id.tvFreeThumb);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frames_card_view_adpater, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Premium users never see the free label. For other users it is hidden when paidFree is 1
        // and shown for any other value, so paidFree 0 shows it.
        if (!isCheckPremium) {
            if (customPostTemplateModel.get(position).getPaidFree() == 1) {
                holder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }

        // Every branch loads the same icon URL and differs only in the placeholder picked from the
        // size string, matched case-insensitively. For example "1280:720" gets the landscape
        // placeholder. A null, empty or unlisted size falls back to the square placeholder.
        if (customPostTemplateModel.get(position).getSize() != null && !customPostTemplateModel.get(position).getSize().equalsIgnoreCase("")) {
            if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1080:1080")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_square_ration))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1080:1620") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("620:877")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_facebook_photo_ration))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1080:1920") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("2160:3840")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.icon_instagram_story))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1920:1080") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1280:720")|| customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1660:933")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_landscape_poster))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("820:360")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_linkedin_cover_ration))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("412:318")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_linkedin_post_ration))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("650:150")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_linkedin_video_ration))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("540:200")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_linkedin_square_ration))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("620:820")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_pinterest_ration))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("700:900")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_portrait_poster))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1275:1650")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_sheet_a))
                        .into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1650:1275")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_sheet_b))
                        .into(holder.ivTemplateThumb);
            } else {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                        .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_square_ration))
                        .into(holder.ivTemplateThumb);
            }
        } else {
            Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_square_ration))
                    .into(holder.ivTemplateThumb);
        }
        holder.itemView.setOnClickListener(view -> {
            // The template flow runs only while businessList has entries. Otherwise the three
            // flags are set and the user goes to BusinessCategoryActivity instead.
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                try {
                    // The null check comes first because cType is compared with ==, and comparing
                    // a null cType with 3 would throw while unboxing.
                    if (customPostTemplateModel.get(position).getCType() != null && customPostTemplateModel.get(position).getCType() == 3) {
                        AdManager.showInterstitialThen(
                                activity,
                                () -> {
                                    activity.startActivity(
                                            new Intent(activity, FrameStoreActivity.class));
                                });

                        // Returning here means a cType 3 template never checks, creates or
                        // downloads its folder.
                        return;
                    }
                } catch (Exception e) {
                    // An exception in the cType check is only logged. The click then goes on to
                    // the download path below.
                    Log.e(TAG, "Exception onBindViewHolder: " + e.getLocalizedMessage());
                }
                // The ids are joined with "_": categoryId 12 and id 5 give
                // "<postZip>12_5". The same path is rebuilt in setDataNextActivity, so both must
                // stay identical.
                String pathP = AppUtil.getPostZip(activity) + customPostTemplateModel.get(position).getCategoryId() + "_" + customPostTemplateModel.get(position).getId();
                File fileRead = new File(pathP);
                if (fileRead.exists()) {
                    // An empty or unlistable folder is deleted and downloaded again rather than
                    // opened.
                    String[] folderEntries = fileRead.list();
                    if (folderEntries == null || folderEntries.length == 0) {
                        if (new File(pathP).exists()) {
                            // File.delete removes a directory only when it is empty, which is the
                            // case the length check just found.
                            new File(pathP).delete();
                        }
                        // The download target is the folder path plus ".zip". The callback then
                        // runs setDataNextActivity, which reads the folder itself and not the zip.
                        new DownloadZipFileFromURLNew(
                                activity,
                                () ->
                                        setDataNextActivity(
                                                customPostTemplateModel
                                                        .get(position)
                                                        .getCategoryId(),
                                                customPostTemplateModel
                                                        .get(position)
                                                        .getId(),
                                                position))
                                .downloadFile(
                                        customPostTemplateModel.get(position).getZip(),
                                        fileRead.getAbsolutePath() + ".zip");
                    } else {
                        // A folder that already has entries is used as it is, with no download.
                        setDataNextActivity(customPostTemplateModel.get(position).getCategoryId(), customPostTemplateModel.get(position).getId(), position);
                    }
                } else {
                    if (!fileRead.exists()) {
                        // The folder is created before the download starts, so its path already
                        // exists when setDataNextActivity checks it later.
                        fileRead.mkdirs();
                    }
                    new DownloadZipFileFromURLNew(
                            activity,
                            () ->
                                    setDataNextActivity(
                                            customPostTemplateModel.get(position).getCategoryId(),
                                            customPostTemplateModel.get(position).getId(),
                                            position))
                            .downloadFile(
                                    customPostTemplateModel.get(position).getZip(),
                                    fileRead.getAbsolutePath() + ".zip");
                }

            } else {
                // These static flags are set before the start call, so code that reads them after
                // this point sees the new values.
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = true;
                DorroRixApplication.prefillPickedCategory = true;
                activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));

            }
        });
    }

    /**
     * Called directly for a cached folder or from a download callback. It returns without opening
     * the editor when the folder is missing, response.json cannot be read, the JSON is malformed,
     * the data list is empty, or there are more image files than pages or stickers to take them.
     * position must still index the same item in customPostTemplateModel, which supplies the size,
     * cType and paidFree extras.
     */
    public void setDataNextActivity(int categoryId, int postId, int position) {

        if (DownloadZipFileFromURLNew.dialogDownload != null) {
            // The shared download dialog is dismissed on both the cached path and the download
            // path.
            DownloadZipFileFromURLNew.dialogDownload.dismiss();
        }
        String filepath = AppUtil.getPostZip(activity) + categoryId + "_" + postId;
        File fileRead = new File(filepath);
        // When the folder does not exist, nothing happens and no message is shown.
        if (fileRead.exists()) {
            File f = new File(fileRead.getAbsolutePath(), "response.json");
            responseJson = null;
            try (FileReader fileReader = new FileReader(f); BufferedReader bufferedReader = new BufferedReader(fileReader)) {
                StringBuilder stringBuilder = new StringBuilder();
                String line = bufferedReader.readLine();
                while (line != null) {
                    // Each line gets "\n" added back, so the text ends with a newline, which the
                    // JSON parser ignores.
                    stringBuilder.append(line).append("\n");
                    line = bufferedReader.readLine();
                }
                bufferedReader.close();
                // This is a field, cleared before each read, so it is null whenever this read
                // fails.
                responseJson = stringBuilder.toString();
            } catch (IOException e) {
                Log.e(TAG, "IOException setDataNextActivity: " + e.getLocalizedMessage());
            }
            // On a read failure both the folder and its zip are removed. The next click then finds
            // no folder, calls mkdirs and downloads again.
            if (responseJson == null) {
                if (new File(filepath).exists()) {
                    AppUtil.deleteRecursive(new File(filepath));
                }
                if (new File(AppUtil.getPostZip(activity) + categoryId + "_" + postId + ".zip").exists()) {
                    new File(AppUtil.getPostZip(activity) + categoryId + "_" + postId + ".zip").delete();
                }
                return;
            }
            try {
                // Gson returns null for empty input, and the null check below catches that case.
                PosterInfoCustom info = new Gson().fromJson(responseJson, PosterInfoCustom.class);

                // With a null result or no pages, the method ends without opening anything or
                // logging.
                if (f.exists() && info != null && info.getData() != null && !info.getData().isEmpty()) {

                    ArrayList<PosterCoCustom> posterCoArr = info.getData();
                    // Text and sticker coordinates are taken only from the first page.
                    ArrayList<TextCoordinateData> textInfo = posterCoArr.get(0).getText_info();
                    ArrayList<ImageCoordinateData> logoInfo = posterCoArr.get(0).getSticker_info();

                    File directory = new File(fileRead.getAbsolutePath());
                    List<String> backNames = new ArrayList<>();
                    List<String> logoNames = new ArrayList<>();
                    // Only plain files whose names contain back_image or sticker_img are
                    // collected. Other files and any subfolders are ignored.
                    for (File file : Objects.requireNonNull(directory.listFiles())) {
                        if (file.isFile()) {
                            String fileName = file.getName();
                            if (fileName.contains("back_image")) {
                                backNames.add(fileName);
                            } else if (fileName.contains("sticker_img")) {
                                logoNames.add(fileName);
                            }
                        }
                    }
                    // Sorting by name pairs the i-th back_image file with the i-th page. Names are
                    // ordered by their number, so "back_image2" sorts before "back_image10".
                    Collections.sort(backNames, AppUtil::compareByNumber);
                    Collections.sort(logoNames, AppUtil::compareByNumber);
                    try {
                        // The i-th sorted background goes to page i. With 3 back_image files and 2
                        // pages, i = 2 throws, which is logged, and the editor is not opened. With
                        // fewer files than pages, the extra pages keep the value from the JSON.
                        for (int i = 0; i < backNames.size(); i++) {
                            posterCoArr.get(i).setBack_image(fileRead.getAbsolutePath() + "/" + backNames.get(i));
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Log.e(TAG, "IndexOutOfBoundsException setDataNextActivity: " + e.getLocalizedMessage());
                        return;
                    }
                    if (logoInfo != null) {
                        try {
                            // Sticker files are paired by index with the first page's sticker
                            // list, and overflow is handled the same way as for backgrounds.
                            for (int i = 0; i < logoNames.size(); i++) {
                                logoInfo.get(i).setSrc(fileRead.getAbsolutePath() + "/" + logoNames.get(i));
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.e(TAG, "IndexOutOfBoundsException setDataNextActivity: " + e.getLocalizedMessage());
                            return;
                        }
                    }

                    if (textInfo != null) {
                        List<String> fontPathList = new ArrayList<>();
                        for (int i = 0; i < textInfo.size(); i++) {
                            // Font names in the JSON are relative to the folder. A font
                            // "title.ttf" becomes "<folder>/title.ttf".
                            fontPathList.add(fileRead.getAbsolutePath() + File.separator + textInfo.get(i).getFont());
                        }

                        for (int i = 0; i < fontPathList.size(); i++) {
                            textInfo.get(i).setFont(fontPathList.get(i));
                        }
                    }
                    // The sticker and text lists passed as extras are the same objects that the
                    // first page of posterCoArr holds, already rewritten above.
                    Intent intent = new Intent(activity, CustomPostEditActivity.class);
                    intent.putExtra(AllConstants.CUSTOM_POST_ID, postId);
                    intent.putExtra(AllConstants.SIZE, customPostTemplateModel.get(position).getSize());
                    intent.putExtra(AllConstants.C_TYPE, customPostTemplateModel.get(position).getCType());
                    intent.putExtra(AllConstants.TYPE, customPostTemplateModel.get(position).getPaidFree());
                    intent.putParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE, posterCoArr);
                    intent.putParcelableArrayListExtra(AllConstants.STICKER_COORDINATE, logoInfo);
                    intent.putParcelableArrayListExtra(AllConstants.TEXT_COORDINATE, textInfo);
                    // startActivity waits until the interstitial flow runs its callback.
                    AdManager.showInterstitialThen(activity, () -> activity.startActivity(intent));
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged, and the folder is left in place.
                Log.e(TAG, "JsonSyntaxException setDataNextActivity: " + e.getLocalizedMessage());
            }
        }
    }

}
