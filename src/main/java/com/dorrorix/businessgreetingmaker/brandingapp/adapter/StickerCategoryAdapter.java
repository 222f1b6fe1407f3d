/*
 * Lists the sticker packs of one category, shows whether each pack's folder already holds unzipped
 * files, and either opens a pack or fetches it. A tap on a pack not yet on disk goes straight to
 * downloadData(int), or, for a pro pack without premium, through a bottom sheet that runs it after
 * an ad. downloadData stores the index and checks that the name stays inside both target folders.
 * downloadFileFromURL then streams the zip on a single-thread executor while a dialog is shown.
 * Back on the UI thread the zip is unzipped into the category's sticker folder, the list is
 * rebound and StickerDataActivity is launched; the volatile flagStop is shared between the
 * dialog's close button and the worker's copy loop.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.DorroRixPremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.StickerCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.StickerDataActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.FileZipOperation;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AssetSubModel;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.ViewHolder> {

    private final StickerCategoryActivity activity;
    private final List<AssetSubModel> listAssetSubModel;
    /**
     * Rebuilt on each download by dialogDownloadSticker(); the worker's callbacks dismiss
     * whichever instance this field holds when they run.
     */
    private Dialog dialogDownloadSticker;

    /**
     * True while a download may keep writing; the close button sets it false, which ends the copy
     * loop and sends the completion callback into its failure branch.
     */
    private volatile boolean flagStop = true;
    private final String stringTitle;
    /**
     * Index copied by downloadFileFromURL when it submits a download. The UI-thread completion
     * callback uses that copy to name the unzip folder and the launched pack.
     */
    private int pos;

    /**
     * Read once from SaveData in the constructor, so later changes to the stored flag are not seen
     * by this adapter instance.
     */
    private final boolean isCheckPremium;
    /**
     * Index and model of the last tapped row that was in the download state; the public
     * downloadData() reads both.
     */
    private int selectedPos = -1;
    private AssetSubModel assetSubModel;
    /**
     * downloadFileFromURL replaces this with a fresh single-thread executor whenever it finds it
     * shut down.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * llFree and llUse are alternate row states, download versus open, and onBindViewHolder leaves
     * exactly one of them visible.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivThumb;
        private final LinearLayout llUse, llFree;
        private final AppCompatTextView tvProFree;

        public ViewHolder(View view) {
            super(view);
            this.ivThumb = view.findViewById(R.id.ivThumb);
            this.llUse = view.findViewById(R.id.llUse);
            this.llFree = view.findViewById(R.id.llFree);
            this.tvProFree = view.findViewById(R.id.tvProFree);
        }
    }

    public StickerCategoryAdapter(StickerCategoryActivity activity, List<AssetSubModel> listAssetSubModel, String stringTitle) {
        this.activity = activity;
        this.listAssetSubModel = listAssetSubModel;
        this.stringTitle = stringTitle;
        this.isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    /**
     * Builds and shows the progress dialog titled with the category name; the worker posts it
     * through runOnUiThread, so it always runs on the UI thread.
     */
    @SuppressLint("SetTextI18n")
    private void dialogDownloadSticker() {
        dialogDownloadSticker = new Dialog(activity);
        dialogDownloadSticker.setContentView(R.layout.dialog_download_sticker);

        Objects.requireNonNull(dialogDownloadSticker.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogDownloadSticker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With back press and outside taps disabled, the close button is the only way for the user
        // to leave the dialog, and it also cancels the download.
        dialogDownloadSticker.setCanceledOnTouchOutside(false);
        dialogDownloadSticker.setCancelable(false);

        AppCompatTextView tvTitle = dialogDownloadSticker.findViewById(R.id.tvTitleDownload);
        tvTitle.setText(activity.getResources().getString(R.string.downloading_data) + " " + stringTitle);

        // Closing the dialog stops the running download loop
        dialogDownloadSticker.findViewById(R.id.imgCloseBtn).setOnClickListener(view -> {
            flagStop = false;
            dialogDownloadSticker.cancel();
        });
        dialogDownloadSticker.show();
    }

    /**
     * Offers two paths for a pro pack: watching an ad, whose completion callback runs
     * downloadData(pos), or opening the premium screen, which starts no download from here.
     */
    private void dialogProPremium(int pos) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialog);
        dialog.setContentView(R.layout.layout_unlock_data);

        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        AppCompatTextView tvUnlockDataDes = dialog.findViewById(R.id.tvUnlockDataDes);
        Objects.requireNonNull(tvUnlockDataDes).setText(activity.getResources().getString(R.string.unlock_data_des));

        AppCompatTextView tvTitle = dialog.findViewById(R.id.tvTitle);
        Objects.requireNonNull(tvTitle).setText(activity.getResources().getString(R.string.unlock_whole_sticker));

        LinearLayout llWatchVideo = dialog.findViewById(R.id.llWatchVideo);
        Objects.requireNonNull(llWatchVideo).setOnClickListener(view -> {
            dialog.dismiss();
            AdManager.showAd(activity, () -> downloadData(pos));

        });

        LinearLayout llUpgradeToPRO = dialog.findViewById(R.id.llUpgradeToPRO);
        Objects.requireNonNull(llUpgradeToPRO).setOnClickListener(view -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, DorroRixPremiumActivity.class));
        });

        // The sheet is not shown while the activity is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Stores pos for downloadFileFromURL to capture, rejects names that would resolve outside the
     * download or sticker folders, and does nothing if the item has no zip URL. Spaces are
     * stripped from the name, so "Red Heart" is saved as the download directory path + "RedHeart".
     */
    private void downloadData(int pos) {

        this.pos = pos;

        String strFullPath = AllConstants.getDownloadDirectoryPath() + listAssetSubModel.get(pos).getName().replaceAll(" ", "");
        if (!isAssetPathInside(listAssetSubModel.get(pos).getName().replaceAll(" ", ""))) {
            Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listAssetSubModel.get(pos).getZipFile() != null) {
            // Shutting the executor down lets an already running task finish but makes
            // downloadFileFromURL build a new executor for this request.
            if (executorService != null)
                executorService.shutdown();
            downloadFileFromURL(listAssetSubModel.get(pos).getZipFile(), strFullPath);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void downloadFileFromURL(String mUrl, String path) {

        if (executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        // Freezes pos at submit time, so a later tap that rewrites pos does not change which pack
        // this task unzips and opens.
        final int itemPos = pos;

        executorService.submit(() -> {
            // The dialog is posted rather than shown directly, so it appears while the worker is
            // already connecting.
            activity.runOnUiThread(this::dialogDownloadSticker);

            try {
                URL url = new URL(mUrl);
                // A connection failure throws here and goes to the catch below before any output
                // file is created.
                url.openConnection().connect();

                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(path)) {

                    byte[] data = new byte[1024];
                    int count;

                    // read runs before flagStop is tested, so after a cancel one more chunk is
                    // read and not written; otherwise the loop ends when read returns -1 at end of
                    // stream.
                    while ((count = input.read(data)) != -1 && flagStop) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                }
            } catch (Exception e) {
                activity.runOnUiThread(() -> {
                    if (dialogDownloadSticker != null && dialogDownloadSticker.isShowing() && !activity.isDestroyed()) {
                        dialogDownloadSticker.dismiss();
                    }
                    Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                });
                return;
            }

            activity.runOnUiThread(() -> {
                if (path != null && listAssetSubModel != null) {
                    File file = new File(path);
                    // Success needs the file on disk and flagStop still true; a cancelled download
                    // takes the else branch even if bytes were written.
                    if (file.exists() && flagStop) {
                        try {

                            // The target is sticker path + title + separator + space-stripped name
                            // + separator, the same folder onBindViewHolder checks to decide a row
                            // is downloaded; for example, title "Love" and name "Red Heart" unzip
                            // to sticker path + "Love/RedHeart/".
                            FileZipOperation.unzip(path, AllConstants.getStickerPath() + this.stringTitle + File.separator + listAssetSubModel.get(itemPos).getName().replaceAll(" ", "") + File.separator);

                            if (!activity.isDestroyed() && !activity.isFinishing()) {
                                if (dialogDownloadSticker != null && dialogDownloadSticker.isShowing()) {
                                    dialogDownloadSticker.dismiss();
                                }
                            }
                            // Rebinding lets the downloaded row find its folder and switch to the
                            // open state.
                            notifyDataSetChanged();
                            Intent intent = new Intent(activity, StickerDataActivity.class);
                            intent.putExtra(AllConstants.RESULT, listAssetSubModel.get(itemPos).getName().replaceAll(" ", ""));
                            intent.putExtra(AllConstants.TITLE, stringTitle);
                            if (listAssetSubModel.get(itemPos).getThumbnail() != null){
                                intent.putExtra(AllConstants.THUMB, listAssetSubModel.get(itemPos).getThumbnail());
                            }
                            // Request code 1003 is also used by the tap path in onBindViewHolder,
                            // so the activity receives both launches the same way.
                            activity.startActivityForResult(intent, 1003);
                        } catch (Error | IOException e) {
                            if (dialogDownloadSticker != null && dialogDownloadSticker.isShowing() && !activity.isDestroyed()) {
                                dialogDownloadSticker.dismiss();
                            }
                            Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Cancelled download: drop the partial file and re-arm the flag
                        if (file.exists()) {
                            flagStop = true;
                            file.delete();
                        }
                        if (dialogDownloadSticker != null && dialogDownloadSticker.isShowing() && !activity.isDestroyed()) {
                            dialogDownloadSticker.dismiss();
                        }
                        Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialogDownloadSticker != null && dialogDownloadSticker.isShowing() && !activity.isDestroyed()) {
                        dialogDownloadSticker.dismiss();
                    }
                    Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker_category_item_list, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        // When the pack has no thumbnail, Glide loads the placeholder drawable itself, so the row
        // still shows an image.
        if (listAssetSubModel.get(position).getThumbnail() != null) {
            Glide.with(activity.getApplicationContext()).load(listAssetSubModel.get(position).getThumbnail()).placeholder(ContextCompat.getDrawable(activity, R.drawable.ph_plus_icon)).into(viewHolder.ivThumb);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(activity, R.drawable.ph_plus_icon)).placeholder(ContextCompat.getDrawable(activity, R.drawable.ph_plus_icon)).into(viewHolder.ivThumb);
        }

        // Each bind resets the row to the download state first, because recycled views may still
        // show a previous row's state.
        viewHolder.llFree.setVisibility(View.VISIBLE);
        viewHolder.llUse.setVisibility(View.GONE);

        // Built from the same title and space-stripped name as the unzip target, so a non-empty
        // folder here means the pack was already unzipped.
        File dir = new File(AllConstants.getStickerPath() + this.stringTitle, listAssetSubModel.get(position).getName().replace(" ", ""));

        // Already unzipped stickers show the "use" state instead of the download one
        if (dir.exists() && dir.listFiles() != null) {
            if (Objects.requireNonNull(dir.listFiles()).length > 0) {
                viewHolder.llFree.setVisibility(View.GONE);
                viewHolder.llUse.setVisibility(View.VISIBLE);
            }
        }

        // A ProFree value of 1 marks a pro pack; with premium, every pack is labelled Free.
        if (listAssetSubModel.get(position).getProFree() == 1 && !isCheckPremium) {
            viewHolder.tvProFree.setText(AllConstants.Pro);
        } else {
            viewHolder.tvProFree.setText(AllConstants.Free);
        }

        viewHolder.itemView.setOnClickListener(v -> {
            // The branch follows the state the bind found on disk: download while llFree is
            // showing, otherwise open the pack.
            if (viewHolder.llFree.getVisibility() == View.VISIBLE) {
                // Saved so that the public downloadData() can repeat the download for this row.
                selectedPos = position;
                assetSubModel = listAssetSubModel.get(position);
                if (listAssetSubModel.get(position).getProFree() == 1 && !isCheckPremium) {
                    dialogProPremium(position);
                } else {
                    downloadData(position);
                }
            } else {
                notifyDataSetChanged();
                Intent intent = new Intent(activity, StickerDataActivity.class);
                intent.putExtra(AllConstants.RESULT, listAssetSubModel.get(position).getName().replaceAll(" ", ""));
                intent.putExtra(AllConstants.TITLE, stringTitle);
                if (listAssetSubModel.get(position).getThumbnail() != null){
                    intent.putExtra(AllConstants.THUMB, listAssetSubModel.get(position).getThumbnail());
                }
                activity.startActivityForResult(intent, 1003);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listAssetSubModel != null ? listAssetSubModel.size() : 0;
    }

    /**
     * Repeats downloadData(int) for the row saved by the last download-state tap and does nothing
     * if there was none, since assetSubModel is then null. Here the executor is shut down after
     * submitting, so the queued task still runs and the next call builds a new executor.
     */
    public void downloadData() {
        pos = selectedPos;
        if (assetSubModel != null) {
            String strFullPath = AllConstants.getDownloadDirectoryPath() + assetSubModel.getName().replaceAll(" ", "");
            if (!isAssetPathInside(assetSubModel.getName().replaceAll(" ", ""))) {
                Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                return;
            }
            if (assetSubModel.getZipFile() != null) {
                downloadFileFromURL(assetSubModel.getZipFile(), strFullPath);
                if (executorService != null)
                    executorService.shutdown();
            }
        }
    }

    /**
     * Accepts a name only if both the downloaded zip path and its unzip folder stay under their
     * base folders once ".." segments and links are resolved.
     */
    private boolean isAssetPathInside(String name) {
        String stickerBase = AllConstants.getStickerPath() + this.stringTitle;
        return isInsideFolder(AllConstants.getDownloadDirectoryPath(), AllConstants.getDownloadDirectoryPath() + name)
                && isInsideFolder(stickerBase, stickerBase + File.separator + name);
    }

    /**
     * Compares canonical paths. The trailing separator on the prefix keeps a sibling such as
     * /stickers/Love2 from matching base /stickers/Love, and the name "../x" under /stickers/Love
     * resolves to /stickers/x and fails. An IOException while resolving counts as outside.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
