/*
 * Shows background categories as a list, marks each as Pro or Free and as downloaded or not, and
 * on a tap either opens a downloaded category or fetches it. A category counts as downloaded when
 * a folder named after it, with spaces removed, exists under the background path and holds files.
 * Fetching starts in downloadData, which validates that folder name and builds the download path,
 * then hands off to downloadFileFromURL. That method streams the zip on a single-thread executor,
 * then unzips it on the UI thread and opens BackgroundDataActivity through the activity's
 * solidColorResultLauncher. The UI thread and the worker thread share flagStop, pos and
 * dialogDownloadBackground.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BackgroundCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BackgroundDataActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.DorroRixPremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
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
import java.net.URLConnection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.core.content.ContextCompat;

public class BackgroundCategoryAdapter extends RecyclerView.Adapter<BackgroundCategoryAdapter.ViewHolder> {
    private final BackgroundCategoryActivity activity;
    private final List<AssetSubModel> listAssetSubModel;
    /**
     * Stays true while a download may keep writing. The close button sets it false, and the copy
     * loop checks it on every chunk. It is reset to true when the partial zip is deleted or the
     * download fails.
     */
    private volatile boolean flagStop = true;
    /**
     * Read once in the constructor and final, so a change in premium status only shows in an
     * adapter built afterwards.
     */
    private final boolean isCheckPremium;
    /**
     * Stays -1 until an online tap on an item that is not yet downloaded; the no-argument
     * downloadData copies it into pos.
     */
    private int selectedPos = -1;
    /**
     * The item last tapped for download; while it is null the no-argument downloadData does
     * nothing.
     */
    private AssetSubModel assetSubModel;
    /**
     * Replaced on each setDownloadDialog call; the completion handlers dismiss whichever dialog
     * the field holds at that moment.
     */
    private Dialog dialogDownloadBackground;
    /**
     * One worker thread, so tasks on the same executor run one after another; the field is not
     * final because downloadFileFromURL swaps in a new executor after a shutdown.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Index that downloadFileFromURL copies for the unzip folder and the intent extras. It must
     * still name the item whose zip was downloaded.
     */
    private int pos;

    /**
     * Constructor to initialize BackgroundCategoryActivity and lists for category list view.
     */
    public BackgroundCategoryAdapter(BackgroundCategoryActivity activity, List<AssetSubModel> artBaseSubModelList) {
        this.activity = activity;
        this.listAssetSubModel = artBaseSubModelList;
        isCheckPremium = SaveData.getBoolean(this.activity, AllConstants.IS_PREMIUM);
    }

    /**
     * Offers two paths for a Pro item: a rewarded ad with downloadData(pos) as its callback, or
     * the premium screen. The views are looked up with requireNonNull, so a layout without these
     * ids throws NullPointerException.
     */
    private void dialogProPremium(int pos) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.DialogStyle);
        bottomSheetDialog.setContentView(R.layout.dialog_pro);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        Objects.requireNonNull((AppCompatTextView) bottomSheetDialog.findViewById(R.id.tvTitle)).setText(activity.getResources().getString(R.string.string_for_premium_content_watch_ad_description));
        Objects.requireNonNull((AppCompatTextView) bottomSheetDialog.findViewById(R.id.tvInfo)).setText(activity.getResources().getString(R.string.another_button_desc));
        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llAdView)).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            AdManager.showRewardedAd(activity, () -> downloadData(pos));
        });
        Objects.requireNonNull((View) bottomSheetDialog.findViewById(R.id.llGetPremium)).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            activity.startActivity(new Intent(activity, DorroRixPremiumActivity.class));
        });

        // A finishing or destroyed activity can no longer host the sheet, so it is not shown then.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            bottomSheetDialog.show();
        }
    }

    @NonNull
    @Override
    public BackgroundCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackgroundCategoryAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art_category, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull BackgroundCategoryAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // With no thumbnail, the placeholder drawable itself is loaded as the image.
        if (listAssetSubModel.get(position).getThumbnail() != null) {
            Glide.with(this.activity.getApplicationContext()).load(listAssetSubModel.get(position).getThumbnail()).placeholder(ContextCompat.getDrawable(this.activity, R.drawable.ic_placeholder)).into(holder.ivThumb);
        } else {
            Glide.with(this.activity.getApplicationContext()).asDrawable().load(ContextCompat.getDrawable(this.activity, R.drawable.ic_placeholder)).placeholder(ContextCompat.getDrawable(this.activity, R.drawable.ic_placeholder)).into(holder.ivThumb);
        }
        // Holders are recycled, so both panels are reset here first; otherwise a row could keep
        // the downloaded state of the row that used this holder before.
        holder.llFree.setVisibility(View.VISIBLE);
        holder.llUse.setVisibility(View.GONE);
        // The folder name drops every space, so "Spring Sale" becomes "SpringSale"; replace and
        // replaceAll give the same result for a single space.
        File root = new File(AllConstants.getBackgroundPath(), listAssetSubModel.get(position).getName().replace(" ", ""));
        if (root.exists()) {
            File[] listFile = root.listFiles();
            // listFiles returns null on an I/O error, so an unreadable or empty folder still
            // counts as not downloaded.
            if (listFile != null && listFile.length > 0) {
                holder.llFree.setVisibility(View.GONE);
                holder.llUse.setVisibility(View.VISIBLE);
            }
        }
        // Only proFree == 1 with a non-premium user shows Pro; any other value shows Free.
        if (listAssetSubModel.get(position).getProFree() == 1 && !isCheckPremium) {
            holder.tvProFree.setText(AllConstants.Pro);
        } else {
            holder.tvProFree.setText(AllConstants.Free);
        }

        holder.itemView.setOnClickListener(view -> {
            // The branch follows the panel state that bind set from the disk check.
            if (holder.llFree.getVisibility() == View.VISIBLE) {
                if (AppUtil.isOnline(activity)) {
                    // The item is stored before the Pro check so that the no-argument downloadData
                    // can find it later.
                    selectedPos = position;
                    assetSubModel = listAssetSubModel.get(position);
                    if (listAssetSubModel.get(position).getProFree() == 1 && !isCheckPremium) {
                        dialogProPremium(position);
                    } else {
                        downloadData(position);
                    }
                } else {
                    // Offline, the tap only shows this message and nothing is stored.
                    Toast.makeText(activity, activity.getResources().getString(R.string.message_internet_connection), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Rebinds every row, which runs the disk check again.
                notifyDataSetChanged();
                Intent intent = new Intent(activity, BackgroundDataActivity.class);
                // The extra holds the folder name, the same folder that the unzip step fills.
                intent.putExtra(AllConstants.RESULT, listAssetSubModel.get(position).getName().replaceAll(" ", ""));
                if (listAssetSubModel.get(position).getThumbnail() != null) {
                    intent.putExtra(AllConstants.THUMB, listAssetSubModel.get(position).getThumbnail());
                }
                activity.solidColorResultLauncher(intent);
            }
        });
    }

    /**
     * Sets pos for downloadFileFromURL to capture. A null zip URL ends here without any message.
     */
    private void downloadData(int pos) {
        this.pos = pos;
        String folderName = listAssetSubModel.get(pos).getName().replaceAll(" ", "");
        // Both base folders must contain the name after canonicalisation. For example, a name of
        // "../x" under base "/a/bg" resolves to "/a/x", which does not start with "/a/bg/", so the
        // item is refused.
        if (!isInsideFolder(AllConstants.getDownloadDirectoryPath(), folderName) || !isInsideFolder(AllConstants.getBackgroundPath(), folderName)) {
            Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Joined by plain concatenation, so the separator must come from the base path itself; the
        // zip is saved under the bare folder name, with no extension.
        String myDownloadPath = AllConstants.getDownloadDirectoryPath() + folderName;
        if (listAssetSubModel.get(pos).getZipFile() != null) {
            // shutdown does not interrupt a task that is already running, and downloadFileFromURL
            // then creates a fresh executor because isShutdown is true.
            if (executorService != null) {
                executorService.shutdown();
            }
            downloadFileFromURL(listAssetSubModel.get(pos).getZipFile(), myDownloadPath);
        }
    }

    /**
     * Both paths are canonicalised, which resolves ".." and symbolic links. The target must start
     * with base plus a separator, so a target equal to the base fails, and any IOException also
     * yields false.
     */
    private static boolean isInsideFolder(String baseDir, String name) {
        try {
            File base = new File(baseDir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Method to initialize download dialog and click functions.
     */
    private void setDownloadDialog() {
        dialogDownloadBackground = new Dialog(this.activity);
        dialogDownloadBackground.setContentView(R.layout.dialog_download);
        Objects.requireNonNull(dialogDownloadBackground.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogDownloadBackground.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed by a tap or by back, so the close icon is the only way to
        // stop a download from it.
        dialogDownloadBackground.setCanceledOnTouchOutside(false);
        dialogDownloadBackground.setCancelable(false);
        (dialogDownloadBackground.findViewById(R.id.ivClose)).setOnClickListener(view -> {
            // The flag is cleared before cancelling so that the worker sees it on its next chunk.
            flagStop = false;
            dialogDownloadBackground.cancel();
        });

        if (!(this.activity.isDestroyed() || this.activity.isFinishing())) dialogDownloadBackground.show();
    }

    /**
     * Method for downloading the background and saving it on a particular path
     */
    @SuppressLint("NotifyDataSetChanged")
    public void downloadFileFromURL(String downloadUrl, String downloadPath) {
        if (executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        // Captured when the task is submitted, so a later tap that rewrites pos does not change
        // which item this task unzips and opens.
        final int itemPos = pos;
        executorService.submit(() -> {
            // Posted to the UI thread without waiting, so the transfer can start before the dialog
            // appears.
            activity.runOnUiThread(this::setDownloadDialog);

            try {
                URL url = new URL(downloadUrl);
                URLConnection connection = url.openConnection();
                connection.connect();
                try (InputStream inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
                     OutputStream outputStream = new FileOutputStream(downloadPath)) {
                    // Reads 1 KB chunks from a stream buffered at 8 KB.
                    byte[] data = new byte[1024];
                    int len;
                    while ((len = inputStream.read(data)) != -1) {
                        // Checked after each read and before the write, so a stop leaves a partial
                        // file on disk; the completion step handles that file.
                        if (!flagStop) break;
                        outputStream.write(data, 0, len);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                }
            } catch (Exception e) {
                flagStop = true;
                activity.runOnUiThread(() -> {
                    if (dialogDownloadBackground != null && dialogDownloadBackground.isShowing() && !activity.isDestroyed())
                        dialogDownloadBackground.dismiss();
                    Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                });

                return;
            }

            // Runs on the UI thread, so the unzip below also runs there.
            activity.runOnUiThread(() -> {
                if (downloadPath != null && listAssetSubModel != null) {
                    File zip = new File(downloadPath);
                    // The zip is unpacked only when the file exists and close was not pressed.
                    if (zip.exists() && flagStop) {
                        try {
                            // Unpacks into the same folder that onBindViewHolder checks, so after
                            // notifyDataSetChanged this row shows the downloaded state.
                            FileZipOperation.unzip(downloadPath, AllConstants.getBackgroundPath() + listAssetSubModel.get(itemPos).getName().replaceAll(" ", "") + File.separator);
                            if (!activity.isDestroyed() && !activity.isFinishing()) {
                                if (dialogDownloadBackground != null && dialogDownloadBackground.isShowing())
                                    dialogDownloadBackground.dismiss();
                            }
                            notifyDataSetChanged();
                            Intent intent = new Intent(activity, BackgroundDataActivity.class);
                            intent.putExtra(AllConstants.RESULT, listAssetSubModel.get(itemPos).getName().replaceAll(" ", ""));
                            if (listAssetSubModel.get(itemPos).getThumbnail() != null) {
                                String thumb = listAssetSubModel.get(itemPos).getThumbnail();
                                intent.putExtra(AllConstants.THUMB, thumb);
                            }
                            activity.solidColorResultLauncher(intent);
                        } catch (Error | IOException e) {
                            if (dialogDownloadBackground != null && dialogDownloadBackground.isShowing() && !activity.isDestroyed())
                                dialogDownloadBackground.dismiss();
                            Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached after close was pressed or when no file was written; deleting
                        // the partial zip goes together with resetting the flag.
                        if (zip.exists()) {
                            flagStop = true;
                            zip.delete();
                        }
                        if (dialogDownloadBackground != null && dialogDownloadBackground.isShowing() && !activity.isDestroyed())
                            dialogDownloadBackground.dismiss();
                        Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialogDownloadBackground != null && dialogDownloadBackground.isShowing() && !activity.isDestroyed())
                        dialogDownloadBackground.dismiss();
                    Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Method for returning the count of category list.
     */
    @Override
    public int getItemCount() {
        return listAssetSubModel != null ? listAssetSubModel.size() : 0;
    }

    /**
     * Holder class keeping the views of each single item from categories list
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivThumb;
        private final LinearLayout llFree;
        private final LinearLayout llUse;
        private final AppCompatTextView tvProFree;

        /**
         * Views are looked up once per holder, and onBindViewHolder reuses them on each bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumb = itemView.findViewById(R.id.ivThumb);
            llUse = itemView.findViewById(R.id.llUse);
            llFree = itemView.findViewById(R.id.llFree);
            tvProFree = itemView.findViewById(R.id.tvProFree);
        }
    }

    /**
     * A no-argument variant that downloads the last tapped item: it restores pos from selectedPos
     * and uses the stored assetSubModel, with the same folder check and executor handling as
     * downloadData(int).
     */
    public void downloadData() {
        pos = selectedPos;
        if (assetSubModel != null) {
            String folderName = assetSubModel.getName().replaceAll(" ", "");
            if (!isInsideFolder(AllConstants.getDownloadDirectoryPath(), folderName) || !isInsideFolder(AllConstants.getBackgroundPath(), folderName)) {
                Toast.makeText(activity, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                return;
            }
            String myDownloadPath = AllConstants.getDownloadDirectoryPath() + folderName;
            if (assetSubModel.getZipFile() != null) {
                if (executorService != null) {
                    executorService.shutdown();
                }
                downloadFileFromURL(assetSubModel.getZipFile(), myDownloadPath);
            }
        }
    }
}
