/*
 * Shows logo demo models in a RecyclerView, one cell each. Each cell loads its thumb with Glide,
 * using the img drawable as placeholder, or shows img itself when the thumb is null. Tapping a
 * cell starts LogoDesignDemoImageActivity. The whole list goes to it serialized as JSON under
 * "logoList", with the tapped index under "position", so the viewer can page through every logo
 * from the tapped one.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LogoDesignDemoModel;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class LogoDesignListAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final List<LogoDesignDemoModel> models;

    public LogoDesignListAdapter(Activity activity, List<LogoDesignDemoModel> models) {
        this.activity = activity;
        this.models = models;
    }

    @NonNull
    @Override
    public LogoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns LogoViewHolder.
        bindItem((LogoViewHolder) holder,position);
    }

    public void bindItem(LogoViewHolder holder, int position) {
        // With a null thumb, Glide loads the placeholder drawable itself, so the cell still shows
        // img and drops any earlier image from a recycled view.
        if (models.get(position).getThumb()!=null){
            Glide.with(activity.getApplicationContext()).load(models.get(position).getThumb())
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img)).into(holder.imageView);
        }
        else {
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(ContextCompat.getDrawable(activity, R.drawable.img))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.img)).into(holder.imageView);
        }
        // Open the full-screen viewer with the whole list as JSON
        holder.itemView.setOnClickListener(view -> {
            Intent intent=new Intent(activity, LogoDesignDemoImageActivity.class);
            // Gson serializes the full list again on every tap, so the viewer gets the list as it
            // stands at click time.
            intent.putExtra("logoList",new Gson().toJson(models));
            // The listener is set again on every bind, so a recycled view captures the position it
            // is bound to now. For example, after cell 7 is rebound as cell 2, a tap sends 2.
            intent.putExtra("position",position);
            activity.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so bindItem is never called with it.
        return models != null ? models.size() : 0;
    }

    public static class LogoViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;

        public LogoViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView =itemView.findViewById(R.id.imageDesign);
        }
    }
}
