/*
 * Shows redeem-history entries in a RecyclerView, one row per entry of a raw list that is read as
 * RedeemDorrorixPointHistoryModel. onCreateViewHolder inflates a row whose six views the holder
 * looks up once, and onBindViewHolder hands each holder to bindItem, which fills icon, name, date,
 * amount, points and a coloured status badge. The activity passed in supplies the Glide context,
 * string and colour resources, and the home country code read through SaveData.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;

/**
 * Items are read as RedeemDorrorixPointHistoryModel rows.
 */
public class RedeemHistoryAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Stored as the reference passed in; a null list is allowed and makes getItemCount report zero
     * rows.
     */
    public ArrayList items;

    public RedeemHistoryAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RedeemHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new RedeemHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_redeem_history_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((RedeemHistoryViewHolder) holder, position);
    }


    /**
     * Every field of the row is set on each call, since holders are reused for other positions and
     * would otherwise show leftover values.
     */
    public void bindItem(RedeemHistoryViewHolder h, int position) {

        // Every item must be a RedeemDorrorixPointHistoryModel with a non-null premium package,
        // or the cast or getIcon call fails.
        if (((RedeemDorrorixPointHistoryModel) items.get(position)).getPremiumPackage().getIcon() != null) {
            // Loads through the application context rather than the activity.
            Glide.with(activity.getApplicationContext()).load(((RedeemDorrorixPointHistoryModel) items.get(position)).getPremiumPackage().getIcon()).into(h.iconView);
        } else {
            // Clearing drops any icon still shown from the row this recycled holder last
            // displayed.
            Glide.with(activity.getApplicationContext()).clear(h.iconView);
        }
        h.nameView.setText(
                ((RedeemDorrorixPointHistoryModel) items.get(position)).getPremiumPackage().getName());
        h.dateView.setText(
                ((RedeemDorrorixPointHistoryModel) items.get(position)).getDate());
        // Currency symbol by country, value with trailing zeros (and a dangling dot) stripped
        h.amountView.setText((SaveData.getCountryCodeHome(activity).equals("IN") ? "₹" : "$") + Float.toString(((RedeemDorrorixPointHistoryModel) items.get(position)).getTotalAmount()).replaceAll("\\.?0*$", ""));
        // Both amount and points use the rupee sign when the home country code is "IN" and the
        // dollar sign otherwise; the regex trims the float text, so 25.0f becomes "25" and 12.5f
        // stays "12.5".
        h.pointsView.setText((SaveData.getCountryCodeHome(activity).equals("IN") ? "₹" : "$") + Float.toString(((RedeemDorrorixPointHistoryModel) items.get(position)).getDorrorixPoint()).replaceAll("\\.?0*$", ""));

        // Status 1 shows pending in yellow, 2 shows success in green, and any other value falls
        // through to failed in red; each branch sets text, tint and text colour together.
        if (((RedeemDorrorixPointHistoryModel) items.get(position)).getStatus() == 1) {
            h.statusView.setText(activity.getString(R.string.pending));
            h.statusView.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.yellow)));
            h.statusView.setTextColor(activity.getResources().getColor(R.color.yellow_text));
        }
        else if (((RedeemDorrorixPointHistoryModel) items.get(position)).getStatus()  == 2) {
            h.statusView.setText(activity.getString(R.string.success));
            h.statusView.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.green)));
            h.statusView.setTextColor(activity.getResources().getColor(R.color.green_text));
        }
        else {
            h.statusView.setText(activity.getString(R.string.failed));
            h.statusView.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red)));
            h.statusView.setTextColor(activity.getResources().getColor(R.color.red_text));
        }


    }


    /**
     * Caches the row's views at creation so binding does no view lookups.
     */
    public static class RedeemHistoryViewHolder extends RecyclerView.ViewHolder {

        public ShapeableImageView iconView;

        public AppCompatTextView nameView;

        public AppCompatTextView dateView;

        public AppCompatTextView amountView;
        public AppCompatTextView pointsView;

        public AppCompatTextView statusView;

        public RedeemHistoryViewHolder(View v) {

            super(v);
            iconView = v.findViewById(R.id.icon_view);

            nameView = v.findViewById(R.id.name_view);

            dateView = v.findViewById(R.id.date_view);

            amountView = v.findViewById(R.id.amount_view);
            pointsView = v.findViewById(R.id.points_view);

            statusView = v.findViewById(R.id.status_view);
        }
    }

}
