/*
 * Shows custom post templates as a grid of thumbnails and, on tap, opens the template editor with
 * the template's unpacked files. onBindViewHolder picks a placeholder shape from the template's
 * size string and tags non-premium users' non-1 paidFree items with a label. A tap first checks
 * the shared business list, then either goes to the frame store or makes sure a cached folder
 * named "<categoryId>_<id>" exists and has files. If the folder is missing or empty, the zip is
 * fetched with a callback; otherwise setDataNextActivity runs directly. setDataNextActivity reads
 * response.json, points image, sticker and font entries at the local files, and starts
 * CustomPostEditActivity after an interstitial ad.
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
 * Holds the list by reference, so the caller's list and this adapter see the same items until
 * updateList swaps it.
 */
public class CustomPostTemplateAdapter extends RecyclerView.Adapter<CustomPostTemplateAdapter.ViewHolder> {

    public static final String TAG = CustomPostTemplateAdapter.class.getSimpleName();
    private final Activity activity;
    private List<CustomPostTemplateModel> customPostTemplateModel;
    /**
     * Read once when the adapter is built, so a premium change made later only shows after a new
     * adapter is created.
     */
    private final boolean isCheckPremium;
    /**
     * Kept as a field and reset to null on each setDataNextActivity call, so a failed read never
     * reuses the JSON text of an earlier template.
     */
    private String responseJson;

