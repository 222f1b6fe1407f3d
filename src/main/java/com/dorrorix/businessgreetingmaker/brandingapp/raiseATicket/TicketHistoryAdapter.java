/*
 * Shows support tickets in a RecyclerView, one row per list entry. onCreateViewHolder inflates a
 * row whose views TicketViewHolder looks up once, and onBindViewHolder passes each row to
 * bindTicket, which writes the number, date, status, category text, icon and description. Tapping
 * a row shows a progress dialog, stores the ticket's support messages in a static application
 * field and schedules DelayedLaunchTask to open HistoryChatActivity with the ticket as extras.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public class TicketHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied; a null list gives zero rows.
     */
    public ArrayList<TicketHistoryModel> tickets;
    /**
     * Also read by DelayedLaunchTask to start the chat screen.
     */
    public Activity activity;

    public TicketHistoryAdapter(Activity mActivity, ArrayList<TicketHistoryModel> tickets) {
        activity = mActivity;
        this.tickets = tickets;
    }

    /**
     * Reparses a yyyy-MM-dd string and prints it as MMM dd, yyyy in the default locale, so month
     * 04, day 05 prints as Apr 05 followed by the year in English. Text that cannot be parsed
     * returns null.
     */
    public String formatDate(String inputDateStr) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

        String outputDateStr = null;
        try {
            Date date = inputFormat.parse(inputDateStr);
            outputDateStr = outputFormat.format(date);
        } catch (ParseException e) {
        }
        return outputDateStr;
    }

    public void bindTicket(TicketViewHolder holder, int position) {
        holder.ticketNumberText.setText("#" + tickets.get(position).getTicketNo());
        holder.dateText.setText(formatDate(tickets.get(position).getDate()));

        // Status 1 means open and any other value means closed; the Integer is unboxed, so a null
        // status throws.
        if (tickets.get(position).getStatus() == 1) {
            holder.statusText.setText(activity.getString(R.string.open));
            // Both branches set text, tint and color so a recycled row keeps none of the previous
            // ticket's styling.
            holder.statusText.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorStatusOpenBG)));
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.colorStatusOpenText));
        } else {
            holder.statusText.setText(activity.getString(R.string.closed));
            holder.statusText.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.colorStatusClosedBG)));
            holder.statusText.setTextColor(activity.getResources().getColor(R.color.colorStatusClosedText));
        }

        // The subcategory text shows a non-empty name and is cleared otherwise. Any exception here
        // is swallowed and leaves the text as it was.
        try {
            if (tickets.get(position).getSubcategory().getName() != null && !tickets.get(position).getSubcategory().getName().equalsIgnoreCase("")) {
                holder.subcategoryText.setText(tickets.get(position).getSubcategory().getName());
            } else {
                holder.subcategoryText.setText("");
            }
        } catch (Exception e) {
        }

        // This block is outside the try, so maincategory must be non-null; a null icon clears any
        // pending Glide load and the image so a recycled row loses the old icon.
        if (tickets.get(position).getMaincategory().getIcon() != null) {
            Glide.with(activity.getApplicationContext())
                    .load(tickets.get(position).getMaincategory().getIcon())
                    .into(holder.iconView);
        } else {
            Glide.with(activity.getApplicationContext()).clear(holder.iconView);
            holder.iconView.setImageDrawable(null);
        }

        // A null desc hides the view; the other branch sets VISIBLE again for rows recycled from a
        // hidden state.
        if (tickets.get(position).getSubcategory().getDesc() != null) {
            holder.descriptionText.setText(tickets.get(position).getSubcategory().getDesc());
            holder.descriptionText.setVisibility(View.VISIBLE);
        } else
            holder.descriptionText.setVisibility(View.GONE);

        // Replaced on each bind; the lambda captures the bind-time position.
        holder.itemView.setOnClickListener(v -> {

            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.layout_progress_dialog);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog can't be dismissed by back or outside taps, so it stays up until
            // DelayedLaunchTask closes it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            DorroRixApplication.ticketMessages = new ArrayList<>();
            // The static field refers to this ticket's own support list, not a copy.
            DorroRixApplication.ticketMessages = tickets.get(position).getSupport();
            Intent intent = new Intent(activity, HistoryChatActivity.class);
            intent.putExtra(AllConstants.POSITION, position);
            // get(0) needs a non-empty support list.
            intent.putExtra(AllConstants.SUPPORT_ID, tickets.get(position).getSupport().get(0).getSupportId());
            // The whole ticket travels as a Serializable extra.
            intent.putExtra(AllConstants.TICKET_HISTORY_MODEL, tickets.get(position));
            Timer timer = new Timer();
            // Show the progress dialog for a second before opening the chat
            timer.schedule(new DelayedLaunchTask(this, dialog, intent), 1000);
        });
    }


    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticket_item_layout, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (tickets != null)
            return tickets.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TicketViewHolder.
        TicketViewHolder ticketView = (TicketViewHolder) holder;
        bindTicket(ticketView, position);
    }

    // Define the ViewHolder class
    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView ticketNumberText;
        public AppCompatTextView dateText;
        public AppCompatTextView statusText;
        public AppCompatTextView subcategoryText;
        public AppCompatTextView descriptionText;

        public AppCompatImageView iconView;

        /**
         * Each lookup happens once per row, not once per bind; the IDs come from
         * ticket_item_layout.
         */
        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            ticketNumberText = itemView.findViewById(R.id.text_ticket_number);
            dateText = itemView.findViewById(R.id.text_date);
            statusText = itemView.findViewById(R.id.text_status);
            subcategoryText = itemView.findViewById(R.id.subcategory);
            descriptionText = itemView.findViewById(R.id.description_text);
            iconView = itemView.findViewById(R.id.icon);
        }
    }
}
