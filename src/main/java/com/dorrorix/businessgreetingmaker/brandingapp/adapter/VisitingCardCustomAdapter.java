/*
 * Lists custom visiting-card templates with a thumbnail and a label, and on tap makes sure the
 * template's files are on disk before opening the editor. The click handler looks for a folder
 * named by category id and template id under AppUtil.getVisitingCardCustomZip. When that folder is
 * missing or empty, it downloads the zip with DownloadZipFileFromURLNew and passes
 * setDataNextActivity as the callback. Otherwise it calls setDataNextActivity directly. That
 * method reads response.json into the shared responseJson field, parses it with Gson and rewrites
 * image, sticker and font names as absolute paths in that folder. It then starts
 * VisitingCardCustomEditActivity through AdManager.runAfterAd.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;
import com.google.gson.Gson;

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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardCustomEditActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DownloadZipFileFromURLNew;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterInfoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class VisitingCardCustomAdapter extends RecyclerView.Adapter<VisitingCardCustomAdapter.ViewHolder> {
    public static final String TAG = VisitingCardCustomAdapter.class.getSimpleName();
    private final Activity activity;
    private final List<CustomPostTemplateModel> listCustomPostTemplateModel;
    /**
     * Read once in the constructor, so a later change to the stored premium flag shows only in an
     * adapter built afterwards.
     */
    private final boolean isCheckPremium;

    public VisitingCardCustomAdapter(Activity activity, List<CustomPostTemplateModel> listCustomPostTemplateModel) {
        this.activity = activity;
        this.listCustomPostTemplateModel = listCustomPostTemplateModel;
        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    @Override
    public void onBindViewHolder(@NonNull VisitingCardCustomAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The label shows only for a non-premium user and an item whose getPaidFree() is not 1,
        // for example 0; premium users never see it.
        if (!isCheckPremium) {
            if (listCustomPostTemplateModel.get(position).getPaidFree() == 1) {
                    holder.tvFreeLabel.setVisibility(View.GONE);
            } else {
                holder.tvFreeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvFreeLabel.setVisibility(View.GONE);
        }
        // A null icon still goes through Glide with the placeholder as the source, so the new
        // request replaces the view's earlier one and a recycled row does not keep another item's
        // thumbnail.
        if (listCustomPostTemplateModel.get(position).getIcon() != null) {
            Glide.with(activity.getApplicationContext()).load(listCustomPostTemplateModel.get(position).getIcon()).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ph_bg)).into(holder.ivCustomCardThumb);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ph_bg)).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ph_bg)).into(holder.ivCustomCardThumb);
        }
        // Every lookup in this listener uses the position captured when the row was bound.
        holder.itemView.setOnClickListener(view -> {
            // The folder name joins category id and template id with "_", e.g. category 5 and id 42
            // give folder "5_42".
            String path = AppUtil.getVisitingCardCustomZip(activity) + listCustomPostTemplateModel.get(position).getCategoryId() + "_" + listCustomPostTemplateModel.get(position).getId();
            File file = new File(path);
            // An existing path is reused only when it holds at least one entry; an empty or
            // unreadable folder takes the re-download branch.
            if (file.exists()) {
                // An empty folder means an earlier download failed, so fetch it again
                String[] children = file.list();
                if (children == null || children.length == 0) {
                    // The empty folder is removed before the download; the archive goes to a
                    // sibling file, for example "5_42" becomes "5_42.zip".
                    if (new File(path).exists()) {
                        new File(path).delete();
                    }
                    new DownloadZipFileFromURLNew(activity, () -> setDataNextActivity(listCustomPostTemplateModel.get(position).getCategoryId(), listCustomPostTemplateModel.get(position).getId(), position)).downloadFile(listCustomPostTemplateModel.get(position).getZip(), file.getAbsolutePath() + ".zip");
                } else {
                    setDataNextActivity(listCustomPostTemplateModel.get(position).getCategoryId(), listCustomPostTemplateModel.get(position).getId(), position);
                }
            } else {
                // A missing folder is created first, then the same download as the empty-folder
                // branch runs.
                if (!file.exists()) {
                    file.mkdirs();
                }
                new DownloadZipFileFromURLNew(activity, () -> setDataNextActivity(listCustomPostTemplateModel.get(position).getCategoryId(), listCustomPostTemplateModel.get(position).getId(), position)).downloadFile(listCustomPostTemplateModel.get(position).getZip(), file.getAbsolutePath() + ".zip");
            }
        });
    }

    /**
     * Dismisses the static download dialog if one is showing, then builds the screen's data from
     * the extracted folder. It launches nothing when the folder is missing, when reading or
     * parsing gives no data, or when an index does not line up.
     */
    private void setDataNextActivity(int category_id, int custom_post_id, int position) {
        if (DownloadZipFileFromURLNew.dialogDownload != null)
            DownloadZipFileFromURLNew.dialogDownload.dismiss();
        String path = AppUtil.getVisitingCardCustomZip(activity) + category_id + "_" + custom_post_id;
        File filesDirectory = new File(path);
        if (filesDirectory.exists()) {
            File fileJson = new File(filesDirectory.getAbsolutePath(), "response.json");
            // Cleared so that text left by an earlier call is never parsed after this read fails.
            responseJson = null;
            try {
                FileReader fileReader = new FileReader(fileJson);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the file line by line with a newline after each line; the trailing newline
                // does not affect Gson parsing.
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
            // responseJson stays null only when reading threw. Deleting both the folder and the
            // zip means the next tap finds no folder, creates it and downloads again.
            if (responseJson == null) {
                if (new File(path).exists()) {
                    AppUtil.deleteRecursive(new File(path));
                }
                if (new File(AppUtil.getVisitingCardCustomZip(activity) + category_id + "_" + custom_post_id + ".zip").exists()) {
                    new File(AppUtil.getVisitingCardCustomZip(activity) + category_id + "_" + custom_post_id + ".zip").delete();
                }
            } else {
                // Gson returns null for empty input, and the check below covers both a null result
                // and an empty data list.
                PosterInfoCustom posterInfoModel = new Gson().fromJson(responseJson, PosterInfoCustom.class);
                if (fileJson.exists()) {
                    if (posterInfoModel != null && posterInfoModel.getData() != null && !posterInfoModel.getData().isEmpty()) {
                        ArrayList<PosterCoCustom> datumArrayList = posterInfoModel.getData();
                        // Text and sticker coordinates come only from the first data entry, even
                        // when more entries get background images.
                        ArrayList<TextCoordinateData> textCoordinateData = datumArrayList.get(0).getText_info();
                        ArrayList<ImageCoordinateData> imageCoordinateData = datumArrayList.get(0).getSticker_info();
                        File directory = new File(filesDirectory.getAbsolutePath());
                        List<String> imgBackList = new ArrayList<>();
                        List<String> imgStickerList = new ArrayList<>();
                        File[] filesList = directory.listFiles();
                        // listFiles gives null when the path is not a readable directory, so this
                        // throws instead of looping over null.
                        Objects.requireNonNull(filesList);
                        // Only plain files are sorted into the lists: names containing
                        // "back_image" are backgrounds, names containing "sticker_img" are
                        // stickers, and any other file is skipped.
                        for (File f : filesList) {
                            if (f.isFile()) {
                                String name = f.getName();
                                if (name.contains("back_image")) {
                                    imgBackList.add(name);
                                } else if (name.contains("sticker_img")) {
                                    imgStickerList.add(name);
                                }
                            }
                        }
                        // Order by the number in each name pairs the i-th sorted file with the i-th
                        // entry.
                        Collections.sort(imgBackList, AppUtil::compareByNumber);
                        Collections.sort(imgStickerList, AppUtil::compareByNumber);
                        try {
                            // The i-th sorted background goes to the i-th data entry. More
                            // background files than entries throw IndexOutOfBoundsException, which
                            // is logged, and the method returns without opening the editor.
                            for (int i = 0; i < imgBackList.size(); i++) {
                                datumArrayList.get(i).setBack_image(filesDirectory.getAbsolutePath() + "/" + imgBackList.get(i));
                            }
                        } catch (IndexOutOfBoundsException e) {
                            Log.e(TAG, "IndexOutOfBoundsException setDataNextActivity: " + e.getLocalizedMessage());
                            return;
                        }

                        // JSON without sticker info leaves this null, so sticker paths are mapped
                        // only when it is present.
                        if (imageCoordinateData != null) {
                            try {
                                for (int i = 0; i < imgStickerList.size(); i++) {
                                    imageCoordinateData.get(i).setSrc(filesDirectory.getAbsolutePath() + "/" + imgStickerList.get(i));
                                }
                            } catch (IndexOutOfBoundsException e) {
                                Log.e(TAG, "IndexOutOfBoundsException setDataNextActivity: " + e.getLocalizedMessage());
                                return;
                            }
                        }
                        if (textCoordinateData != null) {
                            List<String> listFonts = new ArrayList<>();
                            // Each font name from the JSON becomes a path inside the template
                            // folder. For example, "a.ttf" becomes "<folder>/a.ttf". Every path is
                            // built first, then written back.
                            for (int i = 0; i < textCoordinateData.size(); i++) {
                                listFonts.add(filesDirectory.getAbsolutePath() + File.separator + textCoordinateData.get(i).getFont() + "");
                            }
                            for (int i = 0; i < listFonts.size(); i++) {
                                textCoordinateData.get(i).setFont(listFonts.get(i));
                            }
                        }
                        // Size and paid/free type come from the list model, and the three
                        // coordinate lists come from the parsed and rewritten JSON.
                        Intent intent = new Intent(activity, VisitingCardCustomEditActivity.class);
                        intent.putExtra(AllConstants.CUSTOM_POST_ID, custom_post_id);
                        intent.putExtra(AllConstants.SIZE, listCustomPostTemplateModel.get(position).getSize());
                        intent.putExtra(AllConstants.TYPE, listCustomPostTemplateModel.get(position).getPaidFree());
                        intent.putParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE, datumArrayList);
                        intent.putParcelableArrayListExtra(AllConstants.STICKER_COORDINATE, imageCoordinateData);
                        intent.putParcelableArrayListExtra(AllConstants.TEXT_COORDINATE, textCoordinateData);
                        // The editor starts only when AdManager.runAfterAd runs this callback.
                        AdManager.runAfterAd(activity, () -> {
                            activity.startActivity(intent);
                        });
                    }
                }
            }

        }
    }

    @NonNull
    @Override
    public VisitingCardCustomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VisitingCardCustomAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ly_custom_vcard, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listCustomPostTemplateModel != null ? listCustomPostTemplateModel.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCustomCardThumb;
        private final AppCompatTextView tvFreeLabel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivCustomCardThumb = itemView.findViewById(R.id.iv_custom_card_thumb);
            this.tvFreeLabel = itemView.findViewById(R.id.tv_free_label_vcard);
        }
    }

    /**
     * Holds the text read in the latest setDataNextActivity call, and is null when that read
     * failed.
     */
    private String responseJson;
}
