package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

/**
 * "My business" from Settings: the saved businesses, each with set default, edit and delete in its
 * menu. The header's drop-down opens the add-business action.
 */
public class MYBusinessListActivity extends BaseActivity {
    private RecyclerView businessRecycler;
    private LinearLayout addBusinessOverlay;
    private AppCompatImageView dropdownIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_business_list);
        businessRecycler = findViewById(R.id.rvMyBusinessList);
        addBusinessOverlay = findViewById(R.id.llAddBusinessOverlay);
        dropdownIcon = findViewById(R.id.ivBusinessDropdown);
        businessRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        findViewById(R.id.ivMyBusinessBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        findViewById(R.id.llBusinessDropdown).setOnClickListener(v -> {
            boolean open = addBusinessOverlay.getVisibility() != View.VISIBLE;
            addBusinessOverlay.setVisibility(open ? View.VISIBLE : View.GONE);
            dropdownIcon.setImageResource(open ? R.drawable.ic_dropdown_close : R.drawable.ic_dropdown_open);
        });
        findViewById(R.id.llAddNewBusiness).setOnClickListener(v -> {
            addBusinessOverlay.setVisibility(View.GONE);
            dropdownIcon.setImageResource(R.drawable.ic_dropdown_open);
            // As from the other "create business" buttons: a new business, not an update.
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            startActivity(new Intent(this, BusinessCategoryActivity.class));
        });
    }

    /** The list is read again on return, so an added or edited business shows. */
    @Override
    public void onResume() {
        super.onResume();
        DorroRixApplication.businessList = SaveData.getBusinessListData(this);
        businessRecycler.setAdapter(new BusinessListAdapter(this, DorroRixApplication.businessList, addBusinessOverlay, dropdownIcon));
    }
}
