/*
 * Lets the user pick background music, either from a catalogue fetched from the server or from a
 * local audio file. onCreate requests the catalogue, and the response's data string is
 * AES-decrypted and parsed with Gson into categories. Each category's tracks are also flattened
 * into one list used for searching. setMusicAdapterData shows the category strip with the first
 * category's tracks, and tapping a category swaps in a new MusicAdapter. Before an adapter is
 * replaced, and when the screen is destroyed, the old adapter's media player is released. A
 * locally picked file goes to TrimMusicActivity or back to the caller, depending on
 * DorroRixApplication.trimPickedMusic.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.MusicAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.MusicCategoryAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.MusicAudio;
import com.dorrorix.businessgreetingmaker.brandingapp.model.MusicDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectMusicActivity extends BaseActivity {

    private LinearLayout llUpload, llNoDataFoundView;
    private AppCompatEditText etSearchView;
    private RecyclerView rvMusicList, recyclerMusicCatList;
    private ProgressBar pbDataLoad;
    /**
     * Categories from the last successful response. The list is cleared and refilled in place on
     * each load, so this field always refers to the same list object.
     */
    private ArrayList<MusicDataModel> musicCatList = new ArrayList<>();
    /**
     * Tracks from every category joined in category order; search filters this flattened list, not
     * just the selected category. For example, categories holding 3 and 2 tracks give a list of 5.
     */
    private List<MusicAudio> musicAudioList = new ArrayList<>();
    private InputMethodManager inputMethodManager;
    /**
     * Replaced whenever a category is tapped or the data is rebuilt; the previous instance's
     * player is released first so two previews never overlap.
     */
    private MusicAdapter musicAdapter;
    private APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_music);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        findViewById(R.id.btnBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.select_music));

        llUpload = findViewById(R.id.llUpload);
        etSearchView = findViewById(R.id.etSearchView);
        recyclerMusicCatList = findViewById(R.id.recyclerMusicCatList);
        rvMusicList = findViewById(R.id.rvMusicList);
        llNoDataFoundView = findViewById(R.id.llNoDataFoundView);
        pbDataLoad = findViewById(R.id.pbDataLoad);

        getMusicListAPI();

        // Stops any preview playback before handing off to the system audio chooser.
        llUpload.setOnClickListener(v -> {
            if (musicAdapter != null) {
                musicAdapter.releaseMediaPlayer();
                musicAdapter.notifyDataSetChanged();
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            musicResultLauncher.launch(intent);
        });

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The search key only hides the keyboard, because filtering already runs on every text
        // change.
        etSearchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(etSearchView.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });

        etSearchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed and lower-cased, so "  Rock " is searched as "rock".
                String text = s.toString().trim().toLowerCase();
                searchData(text);
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * When offline, every content view is hidden and a DialogExit is shown whose callback calls
     * this method again. Retrying therefore repeats until the device is online or the dialog is
     * dismissed.
     */
    private void getMusicListAPI() {
        if (AppUtil.isOnline(this)) {
            recyclerMusicCatList.setVisibility(View.GONE);
            rvMusicList.setVisibility(View.GONE);
            pbDataLoad.setVisibility(View.VISIBLE);
            llNoDataFoundView.setVisibility(View.GONE);

            // The request identifier is the key string resource joined with
            // DorroRixApplication.emptyText.
            String userId = getResources().getString(R.string.key) + DorroRixApplication.emptyText;
            Call<ResponseModel> list = apiInterface.musicList(userId, String.valueOf(55));

            list.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        // A null body or a false flag is treated like a failure and shows the
                        // no-data view.
                        if (response.body() != null && response.body().getFlag()) {
                            recyclerMusicCatList.setVisibility(View.VISIBLE);
                            rvMusicList.setVisibility(View.VISIBLE);
                            pbDataLoad.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.GONE);

                            String strMusicCatList = response.body().getData();
                            String strDecryptKey = AllConstants.AES_KEY;
                            // The data field arrives encrypted and is decrypted with
                            // AllConstants.AES_KEY before being parsed as a JSON array of
                            // MusicDataModel.
                            String strDecryptData = AESCipher.decrypt(strDecryptKey, strMusicCatList);

                            Type listType = new TypeToken<List<MusicDataModel>>() {
                            }.getType();
                            musicCatList.clear();
                            // musicAudioList gets a new list object here while musicCatList is
                            // emptied in place, so both are rebuilt from this response alone.
                            musicAudioList = new ArrayList<>();
                            musicCatList.addAll(new Gson().fromJson(strDecryptData, listType));

                            // Builds the search list from every category in order; it only reads
                            // the categories and does not change them.
                            for (int i = 0; i < musicCatList.size(); i++) {
                                musicAudioList.addAll(musicCatList.get(i).getMusicAudio());
                            }
                            setMusicAdapterData();
                        } else {
                            recyclerMusicCatList.setVisibility(View.GONE);
                            rvMusicList.setVisibility(View.GONE);
                            pbDataLoad.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                        }
                    } catch (JsonSyntaxException e) {
                        recyclerMusicCatList.setVisibility(View.GONE);
                        rvMusicList.setVisibility(View.GONE);
                        pbDataLoad.setVisibility(View.GONE);
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable thrown) {
                    recyclerMusicCatList.setVisibility(View.GONE);
                    rvMusicList.setVisibility(View.GONE);
                    pbDataLoad.setVisibility(View.GONE);
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            recyclerMusicCatList.setVisibility(View.GONE);
            rvMusicList.setVisibility(View.GONE);
            pbDataLoad.setVisibility(View.GONE);
            llNoDataFoundView.setVisibility(View.GONE);

            new DialogExit(this, this::getMusicListAPI).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * A non-empty query with loaded tracks filters across all categories and hides the category
     * strip. An empty query, or having no tracks, stops playback and calls setMusicAdapterData,
     * which resets the list to the first category's tracks.
     */
    private void searchData(String text) {
        if (text.length() > 0 && musicAudioList.size() > 0) {
            if (musicAdapter != null) {
                musicAdapter.releaseMediaPlayer();
                musicAdapter.notifyDataSetChanged();
            }
            llNoDataFoundView.setVisibility(View.GONE);
            recyclerMusicCatList.setVisibility(View.GONE);
            rvMusicList.setVisibility(View.VISIBLE);
            musicAdapter.filter(text, musicAudioList);
            musicAdapter.notifyDataSetChanged();
        } else {
            if (musicAdapter != null) {
                musicAdapter.releaseMediaPlayer();
                musicAdapter.notifyDataSetChanged();
            }
            recyclerMusicCatList.setVisibility(View.VISIBLE);
            rvMusicList.setVisibility(View.VISIBLE);
            setMusicAdapterData();
        }
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> musicResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::selectMusicData);

    /**
     * With trimPickedMusic set, the file goes to TrimMusicActivity under request code 1011.
     * Otherwise the path is returned to the caller and this screen closes.
     */
    private void selectMusicData(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Resolves the chosen audio Uri to a file path; a null path shows a toast and leaves
            // this screen open.
            String filePath = AppUtil.getPathFromUri(this, result.getData().getData());
            if (filePath != null) {
                if (DorroRixApplication.trimPickedMusic) {
                    Intent intent = new Intent(this, TrimMusicActivity.class);
                    intent.putExtra("musicPath", filePath);
                    // The result for request code 1011 comes back through the legacy
                    // onActivityResult path, not through this launcher.
                    startActivityForResult(intent, 1011);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("musicPath", filePath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            } else {
                Toast.makeText(this, "Unable to get audio file path", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Releases the preview player before teardown so that playback does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        if (musicAdapter != null) {
            musicAdapter.releaseMediaPlayer();
            musicAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    /**
     * A new category adapter is built on each call. With no categories, the no-data view is shown
     * instead, so the index 0 used below always refers to an existing category.
     */
    private void setMusicAdapterData() {
        if (!musicCatList.isEmpty()) {
            MusicCategoryAdapter musicCategoryAdapter = new MusicCategoryAdapter(this, musicCatList);
            recyclerMusicCatList.setAdapter(musicCategoryAdapter);

            // The tapped position indexes musicCatList directly, and only that category's tracks
            // are shown. The search list is left unchanged.
            musicCategoryAdapter.setOnItemClick(position -> {
                if (musicAdapter != null) {
                    musicAdapter.releaseMediaPlayer();
                    musicAdapter.notifyDataSetChanged();
                }
                musicAdapter = new MusicAdapter(this, musicCatList.get(position).getMusicAudio());
                rvMusicList.setLayoutManager(new LinearLayoutManager(this));
                rvMusicList.setAdapter(musicAdapter);
            });

            // By default the first category's tracks are shown, matching the state the list
            // returns to when the search field is cleared.
            musicAdapter = new MusicAdapter(this, musicCatList.get(0).getMusicAudio());
            rvMusicList.setLayoutManager(new LinearLayoutManager(this));
            rvMusicList.setNestedScrollingEnabled(true);
            rvMusicList.setAdapter(musicAdapter);
        } else {
            recyclerMusicCatList.setVisibility(View.GONE);
            rvMusicList.setVisibility(View.GONE);
            pbDataLoad.setVisibility(View.GONE);
            llNoDataFoundView.setVisibility(View.VISIBLE);
        }
    }
}
