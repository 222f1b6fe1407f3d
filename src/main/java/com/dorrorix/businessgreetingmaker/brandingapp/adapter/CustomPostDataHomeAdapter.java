/*
 * Shows a grid of post templates and, on tap, sends the user to one of three places. With no saved
 * businesses it opens business category picking instead of a template. A template whose cType is 3
 * opens the frame store after an interstitial ad. Any other template needs a local folder named by
 * category and id; when that folder is missing or empty, the zip is downloaded beside it and the
 * download callback calls setDataNextActivity. That method reads the folder's response.json,
 * points the image, sticker and font entries at local files, and starts the editor with them as
 * extras. When the app is on its search screen, a tap can also move the parent category to the
 * front of a recent-search list capped at 10.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceNewModel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterInfoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Binds one grid cell per entry of the template list. The category list is only read at
 * tempPosition, to build the recent-search record.
 */
public class CustomPostDataHomeAdapter extends RecyclerView.Adapter<CustomPostDataHomeAdapter.ViewHolder> {

    private static final String TAG = CustomPostDataHomeAdapter.class.getSimpleName();
    private final Activity activity;
    /**
     * Holds the text of the last response.json read. It is reset to null before each read, so null
     * afterwards means the read failed.
     */
    private String responseJson;
    /**
     * Drives the grid: getItemCount returns its size, and every bind and click indexes it by
     * adapter position.
     */
    private final List<CustomPostTemplateModel> customPostTemplateModel;
    /**
     * Only the entry at tempPosition is used, as the source of the id, name and total page count
     * saved to recent searches.
     */
    private final List<BannerVideoModel.Category> customPostModel;
    private final int tempPosition;

    /**
     * The premium flag is read once in the constructor, so a change in SaveData is not seen until
     * a new adapter is built.
     */
    private final boolean isCheckPremium;

