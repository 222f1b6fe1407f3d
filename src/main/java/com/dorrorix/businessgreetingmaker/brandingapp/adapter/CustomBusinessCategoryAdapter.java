/*
 * Renders a fixed four-row page where each row wraps a nested list: row 0 business categories, row
 * 1 normal categories, row 2 custom templates and row 3 animated videos. getItemViewType maps a
 * position to a section constant, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder back by the same constant and builds a fresh child adapter
 * from that row's Category. The list given to the constructor or to updateList is shared by all
 * three callbacks. The name given to the constructor is passed on only to the business sub-list.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCustomCategoryFragmentModel;

import java.util.List;

public class CustomBusinessCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Section constants serve as both view types and position markers; getItemViewType,
     * onCreateViewHolder and onBindViewHolder must all agree on these values, or the holder casts
     * in onBindViewHolder fail.
     */
    private final int TYPE_BUSINESS = 0;
    private final int TYPE_NORMAL = 1;
    private final int TYPE_CUSTOM = 2;
    private final int TYPE_ANIMATED = 3;
    private final Activity activity;
    private final String businessCategoryName;
    /**
     * Backing rows, replaced wholesale by updateList; a null list is reported by getItemCount as
     * zero rows.
     */
    private List<BusinessCustomCategoryFragmentModel.Category> businessCustomCategoryFragmentModels_CustomBusinessCategory = null;

    public CustomBusinessCategoryAdapter(Activity activity, List<BusinessCustomCategoryFragmentModel.Category> businessCustomCategoryFragmentModels_CustomBusinessCategory, String businessCategoryName) {
        this.activity = activity;
        this.businessCustomCategoryFragmentModels_CustomBusinessCategory = businessCustomCategoryFragmentModels_CustomBusinessCategory;
        this.businessCategoryName = businessCategoryName;

    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so nothing is bound. A list longer than four still counts every
        // element, though only the first four map to a section.
        return businessCustomCategoryFragmentModels_CustomBusinessCategory != null ? businessCustomCategoryFragmentModels_CustomBusinessCategory.size() : 0;
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each check recomputes the type from the position, which matches the holder created for
        // it because the type depends on position alone. Each branch reads a different getter of
        // the same Category, so row 0 shows only getBusinessCategory and ignores the other getters
        // of that element.
        if (getItemViewType(position) == TYPE_BUSINESS) {
            ViewHolderBusinessCategory viewHolderBusinessCategory = (ViewHolderBusinessCategory) holder;

            // A null list and an empty list both hide the nested RecyclerView with GONE, so the
            // row collapses instead of leaving blank space.
            if (businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getBusinessCategory() != null && !businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getBusinessCategory().isEmpty()) {
                viewHolderBusinessCategory.rvBusinessCategory.setVisibility(View.VISIBLE);
                // A new child adapter and layout manager are created on every bind, so a rebind
                // after updateList shows the new data without touching any earlier child adapter.
                BusinessCategoryAdapter businessSubCategoryAdapter = new BusinessCategoryAdapter(activity, businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getBusinessCategory(), businessCategoryName);
                viewHolderBusinessCategory.rvBusinessCategory.setLayoutManager(new LinearLayoutManager(activity));
                viewHolderBusinessCategory.rvBusinessCategory.setAdapter(businessSubCategoryAdapter);
            } else {
                viewHolderBusinessCategory.rvBusinessCategory.setVisibility(View.GONE);
            }
        }

        if (getItemViewType(position) == TYPE_NORMAL) {
            ViewHolderNormalCategory viewHolderNormalCategory = (ViewHolderNormalCategory) holder;

            // Same null-or-empty rule as row 0, applied to getNormalCategory.
            if (businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getNormalCategory() != null && !businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getNormalCategory().isEmpty()) {
                viewHolderNormalCategory.rvNormalCategory.setVisibility(View.VISIBLE);
                NormalCategoryAdapter normalCategoryAdapter = new NormalCategoryAdapter(activity, businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getNormalCategory());
                viewHolderNormalCategory.rvNormalCategory.setLayoutManager(new LinearLayoutManager(activity));
                viewHolderNormalCategory.rvNormalCategory.setAdapter(normalCategoryAdapter);
            } else {
                viewHolderNormalCategory.rvNormalCategory.setVisibility(View.GONE);
            }
        }


        if (getItemViewType(position) == TYPE_CUSTOM) {
            ViewHolderCustomCategory viewHolderCustomCategory = (ViewHolderCustomCategory) holder;

            // Here the title bar is hidden too, so an empty custom section shows neither heading
            // nor list.
            if (businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getCustomCategory() != null && !businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getCustomCategory().isEmpty()) {

                viewHolderCustomCategory.llCustomizeTemplateTitle.setVisibility(View.VISIBLE);
                viewHolderCustomCategory.rvCustomPostCategory.setVisibility(View.VISIBLE);
                CustomCategoryAdapter customCategoryAdapter = new CustomCategoryAdapter(activity, businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getCustomCategory());
                // Custom templates are laid out in a vertical grid of three columns; for example,
                // seven items fill rows of 3, 3 and 1.
                viewHolderCustomCategory.rvCustomPostCategory.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
                viewHolderCustomCategory.rvCustomPostCategory.setAdapter(customCategoryAdapter);
            } else {
                viewHolderCustomCategory.llCustomizeTemplateTitle.setVisibility(View.GONE);
                viewHolderCustomCategory.rvCustomPostCategory.setVisibility(View.GONE);
            }
        }

        if (getItemViewType(position) == TYPE_ANIMATED) {
            ViewHolderAnimatedVideo viewHolderAnimatedVideo = (ViewHolderAnimatedVideo) holder;
            if (businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getAnimatedVideo() != null && !businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getAnimatedVideo().isEmpty()) {

                viewHolderAnimatedVideo.llAnimatedVideoTitle.setVisibility(View.VISIBLE);
                viewHolderAnimatedVideo.rvAnimatedVideoCategory.setVisibility(View.VISIBLE);
                AnimatedVideoCategoryAdapter animatedVideoCategoryAdapter = new AnimatedVideoCategoryAdapter(activity, businessCustomCategoryFragmentModels_CustomBusinessCategory.get(position).getAnimatedVideo());
                // Animated videos scroll sideways in a single row, unlike the vertical lists
                // above.
                viewHolderAnimatedVideo.rvAnimatedVideoCategory.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                viewHolderAnimatedVideo.rvAnimatedVideoCategory.setAdapter(animatedVideoCategoryAdapter);

            } else {
                viewHolderAnimatedVideo.llAnimatedVideoTitle.setVisibility(View.GONE);
                viewHolderAnimatedVideo.rvAnimatedVideoCategory.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout and holder class chosen here must match the cast made in onBindViewHolder for
        // the same type.
        if (viewType == TYPE_BUSINESS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_category, parent, false);
            ViewHolderBusinessCategory viewHolderBusinessCategory = new ViewHolderBusinessCategory(view);
            // Each inflated view also keeps its holder as its tag.
            view.setTag(viewHolderBusinessCategory);
            return viewHolderBusinessCategory;
        } else if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_normal_category, parent, false);
            ViewHolderNormalCategory viewHolderNormalCategory = new ViewHolderNormalCategory(view);
            view.setTag(viewHolderNormalCategory);
            return viewHolderNormalCategory;
        } else if (viewType == TYPE_CUSTOM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_custom_category, parent, false);
            ViewHolderCustomCategory viewHolderCustomCategory = new ViewHolderCustomCategory(view);
            view.setTag(viewHolderCustomCategory);
            return viewHolderCustomCategory;
        } else if (viewType == TYPE_ANIMATED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_animated_video_category, parent, false);
            ViewHolderAnimatedVideo viewHolderAnimatedVideo = new ViewHolderAnimatedVideo(view);
            view.setTag(viewHolderAnimatedVideo);
            return viewHolderAnimatedVideo;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_normal_category, parent, false);
            ViewHolderNormalCategory viewHolderNormalCategory = new ViewHolderNormalCategory(view);
            view.setTag(viewHolderNormalCategory);
            return viewHolderNormalCategory;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(List<BusinessCustomCategoryFragmentModel.Category> businessCustomCategoryFragmentModels_CustomBusinessCategory) {
        this.businessCustomCategoryFragmentModels_CustomBusinessCategory = businessCustomCategoryFragmentModels_CustomBusinessCategory;
        notifyDataSetChanged();
    }

    // Each of the first four positions holds one fixed section type.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BUSINESS;
        } else if (position == 1) {
            return TYPE_NORMAL;
        } else if (position == 2) {
            return TYPE_CUSTOM;
        } else if (position == 3) {
            return TYPE_ANIMATED;
        } else {
            // Positions 4 and beyond fall through to -1.
            return -1;
        }
    }

    /**
     * Holder for row 0: it holds only a nested RecyclerView, with no title view to toggle.
     */
    public static class ViewHolderBusinessCategory extends RecyclerView.ViewHolder {
        private final RecyclerView rvBusinessCategory;

        public ViewHolderBusinessCategory(View itemView) {
            super(itemView);

            rvBusinessCategory = itemView.findViewById(R.id.rvBusinessCategory);
        }
    }

    public static class ViewHolderNormalCategory extends RecyclerView.ViewHolder {
        private final RecyclerView rvNormalCategory;

        public ViewHolderNormalCategory(View itemView) {
            super(itemView);

            rvNormalCategory = itemView.findViewById(R.id.rvNormalCategory);
        }
    }

    public static class ViewHolderCustomCategory extends RecyclerView.ViewHolder {
        private final LinearLayout llCustomizeTemplateTitle;
        private final RecyclerView rvCustomPostCategory;

        public ViewHolderCustomCategory(View itemView) {
            super(itemView);

            llCustomizeTemplateTitle = itemView.findViewById(R.id.llCustomizeTemplateTitle);
            rvCustomPostCategory = itemView.findViewById(R.id.rvCustomPostCategory);
        }
    }

    public static class ViewHolderAnimatedVideo extends RecyclerView.ViewHolder {
        private final LinearLayout llAnimatedVideoTitle;
        private final RecyclerView rvAnimatedVideoCategory;

        public ViewHolderAnimatedVideo(View itemView) {
            super(itemView);

            // The animated holder reads the ids llAnimatedPostTitle and rvAnimatedPostCategory
            // from view_animated_video_category.
            llAnimatedVideoTitle = itemView.findViewById(R.id.llAnimatedPostTitle);
            rvAnimatedVideoCategory = itemView.findViewById(R.id.rvAnimatedPostCategory);

        }
    }
}
