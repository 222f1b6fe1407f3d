/*
 * Makes one row per category name. When a row is bound, iconFor draws its icon and the name is set
 * beside it. On a tap, the BitmapCallback gets the row's position and the same bitmap drawn at
 * bind time; with no callback set, a tap does nothing.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

/**
 * The category icons offered as a logo when the business has none. Each icon is drawn from its
 * category name: the name on a coloured tile. A tap reports the position and the icon.
 */
public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.IconViewHolder> {
    /**
     * Tiles take these colours in turn by position, so position 7 gets the second one (7 % 6 = 1).
     */
    private static final int[] TILE_COLORS = {0xFF1E3A8A, 0xFFB72D37, 0xFF2DB751, 0xFF782DB7, 0xFFB7732D, 0xFF2DB79A};

    private final Context context;
    private final String[] categories;
    private BitmapCallback previewListener;

    public FontListAdapter(Context context, String[] categories) {
        this.context = context;
        this.categories = categories;
    }

    public void setPreviewListener(BitmapCallback listener) {
        previewListener = listener;
    }

    /** A 256-pixel square tile in the position's colour with the name written across it. */
    static Bitmap iconFor(String name, int position) {
        Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(TILE_COLORS[position % TILE_COLORS.length]);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40);
        while (paint.measureText(name) > 236 && paint.getTextSize() > 12) paint.setTextSize(paint.getTextSize() - 2);
        // Centres the text vertically. Ascent is negative, so the baseline sits half the text
        // height below the middle: an ascent of -30 and a descent of 8 put it at 128 + 11 = 139.
        canvas.drawText(name, 128, 128 - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        // A new bitmap is drawn on every bind, including when a recycled row scrolls back into
        // view.
        Bitmap icon = iconFor(categories[position], position);
        holder.iconView.setImageBitmap(icon);
        holder.nameView.setText(categories[position]);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it follows the row if the list has shifted.
            if (previewListener != null) previewListener.onBitmapReady(holder.getBindingAdapterPosition(), icon);
        });
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView iconView;
        final AppCompatTextView nameView;

        IconViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_category_bottom_sheet);
            nameView = itemView.findViewById(R.id.tv_category_bottom_sheet);
        }
    }
}
