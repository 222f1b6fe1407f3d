/*
 * Shows business card thumbnails in a card slider. onCreateViewHolder inflates one
 * item_business_card view per card, and bindVH casts the holder and passes it to bindItem.
 * bindItem loads the model's thumb with Glide, or the bundled img_4 drawable when the thumb is
 * null. The item count is the list size, or zero for a null list.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.islamkhsh.CardSliderAdapter;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCardModel;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Business card thumbnails, bound through CardSliderAdapter's bindVH hook in the same way as
 * WebsiteDesignAdapter.
 */
public class BusinessCardAdapter extends CardSliderAdapter {

    public final Activity activity;
    public final List<BusinessCardModel> models;

    public BusinessCardAdapter(Activity activity, List<BusinessCardModel> models) {
        this.activity = activity;
        this.models = models;

    }

    @Override
    public void bindVH(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BusinessCardViewHolder
        // instances.
        bindItem((BusinessCardViewHolder) holder,position);
    }

    @Override
    public BusinessCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusinessCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_business_card, parent, false));
    }

    public void bindItem(BusinessCardViewHolder holder, int position) {
        // Both branches go through Glide.into, which replaces any earlier request on a recycled
        // image view, so a card without a thumb never keeps another card's picture.
        if (models.get(position).getThumb()!=null){
            Glide.with(activity.getApplicationContext()).load(models.get(position).getThumb())
                    .into(holder.imageView);
        }
        else {
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(ContextCompat.getDrawable(activity, R.drawable.img_4))
                    .into(holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so the slider asks for no bindings.
        return models != null ? models.size() : 0;
    }

    public static class BusinessCardViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;

        public BusinessCardViewHolder(@NonNull View itemView) {
            super(itemView);

            // item_business_card must contain an imageCard view, or imageView is null and the
            // first Glide load fails.
            imageView = itemView.findViewById(R.id.imageCard);
        }
    }
}
