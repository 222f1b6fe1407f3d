/*
 * Fetches ticket categories from the server and shows them in a three-column grid. Choosing one
 * and pressing continue opens RaiseATicketSubCatActivity with the category name and its
 * subcategory list. The response data is AES-decrypted and parsed by Gson into categories. The
 * adapter reports taps through onCategorySelected, which only records the position that the
 * continue button reads. When offline, a DialogExit offers a retry that calls loadCategories
 * again.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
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

public class RaiseATicketsActivity extends BaseActivity implements com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket.CategoryAdapter.CategoryClickListener {
    public RecyclerView recyclerView;
    /**
     * Refilled on each successful load; selectedPosition is an index into this list.
     */
    public ArrayList<RaiseATicketsModel.RaiseTicketsDataModel> categories = new ArrayList<>();
    public CategoryAdapter adapter;
    public RelativeLayout contentLayout;
    public CardView continueButton;
    public APIInterface apiService;
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    /**
     * Stays -1 until a category is tapped, and the continue button refuses to proceed while it is
     * -1.
     */
    public int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_a_tickets);
        // Must be created before initView, because initView calls loadCategories and that method
        // uses apiService.
        apiService = APIClient.getClient().create(APIInterface.class);
        initView();
    }

    private void initView() {
        ((AppCompatTextView) findViewById(R.id.tb_title)).setText(R.string.raise_a_ticket);
        findViewById(R.id.bt_back).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        continueButton = findViewById(R.id.continueButton);
        recyclerView = findViewById(R.id.rvCategory);
        progressBar = findViewById(R.id.pb);
        emptyLayout = findViewById(R.id.ll_empty);
        contentLayout = findViewById(R.id.rl_main);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The request is enqueued before the continue and back handlers are attached; its result
        // arrives later through the callback.
        loadCategories();

        continueButton.setOnClickListener(view -> {
            if (selectedPosition == -1) {
                Toast.makeText(getApplicationContext(), "Please Select At list One Item", Toast.LENGTH_SHORT).show();
            } else {
                // The extra keys "cat_title" and "subcategory_List" must match what
                // RaiseATicketSubCatActivity reads. The list is sent as a Parcelable list, which
                // requires its elements to be Parcelable.
                startActivity(new Intent(RaiseATicketsActivity.this, RaiseATicketSubCatActivity.class)
                        .putExtra("cat_title", categories.get(selectedPosition).getName())
                        .putParcelableArrayListExtra("subcategory_List", categories.get(selectedPosition).getSubcategory()));
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                RaiseATicketsActivity.this.finish();
            }
        });
    }

    public final void loadCategories() {
        // Offline, the else branch shows the retry dialog and leaves the views unchanged.
        if (AppUtil.isOnline(this)) {
            // Loading state: only the progress bar is visible until the callback decides between
            // content and empty.
            contentLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Same auth key and fixed second parameter as the ticket history request.
            String apiAuthKey = getResources().getString(R.string.auth_key) + DorroRixApplication.emptyText;
            String coIdKey = String.valueOf(55);
            Call<ResponseModel> model = apiService.getTicketCategory(apiAuthKey, coIdKey);
            model.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        // A 2xx status, a non-null body and a true flag are all required; anything
                        // else shows the empty layout without a toast.
                        if (response.isSuccessful() && response.body() != null && Objects.requireNonNull(response.body()).getFlag()) {
                            contentLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                            // The data field is decrypted with AllConstants.AES_KEY, and the
                            // TypeToken keeps the element type so that Gson builds
                            // RaiseTicketsDataModel objects.
                            String decrypted = AESCipher.decrypt(AllConstants.AES_KEY, Objects.requireNonNull(response.body()).getData());
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<RaiseATicketsModel.RaiseTicketsDataModel>>() {
                            }.getType();
                            // Clearing first makes a retry replace the old categories instead of
                            // appending to them.
                            categories.clear();
                            categories.addAll(gson.fromJson(decrypted, listType));
                            // The adapter and its click listener are attached only for a non-empty
                            // list; an empty list leaves selection impossible.
                            if (!categories.isEmpty()) {
                                adapter = new CategoryAdapter(RaiseATicketsActivity.this, categories);
                                recyclerView.setAdapter(adapter);
                                adapter.setClickListener(RaiseATicketsActivity.this);
                            } else {
                                contentLayout.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            contentLayout.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (JsonSyntaxException e) {
                        contentLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.oops_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    contentLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.oops_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The method reference re-runs loadCategories, so a retry first checks connectivity
            // again.
            new DialogExit(RaiseATicketsActivity.this, this::loadCategories).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onCategorySelected(RaiseATicketsModel.RaiseTicketsDataModel category, int position) {
        // Only stores the position; the adapter is not notified here.
        selectedPosition = position;
    }
}
