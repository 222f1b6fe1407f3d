/*
 * Binds FAQ categories to grid cells that show a Glide-loaded icon and a name. Tapping a cell
 * opens FAQsDetailsActivity with that category's name and FAQ list as extras. The category list is
 * kept by reference, not copied.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.faq;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FaqCategoryAdapter extends RecyclerView.Adapter<FaqCategoryAdapter.CategoryViewHolder> {

    public ArrayList<FaqCategoryModel> categories;
    public Activity activity;

    public FaqCategoryAdapter(Activity activity, ArrayList<FaqCategoryModel> categories) {
        this.activity = activity;
        this.categories = categories;
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faqs_category_horizontal, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FaqCategoryAdapter.CategoryViewHolder holder, int position) {

        // Glide is tied to the application context, so these loads follow the application's
        // lifecycle, not the activity's.
        Glide
                .with(activity.getApplicationContext())
                .load(categories.get(position).getIcon())
                .into(holder.icon);
        // The click lambda below captures this bind's position. putParcelableArrayListExtra only
        // compiles because getfAQ() returns an ArrayList of a Parcelable type.
        holder.name.setText(categories.get(position).getName());

        // The extra keys must match what FAQsDetailsActivity reads.
        holder.itemView.setOnClickListener(v -> activity
                .startActivity(
                        new Intent(activity, FAQsDetailsActivity.class)
                                .putExtra("title", categories.get(position).getName())
                                .putParcelableArrayListExtra("faq_list", categories.get(position).getfAQ())
                )
        );
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return categories != null ? categories.size() : 0;
    }

    /**
     * Looks up the icon and name views once per inflated cell so binding can reuse them.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon;
        public AppCompatTextView name;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }

}
