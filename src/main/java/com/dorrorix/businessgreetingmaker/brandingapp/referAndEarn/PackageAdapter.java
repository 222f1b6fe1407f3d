/*
 * Shows a list of premium packages in a RecyclerView, with each row's reward-point redemption and
 * remaining price. onBindViewHolder hands every row to bindPackage, which reads the Package at
 * that position and fills the row's views. The one rewardPoints string given to the constructor is
 * applied to every row. Tapping a row's apply button passes the position and the computed
 * remaining price to the registered OnPackageSelectedListener.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PremiumPackageDataNewModel;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * The element type is not fixed, so every read from packages is cast to
 * PremiumPackageDataNewModel.Package.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder>
{

    public Activity activity;
    /**
     * A raw list. Each element must be a PremiumPackageDataNewModel.Package, or the casts in
     * bindPackage throw ClassCastException. A null list gives an item count of zero.
     */
    public ArrayList packages;
    /**
     * Kept as text and parsed with Float.parseFloat on every bind. It is shown unchanged in the
     * redeem label when it does not exceed a package's amount.
     */
    public String rewardPoints;
    public PackageAdapter.OnPackageSelectedListener listener;

    public PackageAdapter(Activity activity, ArrayList packages, String rewardPoints)
    {
        this.activity = activity;
        this.packages = packages;
        this.rewardPoints = rewardPoints;
    }

    /**
     * Fills one row in order: icon, name, prices, days, then the redeem split. If rewardPoints is
     * not a number, parsing throws at the comparison. The earlier views are already set by then,
     * but the redeem label, apply text and click listener are not.
     */
    public void bindPackage(PackageViewHolder holder, final int pos)
    {
        try
        {
            // Glide is only asked to load when an icon is present. Otherwise the recycled view
            // keeps whatever image it last held.
            if (((PremiumPackageDataNewModel.Package) packages.get(pos)).getIcon() != null)
            {
                Glide.with(activity.getApplicationContext()).load(((PremiumPackageDataNewModel.Package) packages.get(pos)).getIcon()).into(holder.iconView);
            }

            holder.nameText.setText(((PremiumPackageDataNewModel.Package) packages.get(pos)).getName());
            // Shows the rupee sign only when the saved home country code is "IN", otherwise the
            // dollar sign. The amount is rendered through intValue(), so no fraction appears.
            holder.priceText.setText((SaveData.getCountryCodeHome(activity).equals("IN") ? "₹ " : "$ ") + ((PremiumPackageDataNewModel.Package) packages.get(pos)).getFinalAmount().intValue());
            holder.daysText.setText(MessageFormat.format("Build For {0} Days.", ((PremiumPackageDataNewModel.Package) packages.get(pos)).getPremiumDays()));
            holder.finalPriceText.setText((SaveData.getCountryCodeHome(activity).equals("IN") ? "₹" : "$") + ((PremiumPackageDataNewModel.Package) packages.get(pos)).getFinalAmount().intValue());

            // Reward points cover the price up to its full amount; the rest is what remains to pay
            float price;
            // Worked example: with rewardPoints "30" and a final amount of 100, the redeem label
            // shows "₹30" and price becomes 70.0.
            if (Float.parseFloat(rewardPoints) <= ((PremiumPackageDataNewModel.Package) packages.get(pos)).getFinalAmount())
            {
                holder.redeemText.setText((SaveData.getCountryCodeHome(activity).equals("IN") ? "₹" : "$") + rewardPoints);

                price = ((PremiumPackageDataNewModel.Package) packages.get(pos)).getFinalAmount() - Float.parseFloat(rewardPoints);
            }
            else
            {
                // Points exceed the amount. The label shows the whole amount as redeemed and
                // nothing is left to pay.
                price = 0;
                holder.redeemText.setText((SaveData.getCountryCodeHome(activity).equals("IN") ? "₹" : "$") + ((PremiumPackageDataNewModel.Package) packages.get(pos)).getFinalAmount().intValue());
            }

            // The regex strips a trailing ".0" or trailing zeros after the point. For example,
            // 70.0 prints as "70", while 70.5 stays "70.5".
            holder.applyButton.setText((SaveData.getCountryCodeHome(activity).equals("IN") ? "₹" : "$") + Float.toString(price).replaceAll("\\.?0*$", ""));
            // The listener receives the position and price captured at bind time, not values
            // looked up at click time.
            holder.applyButton.setOnClickListener(view -> onItemClick(pos, price, view));
        }
        catch (NumberFormatException ignored)
        {
        }
    }

    @Override
    public PackageAdapter.PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new PackageAdapter.PackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageAdapter.PackageViewHolder holder, final int pos)
    {
        bindPackage(holder, pos);
    }

    public void setOnPackageSelectedListener(PackageAdapter.OnPackageSelectedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return packages != null ? packages.size() : 0;
    }

    /**
     * Requires setOnPackageSelectedListener to have been called before any apply button is tapped,
     * since the listener is used directly.
     */
    public final void onItemClick(int pos, float price, View view)
    {
        listener.onPackageSelected(pos, price);
    }

    public interface OnPackageSelectedListener
    {
        void onPackageSelected(int position, float price);
    }

    /**
     * Looks up all row views once per inflated row, so bindPackage can set them without repeated
     * searches.
     */
    public static class PackageViewHolder extends RecyclerView.ViewHolder
    {

        public AppCompatTextView nameText, priceText, daysText, finalPriceText, redeemText, applyButton;
        public ShapeableImageView iconView;

        public PackageViewHolder(View view)
        {
            super(view);

            iconView = view.findViewById(R.id.package_icon);
            nameText = view.findViewById(R.id.name_text);
            priceText = view.findViewById(R.id.package_price);
            daysText = view.findViewById(R.id.package_days);
            finalPriceText = view.findViewById(R.id.final_price);
            redeemText = view.findViewById(R.id.redeem_text);
            applyButton = view.findViewById(R.id.apply_coupon_text_view);
        }
    }

}
