/*
 * Shows one custom post template as a large preview above a three-column grid of further
 * templates, and opens that template in the editor when Edit is pressed. The first grid page
 * arrives as JSON in the launching intent, and later pages are fetched from the API as the grid
 * scrolls, using totalPage, pageCount and isCall as shared paging state. Choosing a grid item
 * calls setBackgroundImage, which replaces the selection fields and redraws the preview. Edit
 * passes those fields to downloadPostData, which either reuses a cached template folder or
 * downloads the zip first. It then calls setDataNextActivity, which reads response.json from the
 * folder, turns file names into absolute paths and starts CustomPostEditActivity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.CustomPostImageAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DownloadZipFileFromURL;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterInfoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;

import app.design.base.core.listener.BackgroundImageListener;
import app.design.base.core.paging.controller.PaginationController;
import app.design.base.core.paging.item.ErrorItem;
import app.design.base.core.paging.item.LoadingItem;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomPostReadyTemplateActivity extends BaseActivity implements BackgroundImageListener {

    /**
     * cId, categoryId, position, zipPath, cType and icon describe the template being previewed.
     * onCreate fills them from the intent, setBackgroundImage overwrites them, and the Edit click
     * reads them at click time.
     */
    public int cId;
    public int categoryId;
    public int position;
    public String zipPath;
    public int cType;
    public String icon;
    private AppCompatImageView ivBackgroundImage;

    private APIInterface apiInterface;

    private RecyclerView rvCustomImage;
    /**
     * Created in setupPagination and used by both API callbacks to hide the loading row. It stays
     * null when no template list was received.
     */
    private PaginationController noPaginate;
    /**
     * Holds the text of the response.json last read. It is set on both the success path and the
     * IOException path of each read.
     */
    private String responseJson;
    public CustomPostImageAdapter customPostImageAdapter;
    /**
     * Replaced in onCreate by the list parsed from the intent, and grown in place by each page
     * fetched. It becomes null if the extra is missing, because Gson returns null for a null
     * string.
     */
    private List<CustomPostTemplateModel> customPostTemplateModelList = new ArrayList<>();
    /**
     * With totalPage 4 and pageCount 2, pages 2, 3 and 4 are requested in turn. Once pageCount
     * reaches 5 the list is marked complete.
     */
    private int totalPage;
    /**
     * True while a page request is outstanding, so scroll triggers cannot start a second request
     * for the same page.
     */
    private boolean isCall = false;
    /**
     * The next page number to request. When intent extras exist, the intent value, or its default
     * of 1, replaces this initial 2.
     */
    private int pageCount = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_post_ready_template);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        if (getIntent().getExtras() != null) {
            cId = getIntent().getExtras().getInt(AllConstants.C_ID);
            // Bundle.getInt defaults to 0 for a missing key, while categoryId, totalPage and
            // pageCount default to 1 here.
            categoryId = getIntent().getIntExtra(AllConstants.CATEGORY_ID, 1);
            position = getIntent().getExtras().getInt(AllConstants.POSITION);
            cType = getIntent().getExtras().getInt(AllConstants.C_TYPE);
            totalPage = getIntent().getIntExtra(AllConstants.TOTAL_PAGE, 1);
            pageCount = getIntent().getIntExtra(AllConstants.PAGE_COUNT, 1);
            icon = getIntent().getExtras().getString(AllConstants.ICON);
            zipPath = getIntent().getExtras().getString(AllConstants.ZIP);
            Type type = new TypeToken<ArrayList<CustomPostTemplateModel>>() {
            }.getType();
            customPostTemplateModelList = new Gson().fromJson(getIntent().getExtras().getString(AllConstants.LIST_BANNER), type);
        }
        // Runs after the extras are read, because loadImage and the adapter depend on icon and
        // cType.
        intView();
    }

    private void intView() {

        ivBackgroundImage = findViewById(R.id.ivBackgroundImage);
        rvCustomImage = findViewById(R.id.rvCustomImage);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        loadImage();
        if (customPostTemplateModelList != null) {
            rvCustomImage.setLayoutManager(new GridLayoutManager(this, 3));
            // Stores the preview URL in a shared static of the application class, next to the
            // adapter that receives the same icon.
            DorroRixApplication.selectedIcon = icon;
            customPostImageAdapter = new CustomPostImageAdapter(this, customPostTemplateModelList, icon, this);
            // Applies a layout state kept in DorroRixApplication before the adapter is attached,
            // so the first layout of the grid can use it.
            Objects.requireNonNull(rvCustomImage.getLayoutManager()).onRestoreInstanceState(DorroRixApplication.layoutManagerOption);
            rvCustomImage.setAdapter(customPostImageAdapter);
            rvCustomImage.setNestedScrollingEnabled(false);
            // onCreate runs on the UI thread, so runOnUiThread executes setupPagination at once,
            // before this method returns.
            runOnUiThread(this::setupPagination);
        }

        findViewById(R.id.tvEdit).setOnClickListener(view -> {
            // Reads the fields when the click happens, so a template picked through
            // setBackgroundImage is the one that gets edited.
            downloadPostData(categoryId, cId, position, zipPath);
        });
    }

    private void loadImage() {
        // cType chooses the placeholder: 0 uses the 1080x1080 drawable, 1 uses the 1080x1620 one,
        // and 2 uses none. Any other value loads nothing and leaves the old image shown.
        if (cType == 0) {
            Glide.with(this).load(icon)
                    .placeholder(R.drawable.place_holder_1080_1080)
                    .into(ivBackgroundImage);
        } else if (cType == 1) {
            Glide.with(this).load(icon)
                    .placeholder(R.drawable.place_holder_1080_1620)
                    .into(ivBackgroundImage);
        } else if (cType == 2) {
            Glide.with(this).load(icon).into(ivBackgroundImage);
        }
    }

    /**
     * Ends in one of three ways: a cached folder that is not empty is used directly, an empty
     * folder is deleted and downloaded again, or a missing folder is created and downloaded. Each
     * download passes setDataNextActivity as the callback.
     */
    private void downloadPostData(int categoryId, int cId, int position, String zipPath) {
        // The folder name is the two ids joined by "_", so categoryId 12 and cId 3 give the suffix
        // "12_3". setDataNextActivity builds the same path and must stay in step with this.
        String path = AppUtil.getPostZip(CustomPostReadyTemplateActivity.this) + categoryId + "_" + cId;
        File temFolder = new File(path);
        if (temFolder.exists()) {
            // A folder with no entries counts as 0, and that case triggers a fresh download.
            String[] entries = temFolder.list();
            long size = entries == null ? 0 : entries.length;
            if (size == 0) {
                if (new File(path).exists()) {
                    // The folder has no entries at this point, so delete can remove it.
                    new File(path).delete();
                }
                // The zip is written next to the folder with ".zip" appended, for example
                // ".../12_3.zip".
                new DownloadZipFileFromURL(CustomPostReadyTemplateActivity.this, () ->
                        setDataNextActivity(categoryId, cId, position)).execute(zipPath, temFolder + ".zip");
            } else {
                setDataNextActivity(categoryId, cId, position);
            }
        } else {
            if (!temFolder.exists()) {
                temFolder.mkdirs();
            }
            new DownloadZipFileFromURL(CustomPostReadyTemplateActivity.this, () ->
                    setDataNextActivity(categoryId, cId, position)).execute(zipPath, temFolder + ".zip");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setBackgroundImage(String path, String back_image, int position, CustomPostTemplateModel customPostTemplateModel) {
        cId = customPostTemplateModel.getId();
        categoryId = customPostTemplateModel.getCategoryId();
        icon = path;
        this.position = position;
        zipPath = back_image;
        cType = customPostTemplateModel.getCType();
        loadImage();
    }

    /**
     * Requests page pageCount of categoryId and appends its templates to the grid.
     */
    private void callApiCustomPostDataPaginationMore(int categoryId) {

        if (AppUtil.isOnline(getApplicationContext())) {

            String token = getResources().getString(R.string.Bearer) + DorroRixApplication.emptyText;
            String calenderVersion = String.valueOf(51);
            Call<ResponseModel> call = apiInterface.paginationApi(token, calenderVersion, pageCount, categoryId);
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    isCall = false;
                    // The loading row is hidden before parsing, so it disappears even when the
                    // body cannot be used.
                    noPaginate.showLoading(false);

                    try {
                        if (response.body() != null) {
                            ResponseModel responseModel = response.body();
                            // When the flag is false nothing is appended and pageCount is
                            // unchanged, so the next trigger asks for the same page again.
                            if (responseModel.getFlag()) {

                                // The data field is decrypted with the app's AES key into the JSON
                                // text of a CustomPostModel.
                                String jsonResponse = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                                CustomPostModel customPostModel = new Gson().fromJson(jsonResponse, CustomPostModel.class);
                                // A null parse result throws here and is caught below, leaving the
                                // list unchanged.
                                Objects.requireNonNull(customPostModel);

                                // The page counter advances only after a page has actually been
                                // appended. isCall and the controller's loading flag are
                                // cleared whenever a request ends.
                                pageCount++;
                                isCall = false;
                                customPostTemplateModelList.addAll(customPostModel.getCustomPost());
                                // Redraws every grid cell, not only the appended range.
                                customPostImageAdapter.notifyDataSetChanged();

                            }
                        }
                    } catch (JsonSyntaxException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    isCall = false;
                    noPaginate.showLoading(false);

                    Toast.makeText(CustomPostReadyTemplateActivity.this, getResources().getString(R.string.try_after_some_time), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Resetting isCall lets a later scroll trigger try again once the device is online.
            isCall = false;
            noPaginate.showLoading(false);

            Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }

    }

    // Loads further pages while scrolling, or marks the list as complete when none are left
    public void setupPagination() {
        // The callback leaves isCall true once pageCount passes totalPage, so all later triggers
        // are ignored. With totalPage 1 or less, isCall stays false and each trigger marks the
        // list complete again.
        noPaginate = new PaginationController(rvCustomImage, () -> {
            if (!isCall) {
                if (totalPage > 1) {
                    isCall = true;
                    if (pageCount <= totalPage) {
                        callApiCustomPostDataPaginationMore(categoryId);
                    } else {
                        noPaginate.showLoading(false);
                        try {
                            noPaginate.setNoMoreItems(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    noPaginate.showLoading(false);
                    try {
                        noPaginate.setNoMoreItems(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }, 0, ErrorItem.INSTANCE, LoadingItem.INSTANCE);
    }

    /**
     * Builds the editor input from the cached folder. Nothing happens if the folder is missing or
     * response.json has no data entries.
     */
    private void setDataNextActivity(int categoryId, int cId, int pos) {
        File responseJsonFile;
        // Closes the progress dialog that the download task keeps in a static field, if one
        // exists.
        if (DownloadZipFileFromURL.dialogDownload != null) {
            DownloadZipFileFromURL.dialogDownload.dismiss();
        }
        String path = AppUtil.getPostZip(CustomPostReadyTemplateActivity.this) + categoryId + "_" + cId;
        File temFolder = new File(path);
        PosterInfoCustom posterInfoCustom = null;
        if (temFolder.exists()) {
            responseJsonFile = new File(temFolder.getAbsolutePath(), "response.json");
            try {
                // Reads the file line by line and adds "\n" after each line, so the text keeps its
                // line breaks.
                FileReader fr = new FileReader(responseJsonFile);
                BufferedReader br = new BufferedReader(fr);
                StringBuilder sb = new StringBuilder();
                String line = br.readLine();
                while (line != null) {
                    sb.append(line).append("\n");
                    line = br.readLine();
                }
                br.close();
                responseJson = sb.toString();

            } catch (IOException e) {
                e.printStackTrace();
                responseJson = null;
            }

            // responseJson is null when the read above failed. In that case the folder and its
            // zip are removed, so the next Edit downloads again.
            if (responseJson != null) {
                posterInfoCustom = new Gson().fromJson(responseJson, PosterInfoCustom.class);
                // At least one PosterCoCustom is required. Only the first entry's text and sticker
                // lists are used below.
                if (responseJsonFile.exists() && posterInfoCustom != null && posterInfoCustom.getData() != null && posterInfoCustom.getData().size() > 0) {
                    ArrayList<PosterCoCustom> posterCoCustoms = posterInfoCustom.getData();
                    ArrayList<TextCoordinateData> text_info = posterCoCustoms.get(0).getText_info();
                    ArrayList<ImageCoordinateData> sticker_info = posterCoCustoms.get(0).getSticker_info();
                    ArrayList<String> backImages = new ArrayList<>();
                    File backFolder = new File(temFolder.getAbsolutePath());
                    ArrayList<String> stickerPaths = new ArrayList<>();
                    // Files are sorted into lists by a substring of their names. Other files, such
                    // as response.json or fonts, are ignored.
                    for (File f : Objects.requireNonNull(backFolder.listFiles())) {

                        if (f.isFile()) {
                            String name = f.getName();
                            if (name.contains("back_image")) {
                                backImages.add(name);
                            } else if (name.contains("sticker_img")) {
                                stickerPaths.add(name);
                            }
                        }
                    }
                    // The sorted file names are matched by index: the nth back_image file goes to
                    // the nth PosterCoCustom, and the nth sticker_img file goes to the nth
                    // sticker_info. Names are ordered by the number they contain, so
                    // "back_image2" sorts before "back_image10".
                    Collections.sort(backImages, AppUtil::compareByNumber);
                    Collections.sort(stickerPaths, AppUtil::compareByNumber);

                    // If there are more back_image files than PosterCoCustom entries, for example
                    // 3 files for 2 entries, the third get throws and the method returns without
                    // opening the editor.
                    for (int j = 0; j < backImages.size(); j++) {
                        try {
                            posterCoCustoms.get(j).setBack_image(temFolder.getAbsolutePath() + "/" + backImages.get(j));
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Extra sticker_img files likewise stop the launch. Fewer files than
                    // sticker_info entries leave the later entries' src unchanged.
                    if (sticker_info != null) {
                        for (int k = 0; k < stickerPaths.size(); k++) {
                            try {
                                sticker_info.get(k).setSrc(temFolder.getAbsolutePath() + "/" + stickerPaths.get(k));
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                    if (text_info != null) {
                        // A font stored as a bare name, such as "a.ttf", becomes "<folder>/a.ttf",
                        // so the editor can load it from the cache.
                        ArrayList<String> fontPaths = new ArrayList<>();
                        for (int i = 0; i < text_info.size(); i++) {
                            fontPaths.add(temFolder.getAbsolutePath() + File.separator + text_info.get(i).getFont());
                        }

                        for (int i = 0; i < fontPaths.size(); i++) {
                            text_info.get(i).setFont(fontPaths.get(i));
                        }
                    }

                    Intent intent = new Intent(CustomPostReadyTemplateActivity.this, CustomPostEditActivity.class);
                    intent.putExtra(AllConstants.CUSTOM_POST_ID, cId);
                    // pos indexes the grid list, so it must match the entry that position was
                    // taken from.
                    intent.putExtra(AllConstants.SIZE, customPostTemplateModelList.get(pos).getSize());
                    intent.putExtra(AllConstants.C_TYPE, customPostTemplateModelList.get(pos).getCType());
                    intent.putExtra(AllConstants.TYPE, customPostTemplateModelList.get(pos).getPaidFree());
                    intent.putParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE, posterCoCustoms);
                    // sticker_info and text_info may be null here, in which case the extra carries
                    // no list.
                    intent.putParcelableArrayListExtra(AllConstants.STICKER_COORDINATE, sticker_info);
                    intent.putParcelableArrayListExtra(AllConstants.TEXT_COORDINATE, text_info);
                    startActivity(intent);

                }
            } else {
                if (new File(path).exists()) {
                    // The folder and its zip are both removed, so the next Edit finds no folder
                    // and downloads again.
                    AppUtil.deleteRecursive(new File(path));
                }
                if (new File(AppUtil.getPostZip(CustomPostReadyTemplateActivity.this) + categoryId + "_" + cId + ".zip").exists()) {
                    new File(AppUtil.getPostZip(CustomPostReadyTemplateActivity.this) + categoryId + "_" + cId + ".zip").delete();
                }
            }
        }
    }

}
