/*
 * Shows frames fetched from a remote service in a RecyclerView that can switch between a
 * two-column grid and a one-column list. The integer type comes from newInstance's arguments and
 * is read in onCreate. Types 0 and 1 fill and show a category spinner that filters the list, and
 * type 2 hides the spinner and sorts items by descending id. onCreateView captures the context,
 * then initView binds the views and starts the first load, and onStart loads again. Each load
 * moves the screen between a shimmer loading state, the content state and a no-data state by
 * toggling the same group of views.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import com.google.gson.Gson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.FrameListAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.FrameStoreModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrameFragment extends Fragment {
    AppCompatSpinner spinner;
    /**
     * Bundle key under which newInstance stores the type and onCreate reads it back.
     */
    private static final String ARG_POSITION = "param2";
    /**
     * Current layout mode, either "grid" or "list". listGrid reads it and the toggle button flips
     * it.
     */
    String listType = "grid";
    /**
     * Selects the behaviour: 0 and 1 show the category spinner, and 2 hides it and sorts by
     * descending id. It stays 0 when no arguments were set.
     */
    private int type;
    LinearLayout llContainView, llNoDataFoundView;
    ShimmerFrameLayout shimmerFrameLayoutLoad;
    private APIInterface apiInterface;
    RelativeLayout relTopView, relSpinner;
    ProgressBar pbDataLoad;
    AppCompatImageView imgListGrid;
    FrameListAdapter frameListAdapter;
    GridLayoutManager gridLayoutManager;
    /**
     * Holds the full decoded list from the last successful load. It is cleared and refilled in
     * place, so the adapter and the "All" filter share this one object.
     */
    ArrayList<FrameStoreModel> frameStoreModelArrayList = new ArrayList<>();
    RecyclerView recyclerFrameList;
    /**
     * Set in onCreateView together with activity, so the load and layout code must run after
     * onCreateView.
     */
    private Context context;
    private Activity activity;
    private static final String TAG = FrameFragment.class.getSimpleName();

    public FrameFragment() {
    }

    /**
     * Fetches frames asynchronously. When offline, it shows a DialogExit whose callback is this
     * same method, so a retry reruns the online check before any request goes out.
     */
    private void getAllFrameData() {
        if (!AppUtil.isOnline(context)) {
            new DialogExit(activity, this::getAllFrameData).show(getParentFragmentManager(), "");
            return;
        }
        // Shows only the shimmer and progress bar while the request is in flight. The callback
        // then decides which state follows.
        shimmerFrameLayoutLoad.setVisibility(View.VISIBLE);
        llContainView.setVisibility(View.GONE);
        recyclerFrameList.setVisibility(View.GONE);
        pbDataLoad.setVisibility(View.VISIBLE);
        llNoDataFoundView.setVisibility(View.GONE);

        relTopView.setVisibility(View.GONE);
        // The request sends the API key resource joined with emptyText, the fixed value 55 and the
        // current type.
        Call<ResponseModel> call = apiInterface.getFrameStoreData(getResources().getString(R.string.x_api_key) + DorroRixApplication.emptyText, String.valueOf(55), type);
        // On Android, Retrofit delivers these callbacks on the main thread, so they can change
        // views directly.
        call.enqueue(new Callback<ResponseModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // Content is shown only when the body is non-null and its flag is true.
                        // Anything else falls through to the no-data branches below.
                        if (response.body() != null && response.body().getFlag()) {
                            recyclerFrameList.setVisibility(View.VISIBLE);
                            pbDataLoad.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.GONE);
                            shimmerFrameLayoutLoad.setVisibility(View.GONE);
                            llContainView.setVisibility(View.VISIBLE);
                            relTopView.setVisibility(View.VISIBLE);
                            // The payload arrives as an encrypted string. It is decrypted with the
                            // shared key and then parsed as a JSON array of FrameStoreModel.
                            String orgData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            Gson gson = new Gson();
                            // This local Type hides the String field listType for the rest of this
                            // block.
                            Type listType = new TypeToken<List<FrameStoreModel>>() {
                            }.getType();
                            frameStoreModelArrayList.clear();
                            // A null result from fromJson makes addAll throw, and a decrypt or
                            // parse error throws too; both end in the catch below, which shows
                            // no-data.
                            frameStoreModelArrayList.addAll(gson.fromJson(orgData, listType));
                            // Categories are rebuilt on every load: "All" first, then each
                            // distinct name in first-seen order. For example, names Gold, Silver,
                            // Gold give All, Gold, Silver. For type 2 the list stays empty.
                            categories.clear();
                            if (type == 0 || type == 1) {
                                categories.add("All");
                                for (int i = 0; i < frameStoreModelArrayList.size(); i++) {
                                    if (!contains(categories, frameStoreModelArrayList.get(i).getName())) {
                                        categories.add(frameStoreModelArrayList.get(i).getName());
                                    }
                                }
                            }
                            if (!frameStoreModelArrayList.isEmpty()) {
                                if (type == 2) {
                                    // Type 2 shows the highest ids first; for example, ids 3, 7, 5
                                    // become 7, 5, 3. Integer.compare is used instead of
                                    // subtraction so large ids cannot overflow.
                                    Collections.sort(frameStoreModelArrayList, (o1, o2) -> Integer.compare(o2.getId(), o1.getId()));
                                }
                                // A new adapter is made only when there are items. The spinner
                                // listener below filters through whatever adapter this field holds
                                // when it fires.
                                frameListAdapter = new FrameListAdapter(getActivity(), type, frameStoreModelArrayList);
                                recyclerFrameList.setAdapter(frameListAdapter);
                                frameListAdapter.notifyDataSetChanged();
                            } else {
                                // A valid but empty response shows the no-data view. The spinner
                                // is still filled below for types 0 and 1, holding only "All".
                                shimmerFrameLayoutLoad.setVisibility(View.GONE);
                                llContainView.setVisibility(View.VISIBLE);
                                recyclerFrameList.setVisibility(View.GONE);
                                pbDataLoad.setVisibility(View.GONE);
                                llNoDataFoundView.setVisibility(View.VISIBLE);
                                relTopView.setVisibility(View.GONE);
                            }

                            if (type == 0 || type == 1) {
                                // The spinner adapter wraps categories, so for types 0 and 1 "All"
                                // is always at position 0.
                                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, categories);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(adapter);
                                // selectedFrameCategory is a static field, so the last chosen category carries
                                // over to later loads and to other instances of this fragment.
                                if (DorroRixApplication.selectedFrameCategory != null) {
                                    // The saved category is restored by its text, so the match
                                    // depends on the names in this load rather than on an old
                                    // position.
                                    int i = adapter.getPosition(DorroRixApplication.selectedFrameCategory);
                                    spinner.setSelection(i);
                                } else if (DorroRixApplication.isSaved) {
                                    // When no category is saved and isSaved is set, the spinner
                                    // goes back to "All".
                                    spinner.setSelection(0);
                                }
                                // Each selection is written to selectedFrameCategory and narrows
                                // the adapter to the frames with that exact name.
                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                                        String selectedCategory = adapterView.getItemAtPosition(i).toString();
                                        ArrayList<FrameStoreModel> filteredList = new ArrayList<>();
                                        DorroRixApplication.selectedFrameCategory = selectedCategory;
                                        if (selectedCategory.equals("All")) {
                                            // For "All", the full list object itself is passed on,
                                            // not a copy.
                                            filteredList = frameStoreModelArrayList;
                                        } else {
                                            if (frameStoreModelArrayList != null && !frameStoreModelArrayList.isEmpty()) {
                                                for (FrameStoreModel frame : frameStoreModelArrayList) {
                                                    // This is an exact match, so choosing "Gold" does not
                                                    // keep an item named "Gold Plus".
                                                    if (frame.getName().equals(selectedCategory)) {
                                                        filteredList.add(frame);
                                                    }
                                                }
                                            }
                                        }
                                        try {
                                            // An empty match leaves the adapter showing its
                                            // previous contents.
                                            if (filteredList != null && !filteredList.isEmpty()) {
                                                frameListAdapter.updateList(filteredList);
                                                frameListAdapter.notifyDataSetChanged();
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, "Exception onItemSelected: " + e.getLocalizedMessage());
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                    }
                                });
                            }
                        } else {
                            // Reached when the body is null or its flag is false.
                            shimmerFrameLayoutLoad.setVisibility(View.GONE);
                            llContainView.setVisibility(View.VISIBLE);
                            recyclerFrameList.setVisibility(View.GONE);
                            pbDataLoad.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                            relTopView.setVisibility(View.GONE);
                        }
                    } else {
                        // A non-2xx HTTP status shows the same no-data state.
                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                        llContainView.setVisibility(View.VISIBLE);
                        recyclerFrameList.setVisibility(View.GONE);
                        pbDataLoad.setVisibility(View.GONE);
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        relTopView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while decrypting, parsing or filling the views lands here and
                    // shows the no-data state.
                    Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                    shimmerFrameLayoutLoad.setVisibility(View.GONE);
                    llContainView.setVisibility(View.VISIBLE);
                    recyclerFrameList.setVisibility(View.GONE);
                    pbDataLoad.setVisibility(View.GONE);
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    relTopView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                // Network and conversion failures also end in the no-data state, plus a toast.
                recyclerFrameList.setVisibility(View.GONE);
                pbDataLoad.setVisibility(View.GONE);
                llNoDataFoundView.setVisibility(View.VISIBLE);
                relTopView.setVisibility(View.GONE);
                shimmerFrameLayoutLoad.setVisibility(View.GONE);
                llContainView.setVisibility(View.VISIBLE);
                FragmentActivity activity = getActivity();
                // getResources needs the fragment to be attached, so the toast is shown only when
                // there is an activity and the fragment is added.
                if (activity != null) {
                    if (isAdded()) {
                        Toast.makeText(activity, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Binds the views and prepares the API client and layout toggle before the first load. It must
     * run after context and activity are set.
     */
    private void initView(View view) {
        recyclerFrameList = view.findViewById(R.id.recycler_frame_list);
        pbDataLoad = view.findViewById(R.id.pb_data_load);
        llNoDataFoundView = view.findViewById(R.id.ll_no_data_found_view);
        llContainView = view.findViewById(R.id.ll_contain_view);
        shimmerFrameLayoutLoad = view.findViewById(R.id.shimmerFrameLayoutLoad);
        relSpinner = view.findViewById(R.id.rel_spinner);
        imgListGrid = view.findViewById(R.id.img_list_grid);
        relTopView = view.findViewById(R.id.rel_top_view);

        // apiInterface must exist before getAllFrameData runs at the end of this method.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        shimmerFrameLayoutLoad.setVisibility(View.GONE);
        llContainView.setVisibility(View.VISIBLE);

        listGrid();
        // Each tap flips the mode between grid and list and rebuilds the layout manager through
        // listGrid.
        imgListGrid.setOnClickListener(v -> {
            if (listType.equalsIgnoreCase("grid")) {
                listType = "list";
                listGrid();
            } else {
                listType = "grid";
                listGrid();
            }
        });
        // A type outside 0 to 2 leaves the spinner row at its layout default visibility.
        if (type == 1) {
            relSpinner.setVisibility(View.VISIBLE);
        } else if (type == 0) {
            relSpinner.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            relSpinner.setVisibility(View.GONE);
        }
        // The spinner is looked up before getAllFrameData, whose callback fills it for types 0 and
        // 1.
        spinner = view.findViewById(R.id.frame_spinner);

        shimmerFrameLayoutLoad.setVisibility(View.VISIBLE);
        llContainView.setVisibility(View.GONE);
        getAllFrameData();
    }

    /**
     * Sets the toggle icon and installs a new GridLayoutManager: two columns for "grid" in any
     * letter case, and one column for any other value.
     */
    private void listGrid() {
        if (listType.equalsIgnoreCase("grid")) {
            imgListGrid.setImageResource(R.drawable.grid_lines);
        } else {
            imgListGrid.setImageResource(R.drawable.lines_image);
        }
        if (listType.equalsIgnoreCase("grid")) {
            gridLayoutManager = new GridLayoutManager(context, 2);
        } else {
            gridLayoutManager = new GridLayoutManager(context, 1);
        }
        recyclerFrameList.setLayoutManager(gridLayoutManager);
    }

    /**
     * The type is stored in the arguments so it survives fragment recreation. It is also written
     * to frameStoreType at once, before onCreate runs.
     */
    public static FrameFragment newInstance(int args) {
        FrameFragment fragment = new FrameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_POSITION, args);
        fragment.setArguments(bundle);
        DorroRixApplication.frameStoreType = args;
        return fragment;
    }

    /**
     * Spinner labels, rebuilt from the loaded frames on every load for types 0 and 1.
     */
    List<String> categories = new ArrayList<>();

    /**
     * Linear, case-sensitive search that calls equals on each item, so every item in the list must
     * be non-null. An empty list returns false.
     */
    public boolean contains(List<String> list, String value) {
        for (String item : list) {
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_POSITION);
            DorroRixApplication.frameStoreType = type;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        // These are captured before initView, because the load and layout code use these fields.
        activity = requireActivity();
        context = requireContext();
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads again each time the fragment starts, in addition to the load from onCreateView, so
        // coming back to the screen refreshes the list.
        getAllFrameData();
    }
}
