/*
 * Shows the ticket history for one ticket type as a list fetched from the server. newInstance
 * stores the type in the arguments and onCreate reads it back. onCreateView binds the views
 * through initView and then calls loadData, which needs those views and the API service. loadData
 * checks connectivity, switches to a loading state and enqueues a Retrofit request. The callback
 * decrypts the payload, parses it with Gson into the shared list, and either attaches an adapter
 * or shows the empty and error layouts.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTicketsFragment extends Fragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    public TicketHistoryAdapter adapter;
    public LinearLayout errorLayout;
    public APIInterface apiService;
    /**
     * One list instance is reused across loads. Each successful response clears and refills it,
     * and a new adapter is built over it.
     */
    public ArrayList<TicketHistoryModel> list = new ArrayList<>();
    public int ticketType;
    public ShimmerFrameLayout shimmerFrameLayout;

    public MyTicketsFragment() {
        // Required empty public constructor
    }

    /**
     * The value goes into the arguments so a recreated fragment can read it back. It is also
     * written to DorroRixApplication.ticketListType at once, before the fragment is attached.
     */
    public static MyTicketsFragment newInstance(int ticketType) {
        MyTicketsFragment fragment = new MyTicketsFragment();
        Bundle args = new Bundle();
        args.putInt("param2", ticketType);
        fragment.setArguments(args);
        DorroRixApplication.ticketListType = ticketType;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so ticketType stays 0 and
        // ticketListType is left unchanged.
        if (getArguments() != null) {
            ticketType = getArguments().getInt("param2");
            DorroRixApplication.ticketListType = ticketType;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_tickets, container, false);

        // initView must run first, because loadData reads the view fields and apiService that
        // initView assigns.
        initView(view);
        loadData();
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.pb);
        emptyLayout = view.findViewById(R.id.ll_empty);
        errorLayout = view.findViewById(R.id.errorScreen);
        shimmerFrameLayout = view.findViewById(R.id.shimmerLayout);
        apiService = APIClient.getClient().create(APIInterface.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    public final void loadData() {
        // When offline and the host activity is alive, a DialogExit is shown with loadData as its
        // retry callback, and no request is sent. The retry checks connectivity again, so the
        // dialog can appear again.
        if (!AppUtil.isOnline(requireContext())) {
            Activity mActivity = getActivity();
            if (mActivity != null && isAdded()) {
                if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
                    new DialogExit(mActivity, () -> {
                        loadData();
                    }).show(getParentFragmentManager(), "");
                    return;
                }
            }
            // Without a usable activity the request is still attempted
        }
        // Loading state: the shimmer and progress bar are shown, and the list, empty and error
        // layouts are hidden until the callback replaces this state.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // The auth key is the auth_key string resource with DorroRixApplication.emptyText
        // appended. The second parameter is the fixed string "55".
        String apiAuthKey = getResources().getString(R.string.auth_key) + DorroRixApplication.emptyText;
        String coIdKey = String.valueOf(55);
        // ticketType is passed as the third argument of getTicketHistory, and is 0 when no arguments
        // were given.
        Call<ResponseModel> model = apiService.getTicketHistory(apiAuthKey, coIdKey, ticketType);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the callbacks can change views directly.
        model.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                try {
                    // Success needs all three conditions: a 2xx status, a non-null body and a true
                    // flag in that body. Any other response goes to the outer else branch.
                    if (response.isSuccessful() && response.body() != null && Objects.requireNonNull(response.body()).getFlag()) {
                        recyclerView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        shimmerFrameLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        // The body's data field is AES-decrypted with AllConstants.AES_KEY into
                        // JSON text. Gson reads that text as a List of TicketHistoryModel through
                        // the TypeToken, which keeps the element type that a plain List.class
                        // would lose.
                        String decrypted = AESCipher.decrypt(AllConstants.AES_KEY, Objects.requireNonNull(response.body()).getData());
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<TicketHistoryModel>>() {
                        }.getType();
                        // Clearing before addAll replaces the previous load's tickets instead of
                        // appending to them, so repeated loads from onStart do not duplicate rows.
                        list.clear();
                        list.addAll(gson.fromJson(decrypted, listType));
                        if (!list.isEmpty()) {
                            Activity activity = getActivity();
                            // The adapter is created only while the fragment is attached to an
                            // activity, since the response can arrive after the fragment has been
                            // detached.
                            if (activity != null && isAdded()) {
                                if (!activity.isDestroyed() || !activity.isFinishing()) {
                                    adapter = new TicketHistoryAdapter(activity, list);
                                    recyclerView.setAdapter(adapter);
                                }
                            }
                        } else {
                            // A successful response holding an empty array ends in the empty
                            // layout.
                            shimmerFrameLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-2xx status, a null body or a false flag ends in the same empty
                        // layout as an empty list.
                        shimmerFrameLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                shimmerFrameLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                Activity activity = getActivity();
                if (activity != null && isAdded()) {
                    if (!activity.isDestroyed() || !activity.isFinishing()) {
                        Toast.makeText(activity, getResources().getString(R.string.oops_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        // Runs the load each time the fragment starts, so coming back to it refreshes the list.
        super.onStart();
        loadData();
    }
}