    public CustomPostTemplateAdapter(Activity activity, List<CustomPostTemplateModel> customPostTemplateModel) {
        this.activity = activity;
        this.customPostTemplateModel = customPostTemplateModel;
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    /**
     * Caches the thumbnail and label views so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView ivTemplateThumb;
        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTemplateThumb = itemView.findViewById(R.id.iv_template_thumb);
            tvFreeLabel = itemView.findViewById(R.id.tv_free_label);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_post_items_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty grid rather than failing.
        return (customPostTemplateModel != null) ? customPostTemplateModel.size() : 0;
    }

    /**
     * Keeps the given list itself and redraws every row, since no per-item change is known.
     */
    public void updateList(List<CustomPostTemplateModel> customPostTemplateModel) {
        this.customPostTemplateModel = customPostTemplateModel;
        notifyDataSetChanged();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Premium users never see the label. For others it is hidden only when paidFree is 1, so a
        // template with paidFree 0 or 2 shows it.
        if (!isCheckPremium) {
            if (customPostTemplateModel.get(position).getPaidFree() == 1) {
                holder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }
        Log.e(TAG, "onBindViewHolder: " + customPostTemplateModel.get(position).getSize());
        // Every branch loads the same icon URL; only the placeholder differs, chosen by a
        // case-insensitive match on the size string. Null or empty sizes fall back to the default
        // post placeholder.
        if (customPostTemplateModel.get(position).getSize() == null || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("")) {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img_place_holder_size_post))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1080:1080")) {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img_place_holder_size_post))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1080:1620") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("620:877")) {
            // Two sizes share this placeholder, so "1080:1620" and "620:877" show the same frame
            // while loading.
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_45))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1080:1920") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("2160:3840")) {
            // "1080:1920" and "2160:3840" both map to the 9:16 placeholder.
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_916))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1920:1080") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1280:720") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1660:933")) {
            // Any of the three listed sizes, such as "1280:720", uses the 16:9 placeholder.
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_169))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("820:360")) {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_cover_photo))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("412:318")) {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_facebook_ads_squat_version))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("650:150")) {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_linked_in_share_image))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("540:200")) {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_facebook_shared_ads))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("620:820")) {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_cover_pinterest))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("700:900")) {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_cover_photo_youtube))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1275:1650")) {
            // "1275:1650" gets the A4 placeholder and its swapped form "1650:1275" gets the A5 one
            // in the next branch.
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_a4))
                    .into(holder.ivTemplateThumb);
        } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1650:1275")) {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.aspect_ratio_a5))
                    .into(holder.ivTemplateThumb);
        } else {
            Glide
                    .with(activity.getApplicationContext())
                    .load(customPostTemplateModel.get(position).getIcon())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img_place_holder_size_post))
                    .into(holder.ivTemplateThumb);
        }

        // The listener captures the bind-time position and reads the item from the current list
        // when tapped.
        holder.itemView.setOnClickListener(view -> {
            // Without any saved business the template is not opened. The static flags are set
            // first so the category screen sees them when it starts.
            if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = true;
                DorroRixApplication.prefillPickedCategory = true;
                Intent intent = new Intent(activity, BusinessCategoryActivity.class);
                activity.startActivity(intent);
            } else {
                // A cType of 3 goes straight to the frame store after the interstitial finishes,
                // with no template download.
                if (customPostTemplateModel.get(position).getCType() == 3) {
                    Intent intent = new Intent(activity, FrameStoreActivity.class);
                    AdManager.showInterstitialAd(activity, () -> activity.startActivity(intent));
                } else {
                    // The cache folder name joins category and template id. For category 7 and
                    // template 42 this is the getPostZip path followed by "7_42".
                    String localPath = AppUtil.getPostZip(activity) + customPostTemplateModel.get(position).getCategoryId() + "_" + customPostTemplateModel.get(position).getId();
                    File fJson = new File(localPath);
                    if (fJson.exists()) {
                        // An empty or unlistable folder is treated as broken and downloaded again
                        String[] entries = fJson.list();
                        // list() returns null when the folder cannot be listed. Because the folder
                        // holds no entries here, a plain delete is enough to remove it before
                        // fetching again.
                        if (entries == null || entries.length == 0) {
                            File file = new File(localPath);
                            if (file.exists()) {
                                file.delete();
                            }
                            // The callback handed to the downloader is what later opens the
                            // editor; the zip path is the folder path with ".zip" appended, so
                            // "7_42" downloads to "7_42.zip".
                            DownloadZipFileFromURLNew downloadZipFileFromURLNew = new DownloadZipFileFromURLNew(activity, () -> setDataNextActivity(customPostTemplateModel.get(position).getCategoryId(), customPostTemplateModel.get(position).getId(), position));
                            downloadZipFileFromURLNew.downloadFile(customPostTemplateModel.get(position).getZip(), fJson.getAbsolutePath() + ".zip");
                        } else {
                            // A folder with at least one entry counts as already unpacked, so it
                            // is used without checking which files are present.
                            setDataNextActivity(customPostTemplateModel.get(position).getCategoryId(), customPostTemplateModel.get(position).getId(), position);
                        }
                    } else {
                        // Always true inside this branch. The folder is created before the
                        // download so the path already exists when the callback looks for it.
                        if (!fJson.exists()) {
                            fJson.mkdirs();
                        }
                        DownloadZipFileFromURLNew downloadZipFileFromURLNew = new DownloadZipFileFromURLNew(activity, () -> setDataNextActivity(customPostTemplateModel.get(position).getCategoryId(), customPostTemplateModel.get(position).getId(), position));
                        downloadZipFileFromURLNew.downloadFile(customPostTemplateModel.get(position).getZip(), fJson.getAbsolutePath() + ".zip");
                    }
                }
            }
        });
    }

    /**
     * Runs either directly on tap or as the download callback. It closes the shared download
     * dialog first, but only while the activity is alive, because dismissing a dialog of a
     * destroyed activity is not allowed.
     */
    private void setDataNextActivity(int catID, int customPostID, int position) {
        if (DownloadZipFileFromURLNew.dialogDownload != null && DownloadZipFileFromURLNew.dialogDownload.isShowing() && !activity.isDestroyed()) {
            DownloadZipFileFromURLNew.dialogDownload.dismiss();
        }
        String localPath = AppUtil.getPostZip(activity) + catID + "_" + customPostID;
        File fJson = new File(localPath);
        // If the folder is gone, nothing happens and no screen opens.
        if (fJson.exists()) {
            BufferedReader reader;
            File jsonFile = new File(fJson.getAbsolutePath(), "response.json");
            responseJson = null;
            try {
                // Reads response.json line by line and appends a newline to each, so the text
                // keeps its line breaks for Gson.
                reader = new BufferedReader(new FileReader(jsonFile));
                StringBuilder builder = new StringBuilder();
                String line = reader.readLine();
                while (line != null) {
                    builder.append(line).append("\n");
                    line = reader.readLine();
                }
                reader.close();
                responseJson = builder.toString();
            } catch (IOException e) {
                Log.e(TAG, "IOException setDataNextActivity: " + e.getLocalizedMessage());
            }
            if (responseJson != null) {
                try {
                    PosterInfoCustom posterInfoCustom = new Gson().fromJson(responseJson, PosterInfoCustom.class);
                    // Needs at least one data entry, because text and sticker info are taken only
                    // from the first entry; otherwise the method ends without opening the editor.
                    if (jsonFile.exists() && posterInfoCustom != null && posterInfoCustom.getData() != null && !posterInfoCustom.getData().isEmpty()) {
                        ArrayList<PosterCoCustom> customPostCoordinateData = posterInfoCustom.getData();
                        ArrayList<TextCoordinateData> textCoordinateData = customPostCoordinateData.get(0).getText_info();
                        ArrayList<ImageCoordinateData> imageCoordinateData = customPostCoordinateData.get(0).getSticker_info();
                        File f = new File(fJson.getAbsolutePath());

                        ArrayList<String> mListImageBackgroundPath = new ArrayList<>();
                        ArrayList<String> mListImagePath = new ArrayList<>();

                        // Objects.requireNonNull throws if the folder cannot be listed. Only plain
                        // files are checked, and the name test is a substring match, so
                        // "back_image_2.png" counts as a background and subfolders are skipped.
                        for (File file : Objects.requireNonNull(f.listFiles())) {
                            if (file.isFile()) {
                                String name = file.getName();

                                if (name.contains("back_image")) {
                                    mListImageBackgroundPath.add(name);
                                } else if (name.contains("sticker_img")) {
                                    mListImagePath.add(name);
                                }
                            }
                        }

                        // Both lists are ordered with AppUtil.compareByNumber so the i-th file
                        // lines up with the i-th coordinate entry below.
                        Collections.sort(mListImageBackgroundPath, AppUtil::compareByNumber);
                        Collections.sort(mListImagePath, AppUtil::compareByNumber);

                        // Background file i is stored on data entry i as an absolute path. More
                        // background files than data entries throws, which is logged and stops the
                        // method without opening the editor.
                        for (int i = 0; i < mListImageBackgroundPath.size(); i++) {
                            try {
                                customPostCoordinateData.get(i).setBack_image(fJson.getAbsolutePath() + "/" + mListImageBackgroundPath.get(i));
                            } catch (IndexOutOfBoundsException e) {
                                Log.e(TAG, "IndexOutOfBoundsException setDataNextActivity: " + e.getLocalizedMessage());
                                return;
                            }
                        }
                        // Sticker files are matched by index to the first entry's sticker_info. As
                        // with backgrounds, an extra file aborts the whole open.
                        if (imageCoordinateData != null) {
                            for (int j = 0; j < mListImagePath.size(); j++) {
                                try {
                                    imageCoordinateData.get(j).setSrc(fJson.getAbsolutePath() + "/" + mListImagePath.get(j));
                                } catch (IndexOutOfBoundsException e) {
                                    Log.e(TAG, "IndexOutOfBoundsException setDataNextActivity: " + e.getLocalizedMessage());
                                    return;
                                }
                            }
                        }
                        // Each font name in the JSON is relative to the template folder and is
                        // turned into an absolute path, so a font "a.ttf" becomes
                        // "<folder>/a.ttf". The paths are built first and written back in a second
                        // pass.
                        if (textCoordinateData != null) {
                            ArrayList<String> fontDataList = new ArrayList<>();
                            for (int i = 0; i < textCoordinateData.size(); i++) {
                                fontDataList.add(fJson.getAbsolutePath() + File.separator + textCoordinateData.get(i).getFont());
                            }
                            for (int i = 0; i < fontDataList.size(); i++) {
                                textCoordinateData.get(i).setFont(fontDataList.get(i));
                            }
                        }

                        // Size, cType and paidFree come from the adapter's list at the captured
                        // position, while the coordinate lists carry the local paths set above.
                        Intent intent = new Intent(activity, CustomPostEditActivity.class);
                        intent.putExtra(AllConstants.CUSTOM_POST_ID, customPostID);
                        intent.putExtra(AllConstants.SIZE, customPostTemplateModel.get(position).getSize());
                        intent.putExtra(AllConstants.C_TYPE, customPostTemplateModel.get(position).getCType());
                        intent.putExtra(AllConstants.TYPE, customPostTemplateModel.get(position).getPaidFree());
                        intent.putParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE, customPostCoordinateData);
                        intent.putParcelableArrayListExtra(AllConstants.STICKER_COORDINATE, imageCoordinateData);
                        intent.putParcelableArrayListExtra(AllConstants.TEXT_COORDINATE, textCoordinateData);
                        // The editor starts only through the ad manager's callback, after the
                        // interstitial step.
                        AdManager.showInterstitialAd(activity, () -> activity.startActivity(intent));
                    }
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is only logged; the cached folder is kept, so a later tap
                    // parses the same file again.
                    Log.e(TAG, "JsonSyntaxException setDataNextActivity: " + e.getLocalizedMessage());
                }
            } else {
                // When response.json could not be read, both the folder and its zip are removed so
                // the next tap downloads the template from scratch.
                if (new File(localPath).exists()) {
                    AppUtil.deleteRecursive(new File(localPath));
                }
                // The zip path is rebuilt from the same "<categoryId>_<id>" name with ".zip",
                // matching the path given to the downloader.
                if (new File(AppUtil.getPostZip(activity) + catID + "_" + customPostID + ".zip").exists()) {
                    new File(AppUtil.getPostZip(activity) + catID + "_" + customPostID + ".zip").delete();
                }
            }
        }
    }
}
