/*
 * Shows the user's saved visiting cards as rows with an image, company, person and phone numbers.
 * Row backgrounds cycle through three tints by position. A more-options icon opens a popup, but
 * only while the host's progress overlay is hidden. Edit passes every field of the card, plus its
 * position and id, to VisitingCardAddOrUpdateDetailActivity in update mode. Delete hands the
 * position to VisitingCardDeleteListener and leaves removing the item to that listener. The host
 * swaps in fresh data through notifyData, which redraws every row.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardAddOrUpdateDetailActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VisitingCardListModel;
import com.bumptech.glide.Glide;

import listener.VisitingCardDeleteListener;

import java.util.List;

public class VisitingCardListAdapter extends RecyclerView.Adapter<VisitingCardListAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Not final because notifyData replaces the whole list reference.
     */
    private List<VisitingCardListModel> listVisitingCardListModel;
    private final VisitingCardDeleteListener onVisitingCardDialogListener;
    /**
     * A progress overlay owned by the host screen. It is only read here, to decide whether the
     * options popup may open.
     */
    private final RelativeLayout rlProgressView;
    public VisitingCardListAdapter(Activity activity, List<VisitingCardListModel> listVisitingCardListModel, VisitingCardDeleteListener onVisitingCardDialogListener, RelativeLayout rlProgressView) {
        this.activity = activity;
        this.listVisitingCardListModel = listVisitingCardListModel;
        this.onVisitingCardDialogListener = onVisitingCardDialogListener;
        this.rlProgressView = rlProgressView;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the host may build the adapter before data arrives.
        return listVisitingCardListModel != null ? listVisitingCardListModel.size() : 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyData(List<VisitingCardListModel> listVisitingCardListModel) {
        this.listVisitingCardListModel = listVisitingCardListModel;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull VisitingCardListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The tint repeats every three rows, for example position 4 gives 4 % 3 = 1 and takes the
        // second colour. Each colour is an #AARRGGBB string with a low alpha.
        int index = position % 3;
        if (index == 0)
            holder.rlContainView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1A30DDE9")));
        else if (index == 1)
            holder.rlContainView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1AFFBD7B")));
        else if (index == 2)
            holder.rlContainView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1AFF8BE6")));
        // With no image, the placeholder is loaded as the source, so a recycled row does not keep
        // an earlier card's picture.
        if (listVisitingCardListModel.get(position).getImage1() != null) {
            Glide.with(activity.getApplicationContext()).asDrawable().load(listVisitingCardListModel.get(position).getImage1()).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ph_portrait)).into(holder.ivVisitingCard);
        } else {
            Glide.with(activity.getApplicationContext()).asDrawable().load(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ph_portrait)).placeholder(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ph_portrait)).into(holder.ivVisitingCard);
        }
        // A null or empty company name shows "--", and the person name below follows the same
        // rule.
        if (listVisitingCardListModel.get(position).getCompanyName() != null) {
            if (!listVisitingCardListModel.get(position).getCompanyName().equalsIgnoreCase("")) {
                holder.tvCompanyName.setText(listVisitingCardListModel.get(position).getCompanyName());
            } else {
                holder.tvCompanyName.setText("--");
            }
        } else {
            holder.tvCompanyName.setText("--");
        }
        if (listVisitingCardListModel.get(position).getPersonName() != null) {
            if (!listVisitingCardListModel.get(position).getPersonName().equalsIgnoreCase("")) {
                holder.tvPersonName.setText(listVisitingCardListModel.get(position).getPersonName());
            } else {
                holder.tvPersonName.setText("--");
            }
        } else {
            holder.tvPersonName.setText("--");
        }
        // Both numbers are joined with a slash when a second one exists, for example "111" and
        // "222" give "111/222"; otherwise only the first is shown.
        if (listVisitingCardListModel.get(position).getMobile2() != null && !listVisitingCardListModel.get(position).getMobile2().equalsIgnoreCase("")) {
            holder.tvMobile.setText(listVisitingCardListModel.get(position).getMobile1() + "/" + listVisitingCardListModel.get(position).getMobile2());
        } else {
            holder.tvMobile.setText(listVisitingCardListModel.get(position).getMobile1());
        }
        holder.ivVisitingMoreOption.setOnClickListener(view -> {
            // No menu while a save or delete is in progress
            if (rlProgressView.getVisibility() == View.GONE) {
                PopupWindow popupWindow = new PopupWindow(activity);
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View customView = layoutInflater.inflate(R.layout.ly_more_option, null);
                popupWindow.setFocusable(true);
                popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(null);
                popupWindow.setContentView(customView);
                // Opens under the icon, moved up by 80 pixels.
                popupWindow.showAsDropDown(view, 0, -80);
                // Edit closes the popup before starting the detail screen, so it is not left open
                // behind it.
                customView.findViewById(R.id.ll_edit).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    Intent intent = new Intent(activity, VisitingCardAddOrUpdateDetailActivity.class);
                    // UPDATE mode with the list position and record id tells the detail screen
                    // which card it is changing. The remaining extras pre-fill its fields.
                    intent.putExtra(AllConstants.FROM, AllConstants.UPDATE);
                    intent.putExtra(AllConstants.POS, position);
                    intent.putExtra(AllConstants.ID, listVisitingCardListModel.get(position).getId());
                    intent.putExtra(AllConstants.IMAGE_1, listVisitingCardListModel.get(position).getImage1());
                    intent.putExtra(AllConstants.IMAGE_2, listVisitingCardListModel.get(position).getImage2());
                    intent.putExtra(AllConstants.COMPANY_NAME, listVisitingCardListModel.get(position).getCompanyName());
                    intent.putExtra(AllConstants.PERSON_NAME, listVisitingCardListModel.get(position).getPersonName());
                    intent.putExtra(AllConstants.MOBILE_1, listVisitingCardListModel.get(position).getMobile1());
                    intent.putExtra(AllConstants.MOBILE_2, listVisitingCardListModel.get(position).getMobile2());
                    intent.putExtra(AllConstants.EMAIL, listVisitingCardListModel.get(position).getEmail());
                    intent.putExtra(AllConstants.WEB, listVisitingCardListModel.get(position).getWebsite());
                    intent.putExtra(AllConstants.ADDRESS_1, listVisitingCardListModel.get(position).getAddress1());
                    intent.putExtra(AllConstants.ADDRESS_2, listVisitingCardListModel.get(position).getAddress2());
                    activity.startActivity(intent);
                });
                // Delete only reports the bound position; removing the card and refreshing the
                // list happen in the listener.
                customView.findViewById(R.id.ll_delete).setOnClickListener(v -> {
                    popupWindow.dismiss();
                    onVisitingCardDialogListener.dialogVisitingCardDelete(position);
                });
            }
        });
    }


    @NonNull
    @Override
    public VisitingCardListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VisitingCardListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ly_visiting_card, parent, false));
    }

    /**
     * Looks up each row's views once, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rlContainView;
        private final AppCompatImageView ivVisitingCard;
        private final AppCompatTextView tvCompanyName;
        private final AppCompatTextView tvPersonName;
        private final AppCompatTextView tvMobile;
        private final AppCompatImageView ivVisitingMoreOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rlContainView = itemView.findViewById(R.id.rl_container_view);
            this.ivVisitingCard = itemView.findViewById(R.id.iv_visiting_card);
            this.tvCompanyName = itemView.findViewById(R.id.tv_company_name);
            this.tvPersonName = itemView.findViewById(R.id.tv_person_name);
            this.tvMobile = itemView.findViewById(R.id.tv_mobile);
            this.ivVisitingMoreOption = itemView.findViewById(R.id.iv_visiting_more_option);
        }
    }
}
