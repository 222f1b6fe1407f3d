/*
 * Lists the subcategories of one ticket category, received through the intent, and lets the user
 * pick one. Adapter clicks set selectedPosition. The continue button then requests the
 * record-audio permission through Dexter and, once it is granted, opens
 * RaiseATicketDetailsActivity with the category title and the chosen subcategory.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class RaiseATicketSubCatActivity extends BaseActivity implements SubCategoryAdapter.SubCategoryClickListener {

    public RecyclerView recyclerView;
    public CardView continueButton;
    public SubCategoryAdapter adapter;
    /**
     * Raw list filled from the "subcategory_List" extra; its elements are cast to Parcelable when
     * forwarded.
     */
    public ArrayList subcategories = new ArrayList<>();
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    public RelativeLayout contentLayout;
    public String categoryTitle;
    /**
     * -1 means no row has been chosen yet; onClickData replaces it with the clicked adapter
     * position.
     */
    public int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_ticket_sub_cat);
        categoryTitle = getIntent().getStringExtra("cat_title");
        // Read before initView, which branches on whether this list is empty.
        subcategories = getIntent().getParcelableArrayListExtra("subcategory_List");
        initView();
    }

    private void initView() {
        ((AppCompatTextView) findViewById(R.id.tb_title)).setText(categoryTitle);
        findViewById(R.id.bt_back).setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        recyclerView = findViewById(R.id.recyclerView);
        continueButton = findViewById(R.id.continueButton);
        progressBar = findViewById(R.id.pb);
        emptyLayout = findViewById(R.id.ll_empty);
        contentLayout = findViewById(R.id.contentLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no subcategories, only the empty layout shows and no adapter or click listener is
        // set, so selectedPosition stays -1.
        if (!subcategories.isEmpty()) {
            contentLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);

            adapter = new SubCategoryAdapter(this, subcategories);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(this);
        } else {
            contentLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        continueButton.setOnClickListener(v -> {
            if (selectedPosition == -1) {
                Toast.makeText(getApplicationContext(), "Please Select At list One Item", Toast.LENGTH_SHORT).show();
            } else {
                // The permission check runs on every press, and the next screen opens only when
                // RECORD_AUDIO is granted.
                Dexter.withContext(this).withPermissions(android.Manifest.permission.RECORD_AUDIO).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // The element at selectedPosition is sent under "subcategory_model",
                            // together with the title under "cat_title".
                            startActivity(new Intent(RaiseATicketSubCatActivity.this, RaiseATicketDetailsActivity.class).putExtra("cat_title", categoryTitle).putExtra("subcategory_model", (Parcelable) subcategories.get(selectedPosition)));
                        }

                        // A permanently denied permission cannot be requested again through the
                        // system dialog, so only a toast is shown.
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(getApplicationContext(), "Please Allow Record Audio Permission", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<com.karumi.dexter.listener.PermissionRequest> list, PermissionToken permissionToken) {
                        // Goes straight on to the system request without showing any rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        });


        // Back, whether from the toolbar button or the system, only finishes this activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                RaiseATicketSubCatActivity.this.finish();
            }
        });
    }

    @Override
    public void onClickData(int position) {
        selectedPosition = position;
        // Every row is rebound after each click.
        adapter.notifyDataSetChanged();
    }

}
