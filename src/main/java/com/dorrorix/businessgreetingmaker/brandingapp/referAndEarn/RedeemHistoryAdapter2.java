/*
 * Shows a list of redeem history records in a RecyclerView, one row per element of the supplied
 * list, with each element cast to RedeemHistoryModel. onCreateViewHolder inflates a row, and
 * HistoryViewHolder looks up its four text views once. onBindViewHolder hands each holder to
 * bindItem, which fills in the date, status, bank and points and sets a click that opens
 * TransactionDetailsActivity. The list is kept by reference and read on every bind, so changes to
 * it appear only after the adapter is notified.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * The adapter uses the raw type, so onBindViewHolder receives the base ViewHolder and casts it
 * back to HistoryViewHolder. The cast holds because onCreateViewHolder is the only place holders
 * are made, and it always returns a HistoryViewHolder.
 */
public class RedeemHistoryAdapter2 extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Every element must be a RedeemHistoryModel or bindItem's casts throw. A null list counts as
     * empty in getItemCount, so bindItem is never reached for it.
     */
    public final List items;

    public RedeemHistoryAdapter2(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Caches the row's text views so binding does not search the layout each time. Each id must
     * exist in redeem_history_item, or the matching field is null.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView dateView;
        public final AppCompatTextView statusView;
        public final AppCompatTextView bankView;
        public final AppCompatTextView pointsView;


        public HistoryViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.dateView);
            statusView = itemView.findViewById(R.id.statusView);
            bankView = itemView.findViewById(R.id.bankView);
            pointsView = itemView.findViewById(R.id.pointsView);
        }

        public static AppCompatTextView getDateView(HistoryViewHolder holder) {
            return holder.dateView;
        }

        public static AppCompatTextView getStatusView(HistoryViewHolder holder) {
            return holder.statusView;
        }

        public static AppCompatTextView getBankView(HistoryViewHolder holder) {
            return holder.bankView;
        }

        public static AppCompatTextView getPointsView(HistoryViewHolder holder) {
            return holder.pointsView;
        }
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row root's layout params are applied.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_history_item, parent, false));
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @SuppressLint({"RecyclerView", "SetTextI18n", "SimpleDateFormat"})
    public void bindItem(HistoryViewHolder holder, int position) {

        // A null or empty date shows "-". Otherwise the text is parsed as yyyy-MM-dd and shown as
        // day, abbreviated month name and year in the device locale. Parsing reads from the start
        // of the string and may ignore trailing text, so a value with a time after the date still
        // formats.
        if (((RedeemHistoryModel) items.get(position)).getDate() != null && !((RedeemHistoryModel) items.get(position)).getDate().equalsIgnoreCase("")) {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", java.util.Locale.getDefault());

            try {
                Date date = inputFormat.parse(((RedeemHistoryModel) items.get(position)).getDate());
                HistoryViewHolder.getDateView(holder).setText(outputFormat.format(Objects.requireNonNull(date)));
            } catch (ParseException e) {
                // an unparseable date shows "-"
                HistoryViewHolder.getDateView(holder).setText("-");
            }
        } else {
            HistoryViewHolder.getDateView(holder).setText("-");
        }
        // Codes 0, 1 and 2 map to Pending, Complete and Failed, each using one color for both the
        // text and the background tint. A null or any other code leaves the status view untouched,
        // including whatever an earlier bind set on this recycled holder.
        if (((RedeemHistoryModel) items.get(position)).getTransactionStatus() != null) {

            if (((RedeemHistoryModel) items.get(position)).getTransactionStatus() == 0) {
                HistoryViewHolder.getStatusView(holder).setText("Pending");
                HistoryViewHolder.getStatusView(holder).setTextColor(Color.parseColor("#F0AD4E"));
                HistoryViewHolder.getStatusView(holder).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F0AD4E")));
            } else if (((RedeemHistoryModel) items.get(position)).getTransactionStatus() == 1) {
                HistoryViewHolder.getStatusView(holder).setText("Complete");
                HistoryViewHolder.getStatusView(holder).setTextColor(Color.parseColor("#00AB56"));
                HistoryViewHolder.getStatusView(holder).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00AB56")));
            } else if (((RedeemHistoryModel) items.get(position)).getTransactionStatus() == 2) {
                HistoryViewHolder.getStatusView(holder).setText("Failed");
                HistoryViewHolder.getStatusView(holder).setTextColor(Color.parseColor("#EB4949"));
                HistoryViewHolder.getStatusView(holder).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EB4949")));
            }
        }
        // A null bank name or account number shows "-".
        HistoryViewHolder.getBankView(holder).setText(Objects.toString(((RedeemHistoryModel) items.get(position)).getBankName(), "-") + " " + Objects.toString(((RedeemHistoryModel) items.get(position)).getAcNumber(), "-"));
        if (((RedeemHistoryModel) items.get(position)).getRewardPoint() != null) {
            HistoryViewHolder.getPointsView(holder).setText(String.valueOf(((RedeemHistoryModel) items.get(position)).getRewardPoint()));
        } else {
            HistoryViewHolder.getPointsView(holder).setText("-");
        }
        // The listener captures the position at bind time. It sends the item at that position,
        // converted by Gson, under the "transactionDetails" extra.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, TransactionDetailsActivity.class);
            intent.putExtra("transactionDetails", new com.google.gson.Gson().toJson(items.get(position)));
            activity.startActivity(intent);
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates all binding to bindItem, passing the holder cast to HistoryViewHolder.
        bindItem((HistoryViewHolder) holder, position);
    }

}
