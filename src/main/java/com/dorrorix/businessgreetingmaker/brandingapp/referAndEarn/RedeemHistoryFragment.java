/*
 * Loads a redeem history list from the server and shows it as a vertical list, or an empty view
 * when nothing can be shown. onCreateView binds the views, turns on the shimmer placeholder and
 * calls loadHistory. loadHistory either opens a retry dialog when offline or sends one
 * asynchronous request. The Retrofit callback then picks one of two view states: the list visible,
 * or the empty layout visible, with the shimmer and progress bar hidden in both. A successful
 * reply is decrypted with AESCipher, parsed by Gson into historyList and bound through a fresh
 * RedeemHistoryAdapter.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RedeemHistoryFragment extends Fragment {

    public Activity hostActivity;
    public RecyclerView historyRecyclerView;
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public ShimmerFrameLayout shimmerLayout;
    public APIInterface apiService;
    public RedeemHistoryAdapter adapter;
    /**
     * Shared between loads: each successful response clears and refills this same list, so the
     * adapter built from it never shows rows from an earlier load.
     */
    public ArrayList<RedeemDorrorixPointHistoryModel> historyList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_redeem_history, container, false);
        apiService =
                APIClient.getClient().create(APIInterface.class);
        hostActivity = getActivity();
        historyRecyclerView = root.findViewById(R.id.historyRecyclerView);
        progressBar = root.findViewById(R.id.progressBar);
        emptyLayout = root.findViewById(R.id.emptyLayout);
        contentLayout = root.findViewById(R.id.contentLayout);
        shimmerLayout = root.findViewById(R.id.shimmerLayout);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));

        // Shimmer stays on and content stays hidden until a callback in loadHistory picks the
        // final state.
        shimmerLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        loadHistory();
        return root;
    }

    /**
     * Also used as the retry action of the offline dialog, so it can run several times on one
     * view; each run resets the loading state before sending.
     */
    public final void loadHistory() {
        // requireContext throws if the fragment is not attached. The dialog is shown only when the
        // activity exists and is neither destroyed nor finishing; otherwise the check falls
        // through and the request is sent anyway.
        if (!AppUtil.isOnline(requireContext())) {
            Activity parentActivity = getActivity();
            if (parentActivity != null && isAdded()) {
                if (!parentActivity.isDestroyed() && !parentActivity.isFinishing()) {
                    new DialogExit(parentActivity, this::loadHistory)
                            .show(getParentFragmentManager(), "");
                    return;
                }
            }
        }
        shimmerLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        historyRecyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // The raw Call and Callback types mean the body must be cast to ResponseModel by hand in
        // onResponse.
        Call call = apiService.redeemrewardpointHistory(
                getResources().getString(R.string.admin_url) + DorroRixApplication.emptyText,
                null, String.valueOf(55), 0);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {

                    // All three must hold to reach the list state: an HTTP error code, a null body
                    // or a false flag each go to the else branch.
                    if (response.isSuccessful() && response.body() != null
                            && ((ResponseModel) Objects.requireNonNull(response.body())).getFlag()) {
                        // Views switch to the list state before decryption. An exception from
                        // decrypting or parsing is caught below and shows the empty layout.
                        historyRecyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        shimmerLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        String decryptData = AESCipher.decrypt(AllConstants.AES_KEY,
                                ((ResponseModel) response.body()).getData());
                        Type listType = new TypeToken<List<RedeemDorrorixPointHistoryModel>>() {
                        }.getType();
                        // Clearing before addAll stops a reload from appending duplicates; for
                        // example, two loads of 3 items leave 3 rows, not 6.
                        if (!historyList.isEmpty()){
                            historyList.clear();
                        }
                        // A decoded empty JSON array leaves the list empty, so the RecyclerView is
                        // visible with no rows while the empty layout stays hidden.
                        historyList.addAll(new com.google.gson.Gson().fromJson(decryptData, listType));
                        adapter = new RedeemHistoryAdapter(hostActivity, historyList);
                        historyRecyclerView.setAdapter(adapter);

                    } else {
                        shimmerLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        historyRecyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    shimmerLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    historyRecyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                shimmerLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                historyRecyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                Activity parentActivity = getActivity();
                if (parentActivity != null && isAdded()) {
                    if (!parentActivity.isDestroyed() || !parentActivity.isFinishing()) {
                        Toast.makeText(parentActivity,
                                        "Something went wrong, Please try after sometime !",
                                        Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        });
    }

}