    /**
     * Both lists are kept as passed, not copied, so the caller and the adapter share them.
     */
    public CustomPostDataHomeAdapter(Activity activity, List<BannerVideoModel.Category> customPostModel, List<CustomPostTemplateModel> customPostTemplateModel, int tempPosition) {
        this.activity = activity;
        this.customPostModel = customPostModel;
        this.customPostTemplateModel = customPostTemplateModel;
        this.tempPosition = tempPosition;

        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_item_grid_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The free label is shown only to non-premium users, and only on items whose paid/free
        // value is not 1. For example, a value of 0 shows the label and a value of 1 hides it.
        // Premium users never see it.
        if (!isCheckPremium) {
            if (customPostTemplateModel.get(position).getPaidFree() == 1) {
                holder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }

        // The size string is matched case-insensitively to pick a placeholder of matching shape,
        // shown until the icon loads. For example, "1080:1620" and "620:877" share the 731x1038
        // placeholder. Glide is given the application context, so the load is not tied to this
        // activity.
        if (customPostTemplateModel.get(position).getSize() != null && !customPostTemplateModel.get(position).getSize().equalsIgnoreCase("")) {
            if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1080:1080")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_320_320)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1080:1620") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("620:877")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_731_1038)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1080:1920") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("2160:3840")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_320_568)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1920:1080") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1280:720") || customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1660:933")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_568_320)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("820:360")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_820_360)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("412:318")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_412_318)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("650:150")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_650_150)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("540:200")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_540_200)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("620:820")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_620_820)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("700:900")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_700_900)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1275:1650")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1275_1650)).into(holder.ivTemplateThumb);
            } else if (customPostTemplateModel.get(position).getSize().equalsIgnoreCase("1650:1275")) {
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_1650_1275)).into(holder.ivTemplateThumb);
            } else {
                // A size string that matches none of the listed ratios falls back to the square
                // placeholder.
                Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_320_320)).into(holder.ivTemplateThumb);
            }
        } else {
            // A null or empty size also uses the square placeholder.
            Glide.with(activity.getApplicationContext()).load(customPostTemplateModel.get(position).getIcon()).placeholder(ContextCompat.getDrawable(activity, R.drawable.place_holder_320_320)).into(holder.ivTemplateThumb);
        }

        holder.itemView.setOnClickListener(v -> {
            // Opening any template requires at least one saved business. Otherwise the else branch
            // sends the user to pick a business category.
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                // cType 3 opens the frame store instead of a template. The return below also skips
                // recording the recent search.
                if (customPostTemplateModel.get(position).getCType() == 3) {
                    AdManager.showInterstitialAd(activity, () -> {
                        Intent mIntent = new Intent(activity, FrameStoreActivity.class);
                        activity.startActivity(mIntent);
                    });
                    return;
                } else {
                    // The folder path is the AppUtil.getPostZip string followed by category id,
                    // "_" and then id. For example, category 12 and id 345 end in "12_345".
                    // setDataNextActivity rebuilds the same path, so both places must stay in
                    // step.
                    String postPath = AppUtil.getPostZip(activity) + customPostTemplateModel.get(position).getCategoryId() + "_" + customPostTemplateModel.get(position).getId();
                    File zipFolder = new File(postPath);
                    // An existing folder is treated as already extracted unless it has no entries.
                    if (zipFolder.exists()) {
                        // The folder's entries are counted, so an empty or unlistable folder
                        // counts as empty and triggers a fresh download.
                        String[] folderEntries = zipFolder.list();
                        long fileSize = folderEntries == null ? 0 : folderEntries.length;
                        if (fileSize == 0) {
                            // Removes the empty folder so the fresh download starts from a clean
                            // state. The download target is the sibling path ending in ".zip", not
                            // the folder itself.
                            if (new File(postPath).exists()) {
                                new File(postPath).delete();
                            }
                            // The callback given to the downloader calls setDataNextActivity for
                            // this item's category and id.
                            DownloadZipFileFromURLNew zipFileFromURL = new DownloadZipFileFromURLNew(activity, () -> {
                                setDataNextActivity(customPostTemplateModel.get(position).getCategoryId(), customPostTemplateModel.get(position).getId(), position);
                            });
                            zipFileFromURL.downloadFile(customPostTemplateModel.get(position).getZip(), zipFolder.getAbsolutePath() + ".zip");
                            // Returning here skips the recent-search block below for this path.
                            return;
                        } else {
                            // A non-empty folder is reused as is, and the editor is prepared
                            // without any download.
                            setDataNextActivity(customPostTemplateModel.get(position).getCategoryId(), customPostTemplateModel.get(position).getId(), position);
                        }
                    } else {
                        if (!zipFolder.exists()) {
                            // Creates the folder, including any missing parents, before the zip is
                            // fetched to the ".zip" path beside it.
                            zipFolder.mkdirs();
                        }

                        DownloadZipFileFromURLNew zipFileFromURL = new DownloadZipFileFromURLNew(activity, () -> {
                            setDataNextActivity(customPostTemplateModel.get(position).getCategoryId(), customPostTemplateModel.get(position).getId(), position);
                        });
                        zipFileFromURL.downloadFile(customPostTemplateModel.get(position).getZip(), zipFolder.getAbsolutePath() + ".zip");
                    }
                }
            } else {
                // With no saved business, these static application flags are set to the values
                // shown and the business category screen opens instead of any template.
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = true;
                DorroRixApplication.prefillPickedCategory = true;
                activity.startActivity(new Intent(activity, BusinessCategoryActivity.class));
            }
            // This block runs only when no earlier branch returned. That covers the
            // business-category path, the reused-folder path and the fresh-folder path, where the
            // download may still be running.
            if (DorroRixApplication.inSearchScreen) {
                List<SearchPreferenceNewModel> searchPreferenceModelList;
                // A null result from the stored search list starts a new empty list.
                if (SaveData.getSearchDataNew(activity) != null) {
                    searchPreferenceModelList = SaveData.getSearchDataNew(activity);
                } else {
                    searchPreferenceModelList = new ArrayList<>();
                }
                // The record describes the parent category at tempPosition, not the tapped
                // template, and is tagged with the type "custom".
                SearchPreferenceNewModel model = new SearchPreferenceNewModel(customPostModel.get(tempPosition).getId(), customPostModel.get(tempPosition).getName(), customPostModel.get(tempPosition).getTotalPage(), "custom");
                try {
                    // Removes at most one entry that has the same id and a case-insensitively
                    // equal type, so repeating a search moves it to the front instead of
                    // duplicating it.
                    for (int i = 0; i < searchPreferenceModelList.size(); i++) {
                        if (searchPreferenceModelList.get(i).getId().equals(model.getId())
                                && searchPreferenceModelList.get(i).getCategoryType().equalsIgnoreCase(model.getCategoryType())) {
                            searchPreferenceModelList.remove(i);
                            break;
                        }
                    }
                    searchPreferenceModelList.add(0, model);
                    // Keeps at most 10 entries. For example, 10 stored entries with no match
                    // become 11 after the insert, and the oldest, last one is dropped. With a
                    // match the count goes 10, then 9, then 10, and nothing is trimmed.
                    if (searchPreferenceModelList.size() > 10) {
                        searchPreferenceModelList.remove(searchPreferenceModelList.size() - 1);
                    }
                    SaveData.setSearchDataNew(searchPreferenceModelList, activity);
                    DorroRixApplication.recentSearchesChanged = true;
                } catch (Exception e) {
                    Log.e(TAG, "Exception onBindViewHolder: " + e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Runs after a download finishes or when a folder is reused. It dismisses the downloader's
     * shared dialog and rebuilds the same folder path as the click handler. It then reads
     * response.json, and on a read failure it deletes both the folder and the zip so the next tap
     * downloads again. It fills in local file paths and opens the editor after an ad. If the
     * folder does not exist, nothing happens.
     */
    private void setDataNextActivity(final int catId, final int id, final int position) {
        // The dialog is a static field of the downloader, and it is dismissed on every path,
        // including when no download ran.
        Dialog dialogDownload = DownloadZipFileFromURLNew.dialogDownload;
        if (dialogDownload != null)
            dialogDownload.dismiss();
        String postPath = AppUtil.getPostZip(activity) + catId + "_" + id;
        File zipFolder = new File(postPath);
        if (zipFolder.exists()) {
            File file = new File(zipFolder.getAbsolutePath(), "response.json");
            // Cleared so text left over from an earlier template cannot be used if this read
            // fails.
            responseJson = null;
            try {
                BufferedReader reader = new BufferedReader(new FileReader(file));
                String line = reader.readLine();
                StringBuilder sb = new StringBuilder();
                while (line != null) {
                    // Lines are joined with "\n", which leaves a trailing newline; Gson ignores
                    // it.
                    sb.append(line).append("\n");
                    line = reader.readLine();
                }
                reader.close();
                responseJson = sb.toString();

            } catch (IOException e) {
                Log.e(TAG, "IOException setDataNextActivity: " + e.getLocalizedMessage());
            }
            // Null here means an IOException, for example when response.json is missing. Removing
            // the folder and the zip means the next tap sees no folder and downloads again. The
            // editor is not opened.
            if (responseJson == null) {
                if (new File(AppUtil.getPostZip(activity) + catId + "_" + id).exists()) {
                    AppUtil.deleteRecursive(new File(AppUtil.getPostZip(activity) + catId + "_" + id));
                }
                if (new File(AppUtil.getPostZip(activity) + catId + "_" + id + ".zip").exists()) {
                    new File(AppUtil.getPostZip(activity) + catId + "_" + id + ".zip").delete();
                }
                return;
            }
            PosterInfoCustom posterInfo = new Gson().fromJson(responseJson, PosterInfoCustom.class);
            // Only data with at least one entry continues. A null or empty result ends the method
            // without any feedback.
            if (file.exists() && posterInfo != null && posterInfo.getData() != null && !posterInfo.getData().isEmpty()) {

                ArrayList<PosterCoCustom> templateInfoItems = posterInfo.getData();

                // Text and sticker entries come only from the first data item. Back images are
                // spread across all items below.
                ArrayList<TextCoordinateData> lTextCoordinateData = templateInfoItems.get(0).getText_info();
                ArrayList<ImageCoordinateData> lImageCoordinateData = templateInfoItems.get(0).getSticker_info();

                File folderPath = new File(zipFolder.getAbsolutePath());
                ArrayList<String> backImageList = new ArrayList<>();
                ArrayList<String> stickerImageList = new ArrayList<>();
                for (final File fileEntry : Objects.requireNonNull(folderPath.listFiles())) {
                    if (fileEntry.isFile()) {
                        String fullFileName = fileEntry.getName();
                        // Files are matched by substring, and the back_image test runs first, so a
                        // name holding both markers counts as a back image. Other files, such as
                        // fonts, are skipped here.
                        if (fullFileName.contains("back_image")) {
                            backImageList.add(fullFileName);
                        } else if (fullFileName.contains("sticker_img")) {
                            stickerImageList.add(fullFileName);
                        }
                    }
                }

                // Sorting by name pairs the i-th file with the i-th JSON entry. Names are ordered
                // by their number, so "back_image2" sorts before "back_image10".
                Collections.sort(backImageList, AppUtil::compareByNumber);
                Collections.sort(stickerImageList, AppUtil::compareByNumber);

                //setting filepath to json

                for (int i = 0; i < backImageList.size(); i++) {
                    try {
                        templateInfoItems.get(i).setBack_image(zipFolder.getAbsolutePath() + "/" + backImageList.get(i));
                    } catch (IndexOutOfBoundsException e) {
                        Log.e(TAG, "IndexOutOfBoundsException setDataNextActivity: " + e.getLocalizedMessage());
                        return;
                    }

                }

                // Same pairing for stickers against the first item's sticker entries. Extra files
                // abort the method, while fewer files leave later entries with their original src.
                if (lImageCoordinateData != null) {
                    for (int j = 0; j < stickerImageList.size(); j++) {
                        try {
                            lImageCoordinateData.get(j).setSrc(zipFolder.getAbsolutePath() + "/" + stickerImageList.get(j));
                        } catch (IndexOutOfBoundsException e) {
                            Log.e(TAG, "IndexOutOfBoundsException setDataNextActivity: " + e.getLocalizedMessage());
                            return;
                        }
                    }
                }

                // Each font name becomes a path inside the folder. For example, "title.ttf"
                // becomes the folder path, the separator, then "title.ttf". The second loop writes
                // the paths back at the same indexes.
                ArrayList<String> fontPathList = new ArrayList<>();
                if (lTextCoordinateData != null) {
                    for (int i = 0; i < lTextCoordinateData.size(); i++) {
                        String fontName = lTextCoordinateData.get(i).getFont();
                        fontPathList.add(zipFolder.getAbsolutePath() + File.separator + fontName);
                    }

                    for (int i = 0; i < fontPathList.size(); i++) {
                        lTextCoordinateData.get(i).setFont(fontPathList.get(i));
                    }
                }

                //calling screen with added data

                Intent mIntent = new Intent(activity, CustomPostEditActivity.class);
                // Size, cType and paid/free come from the template at the bind-time position. The
                // three coordinate lists, now pointing at local files, go as parcelable extras.
                mIntent.putExtra(AllConstants.CUSTOM_POST_ID, id);
                mIntent.putExtra(AllConstants.SIZE, customPostTemplateModel.get(position).getSize());
                mIntent.putExtra(AllConstants.C_TYPE, customPostTemplateModel.get(position).getCType());
                mIntent.putExtra(AllConstants.TYPE, customPostTemplateModel.get(position).getPaidFree());
                mIntent.putParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE, templateInfoItems);
                mIntent.putParcelableArrayListExtra(AllConstants.STICKER_COORDINATE, lImageCoordinateData);
                mIntent.putParcelableArrayListExtra(AllConstants.TEXT_COORDINATE, lTextCoordinateData);
                // The editor starts only from the interstitial callback, after the ad flow ends.
                AdManager.showInterstitialAd(activity, () -> activity.startActivity(mIntent));

            }
        }
    }


    @Override
    public int getItemCount() {
        // A null template list shows an empty grid instead of failing.
        return customPostTemplateModel != null ? customPostTemplateModel.size() : 0;
    }

    /**
     * Looks up the thumbnail and free-label views once per inflated row, so binding does not
     * search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatImageView ivTemplateThumb;
        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            ivTemplateThumb = itemView.findViewById(R.id.ivTemplateThumb);
            tvFreeLabel = itemView.findViewById(R.id.tvFreeLabel);
        }
    }
}
