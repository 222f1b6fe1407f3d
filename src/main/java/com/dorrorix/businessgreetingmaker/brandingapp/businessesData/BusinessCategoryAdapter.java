/*
 * Shows business categories as icon-and-name rows and makes a tapped one the app's current
 * category. The click handler writes the category into static DorroRixApplication fields and
 * SaveData, then branches on isTrialActive, categoryPickFromBusinessTab and
 * categorySelectionOpened. It either opens AddORUpdateBusinessDetailActivity in EDIT mode, or only
 * closes, or opens that activity in UPDATE mode for each default business, passing that entry's
 * details as extras. All paths end with the host activity finishing. updateList clears the
 * current-category statics before it swaps the list.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCategoryModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Lists business categories. A tap stores the choice in DorroRixApplication fields and SaveData,
 * then opens the editor or closes the activity.
 */
public class BusinessCategoryAdapter extends RecyclerView.Adapter<BusinessCategoryAdapter.BusinessCategoryViewHolder> {

    /**
     * Raw list; each element is cast to BusinessCategoryModel when it is read, so it must hold
     * only that type.
     */
    public List items;
    /**
     * Used to load images and drawables, start the next screen and finish itself once a tap is
     * handled.
     */
    public final Activity activity;

    public BusinessCategoryAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public BusinessCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusinessCategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessCategoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @SuppressLint("CheckResult")
    public void bindItem(BusinessCategoryViewHolder holder, final int position) {

        // An icon value is loaded with the placeholder shown until it arrives; a null icon skips
        // the load and shows the placeholder drawable itself.
        if (((BusinessCategoryModel) items.get(position)).getIcon() != null) {
            // Glide is bound to the application context, so the request follows the app's
            // lifecycle and not this activity's.
            Glide.with(activity.getApplicationContext()).load(((BusinessCategoryModel) items.get(position)).getIcon()).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.maxis_placeholder)).into(holder.getIconView());
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.maxis_placeholder)).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.maxis_placeholder)).into(holder.getIconView());
        }
        holder.getNameView().setText(((BusinessCategoryModel) items.get(position)).getName());

        // The tapped category becomes current through businessCategoryId, businessCategoryIcon and businessCategoryName. It is
        // persisted before any branch runs, so every branch below sees the same values.
        holder.itemView.setOnClickListener(view -> {
            DorroRixApplication.businessCategoryId = ((BusinessCategoryModel) items.get(position)).getId();
            DorroRixApplication.businessCategoryIcon = ((BusinessCategoryModel) items.get(position)).getIcon();
            DorroRixApplication.businessCategoryName = ((BusinessCategoryModel) items.get(position)).getName();

            //-------------SaveData----------------------
            SaveData.setBusinessCategoryId(activity, DorroRixApplication.businessCategoryId);
            SaveData.setBusinessCategoryIcon(activity, DorroRixApplication.businessCategoryIcon);
            SaveData.setBusinessCategoryName(activity, DorroRixApplication.businessCategoryName);

            // With isTrialActive false, the checks below are skipped. The editor opens in EDIT
            // mode, and the activity still finishes at the end of the handler.
            if (!DorroRixApplication.isTrialActive) {

                Intent intent = new Intent(activity, AddORUpdateBusinessDetailActivity.class);
                intent.putExtra(AllConstants.FROM, AllConstants.EDIT);
                // Set before startActivity, so it is already true when the started activity is
                // created.
                DorroRixApplication.prefillPickedCategory = true;
                activity.startActivity(intent);

            } else {

                // categoryPickFromBusinessTab is used once. It is cleared, reloadBusinessTab is set, and the activity closes
                // without opening anything.
                if (DorroRixApplication.categoryPickFromBusinessTab) {
                    DorroRixApplication.categoryPickFromBusinessTab = false;
                    DorroRixApplication.reloadBusinessTab = true;
                    activity.finish();
                    return;
                }

                // Opened from the business form, the choice is only saved and the activity closes.
                if (DorroRixApplication.categorySelectionOpened) {
                    //-------------SaveData----------------------
                    SaveData.setBusinessCategoryId(activity, DorroRixApplication.businessCategoryId);
                    SaveData.setBusinessCategoryIcon(activity, DorroRixApplication.businessCategoryIcon);
                    SaveData.setBusinessCategoryName(activity, DorroRixApplication.businessCategoryName);

                    activity.finish();
                    return;
                }

                // With businessList null or empty, nothing opens and the activity just closes.
                if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {

                    for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                        //if default
                        if (DorroRixApplication.businessList.get(i).getIsDefault().equalsIgnoreCase("1")) {

                            DorroRixApplication.isTrialActive = true;
                            // Any exception while building or starting an intent is swallowed, so
                            // the loop goes on to later entries and finish is still reached.
                            try {
                                Intent intent = new Intent(activity, AddORUpdateBusinessDetailActivity.class);
                                intent.putExtra(AllConstants.FROM, AllConstants.UPDATE);
                                // POS carries i, the entry's index in
                                // DorroRixApplication.businessList.
                                intent.putExtra(AllConstants.POS, i);
                                // The category extras come from the statics set by this tap, while
                                // the remaining extras come from the stored business. The editor
                                // therefore receives that business paired with the newly picked
                                // category.
                                intent.putExtra(AllConstants.BUSINESS_CATEGORY_ID, DorroRixApplication.businessCategoryId);
                                intent.putExtra(AllConstants.BUSINESS_CATEGORY_ICON, DorroRixApplication.businessCategoryIcon);
                                intent.putExtra(AllConstants.BUSINESS_CATEGORY_NAME, DorroRixApplication.businessCategoryName);
                                intent.putExtra(AllConstants.ID, DorroRixApplication.businessList.get(i).getId());
                                intent.putExtra(AllConstants.NAME, DorroRixApplication.businessList.get(i).getName());
                                intent.putExtra(AllConstants.OWNER_NAME, DorroRixApplication.businessList.get(i).getOwner_name());
                                intent.putExtra(AllConstants.MOBILE, DorroRixApplication.businessList.get(i).getMobile());
                                intent.putExtra(AllConstants.MOBILE_1, DorroRixApplication.businessList.get(i).getMobile_1());
                                intent.putExtra(AllConstants.EMAIL, DorroRixApplication.businessList.get(i).getEmail());
                                intent.putExtra(AllConstants.WEB, DorroRixApplication.businessList.get(i).getWebsite());
                                intent.putExtra(AllConstants.ADDRESS, DorroRixApplication.businessList.get(i).getAddress());
                                intent.putExtra(AllConstants.STATE_NAME, DorroRixApplication.businessList.get(i).getState_name());
                                intent.putExtra(AllConstants.STATE_CODE, DorroRixApplication.businessList.get(i).getState_code());
                                intent.putExtra(AllConstants.LOGO, DorroRixApplication.businessList.get(i).getIcon());
                                intent.putExtra(AllConstants.IS_DEFAULT, DorroRixApplication.businessList.get(i).getIsDefault());
                                activity.startActivity(intent);
                            } catch (Exception ignored) {
                            }

                        }
                    }

                }
            }

            // Reached after the EDIT launch and after the default-business loop, so the category
            // list closes behind any screen it opened.
            activity.finish();
        });
    }

    /**
     * Resets the current category to id 0 and null icon and name before replacing the list, so a
     * pick made from the old list does not carry over. notifyDataSetChanged then rebinds every
     * row.
     */
    public void updateList(List items) {
        DorroRixApplication.businessCategoryId = 0;
        DorroRixApplication.businessCategoryIcon = null;
        DorroRixApplication.businessCategoryName=null;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Caches the icon and name views of item_category so each bind avoids repeated lookups.
     */
    public static class BusinessCategoryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView iconView;
        public final AppCompatTextView nameView;

        public BusinessCategoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_category_bottom_sheet);
            nameView = itemView.findViewById(R.id.tv_category_bottom_sheet);
        }

        public AppCompatImageView getIconView() {
            return iconView;
        }

        public AppCompatTextView getNameView() {
            return nameView;
        }
    }
}
