/*
 * Renders PaymentTransactionModel records as rows of li_sub_payment_details. Each row shows a
 * product icon and label, a date, a currency-prefixed amount, a payment-state icon and the payment
 * source type. onBindViewHolder does all the work: it maps the model's numeric and string codes to
 * drawables and labels, then attaches a click listener that copies the row's fields into extras
 * for PaymentTransactionStatusActivity. The adapter keeps the caller's list reference and has no
 * method to replace it, so the list passed to the constructor decides what is shown.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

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

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PaymentTransactionStatusActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PaymentTransactionModel;

import java.text.NumberFormat;
import java.util.List;

public class PaymentTransactionAdapter extends RecyclerView.Adapter<PaymentTransactionAdapter.ViewHolder> {

    private final Activity activity;
    private final List<PaymentTransactionModel> paymentTransactionModels;

    public PaymentTransactionAdapter(Activity activity, List<PaymentTransactionModel> paymentTransactionModels) {
        this.activity = activity;
        this.paymentTransactionModels = paymentTransactionModels;
    }

    @Override
    public int getItemCount() {
        return paymentTransactionModels != null ? paymentTransactionModels.size() : 0;
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // transactionFor selects the product: 1 DorroRix Premium, 2 Logo Maker, 3 Website
        // Template, 4 NFC Card, 5 Digital Card. Any other value sets neither the icon nor the name
        // view.
        if (paymentTransactionModels.get(position).getTransactionFor() == 1) {
            holder.ivPaymentTransactionIcon.setImageResource(R.drawable.ic_branding_layer);
            holder.tvPaymentName.setText("DorroRix Premium");
        } else if (paymentTransactionModels.get(position).getTransactionFor() == 2) {
            holder.ivPaymentTransactionIcon.setImageResource(R.drawable.ic_logo_maker_drawer);
            holder.tvPaymentName.setText("Logo Maker Premium");
        } else if (paymentTransactionModels.get(position).getTransactionFor() == 3) {
            holder.ivPaymentTransactionIcon.setImageResource(R.drawable.ic_website);
            holder.tvPaymentName.setText("Website Template Premium");
        } else if (paymentTransactionModels.get(position).getTransactionFor() == 4) {
            holder.ivPaymentTransactionIcon.setImageResource(R.drawable.ic_nfc_shortcut);
            holder.tvPaymentName.setText("NFC Card Premium");
        } else if (paymentTransactionModels.get(position).getTransactionFor() == 5) {
            holder.ivPaymentTransactionIcon.setImageResource(R.drawable.ic_digital_id_card);
            holder.tvPaymentName.setText("Digital Card Premium");
        }
        // A null start time displays "--" instead of an empty cell. Any other value is shown as
        // the raw string, with no date formatting.
        if (paymentTransactionModels.get(position).getStartTime() != null) {
            holder.tvPaymentDate.setText(paymentTransactionModels.get(position).getStartTime());
        } else {
            holder.tvPaymentDate.setText("--");
        }
        // The currency sign depends only on the country code: "INR" in any letter case gives the
        // rupee sign, and anything else, including null, gives "$". The amount is formatted with
        // the default-locale NumberFormat, so 1499 with INR appears as "₹1,499" under a locale
        // that groups thousands with commas.
        holder.tvPaymentPrice.setText((paymentTransactionModels.get(position).getCountycode() != null && paymentTransactionModels.get(position).getCountycode().equalsIgnoreCase("INR") ? "\u20B9" : "$") + NumberFormat.getInstance().format(paymentTransactionModels.get(position).getSubscriptionAmount()));
        // State matching ignores case. A state other than SUCCESS, PENDING or FAILED leaves the
        // status icon unchanged.
        if (paymentTransactionModels.get(position).getPaymentState().equalsIgnoreCase("SUCCESS")) {
            holder.ivPaymentStatusIcon.setImageResource(R.drawable.ic_payment_success);
        } else if (paymentTransactionModels.get(position).getPaymentState().equalsIgnoreCase("PENDING")) {
            holder.ivPaymentStatusIcon.setImageResource(R.drawable.ic_payment_pending);
        } else if (paymentTransactionModels.get(position).getPaymentState().equalsIgnoreCase("FAILED")) {
            holder.ivPaymentStatusIcon.setImageResource(R.drawable.ic_payment_cancel);
        }
        // The payment source type is shown as stored, with no mapping to a label.
        holder.tvPaymentMode.setText(paymentTransactionModels.get(position).getPaymentSourceType());
        holder.itemView.setOnClickListener(v -> {
            // Extras are read when the row is tapped, using the position captured at bind time.
            Intent intent = new Intent(activity, PaymentTransactionStatusActivity.class);
            intent.putExtra("transactionFor", paymentTransactionModels.get(position).getTransactionFor());
            intent.putExtra("paymentDate", paymentTransactionModels.get(position).getStartTime());
            intent.putExtra("paymentAmount", paymentTransactionModels.get(position).getSubscriptionAmount());
            // The country code travels under the key "paymentType", so the receiving screen has to
            // read it by that name.
            intent.putExtra("paymentType", paymentTransactionModels.get(position).getCountycode());
            intent.putExtra("paymentState", paymentTransactionModels.get(position).getPaymentState());
            intent.putExtra("contactNo", paymentTransactionModels.get(position).getMobile());
            intent.putExtra("refNo", paymentTransactionModels.get(position).getPaymentRefNo());
            intent.putExtra("paymentMethod", paymentTransactionModels.get(position).getPaymentSourceType());
            intent.putExtra("orderId", paymentTransactionModels.get(position).getOrderId());
            // Only the first product detail supplies zipFile and redirectUrl. With a null or empty
            // product list these two extras are absent, and the receiver gets whatever default it
            // asks for on a missing extra.
            if (paymentTransactionModels.get(position).getProductDetails() != null && !paymentTransactionModels.get(position).getProductDetails().isEmpty()) {
                intent.putExtra("zipFile", paymentTransactionModels.get(position).getProductDetails().get(0).getZipFile());
            }
            if (paymentTransactionModels.get(position).getProductDetails() != null && !paymentTransactionModels.get(position).getProductDetails().isEmpty()) {
                intent.putExtra("redirectUrl", paymentTransactionModels.get(position).getProductDetails().get(0).getRedirectUrl());
            }
            intent.putExtra("processStatus", paymentTransactionModels.get(position).getProcessStatus());
            intent.putExtra("status", paymentTransactionModels.get(position).getStatus());
            // startActivity is used without a request code, so nothing comes back to this screen
            // from the status page.
            activity.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_sub_payment_details, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivPaymentTransactionIcon, ivPaymentStatusIcon;
        private final AppCompatTextView tvPaymentName, tvPaymentDate, tvPaymentPrice, tvPaymentMode;

        public ViewHolder(View view) {
            super(view);
            ivPaymentTransactionIcon = view.findViewById(R.id.ivPaymentTransactionIcon);
            tvPaymentName = view.findViewById(R.id.tvPaymentName);
            tvPaymentDate = view.findViewById(R.id.tvPaymentDate);
            tvPaymentPrice = view.findViewById(R.id.tvPaymentPrice);
            ivPaymentStatusIcon = view.findViewById(R.id.ivPaymentStatusIcon);
            tvPaymentMode = view.findViewById(R.id.tvPaymentMode);
        }
    }
}
