/*
 * Feeds a RecyclerView with background swatches and tracks which one is picked. A swatch is a
 * plain color, a drawable resource or a supplied Drawable. Each constructor fills items once.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands it to bindItem, which paints the
 * swatch and frames the selected row. A tap stores the position in selected, reports the Swatch
 * through the listener and rebinds every row, so only one frame is drawn as selected.
 */
package collage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are identified only by their list position, and selected is an index into items that starts
 * at the first swatch.
 */
public class BackgroundAdapter extends RecyclerView.Adapter {
    public final Context context;
    public int selected = 0;
    public final OnBackgroundSelectedListener listener;
    public final List<Swatch> items = new ArrayList<>();

    public interface OnBackgroundSelectedListener {
        void onBackgroundSelected(Swatch swatch);
    }

    /**
     * One row's data. For color swatches, color is an ARGB value. For resource swatches the same
     * field holds a drawable resource id, which bindItem passes to setBackgroundResource. Swatches
     * built from Drawable objects use the drawable field instead.
     */
    public static class Swatch {
        public String label;
        public Drawable drawable;
        public boolean hasDrawable;
        public boolean isColor;
        public int color;


        public Swatch(int color, String label, boolean isColor) {
            this.color = color;
            this.label = label;
            this.isColor = isColor;
        }

        public Swatch(int color, String label, boolean isColor, boolean hasDrawable, Drawable drawable) {
            this.color = color;
            this.label = label;
            this.isColor = isColor;
            this.drawable = drawable;
            this.hasDrawable = hasDrawable;
        }

        /**
         * Leaves isColor false and drawable null, so bindItem treats color as a drawable resource
         * id.
         */
        public Swatch(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView colorView;
        public AppCompatImageView imageView;
        public ConstraintLayout frame;

        public BackgroundViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.iv_color);
            frame = view.findViewById(R.id.cl_frame);
            imageView = view.findViewById(R.id.iv_image);
            // The image view starts hidden, and only bindItem's Drawable branch shows it and hides
            // the color view.
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * With isColor true the list is white, then the dark gray labelled Black, then the palette
     * without its final two entries: 23 palette entries give 2 + 21 = 23 swatches. Otherwise
     * fourteen gradient resource ids are added in the listed order, and their labels do not follow
     * the resource numbering.
     */
    public BackgroundAdapter(Context context, OnBackgroundSelectedListener listener, boolean isColor) {
        this.context = context;
        this.listener = listener;


        if (isColor) {
            items.add(new Swatch(context.getResources().getColor(R.color.white), "White", true));
            items.add(new Swatch(Color.parseColor("#313131"), "Black", true));
            List<String> palette = getColorPalette();
            // The last two palette entries are white and black, already added above
            for (int i = 0; i < palette.size() - 2; i++) {
                items.add(new Swatch(Color.parseColor(palette.get(i)), "",
                        true));
            }
        } else {
            items.add(new Swatch(R.drawable.g_1, "G1"));
            items.add(new Swatch(R.drawable.g_9, "G2"));
            items.add(new Swatch(R.drawable.g_10, "G3"));
            items.add(new Swatch(R.drawable.g_11, "G4"));
            items.add(new Swatch(R.drawable.g_12, "G5"));
            items.add(new Swatch(R.drawable.g_3, "G11"));
            items.add(new Swatch(R.drawable.g_2, "G10"));
            items.add(new Swatch(R.drawable.g_13, "G6"));
            items.add(new Swatch(R.drawable.g_14, "G7"));
            items.add(new Swatch(R.drawable.g_5, "G13"));
            items.add(new Swatch(R.drawable.g_6, "G14"));
            items.add(new Swatch(R.drawable.g_7, "G16"));
            items.add(new Swatch(R.drawable.g_8, "G17"));
            items.add(new Swatch(R.drawable.g_4, "G18"));
        }
    }
    /**
     * Adds one non-color swatch per supplied Drawable, in list order, with hasDrawable set.
     */
    public BackgroundAdapter(Context context, OnBackgroundSelectedListener listener, List<Drawable> drawables) {
        this.context = context;
        this.listener = listener;

        for (Drawable dr : drawables) {
            items.add(new Swatch(1, "", false, true, dr));
        }
    }
    /**
     * Builds a new mutable list on each call, so a caller can change it without affecting later
     * calls. The order matters because the color constructor skips the final two entries.
     */
    public static List<String> getColorPalette() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("#f44336");
        arrayList.add("#E91E63");
        arrayList.add("#EC407A");
        arrayList.add("#9C27B0");
        arrayList.add("#673AB7");
        arrayList.add("#3F51B5");
        arrayList.add("#2196F3");
        arrayList.add("#03A9F4");
        arrayList.add("#00BFA5");
        arrayList.add("#00BCD4");
        arrayList.add("#009688");
        arrayList.add("#4CAF50");
        arrayList.add("#8BC34A");
        arrayList.add("#CDDC39");
        arrayList.add("#FFEB3B");
        arrayList.add("#FFC107");
        arrayList.add("#FF9800");
        arrayList.add("#FF5722");
        arrayList.add("#795548");
        arrayList.add("#9E9E9E");
        arrayList.add("#607D8B");
        arrayList.add("#FFFFFF");
        arrayList.add("#313131");

        return arrayList;
    }


    /**
     * Paints the swatch by kind. With isColor set, colorView is filled with the ARGB value. A
     * non-null drawable switches the row to imageView. Any other swatch uses color as a background
     * resource id. The frame background then marks whether this row is the selected one.
     */
    public void bindItem(BackgroundAdapter.BackgroundViewHolder holder, final int position) {
        Swatch item = items.get(position);
        if (item.isColor) {
            holder.colorView.setBackgroundColor(item.color);
        } else {
            if (item.drawable != null) {
                holder.colorView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageDrawable(item.drawable);
            }else
            holder.colorView.setBackgroundResource(item.color);
        }

        if (selected == position) {
            holder.frame.setBackground(context.getDrawable(R.drawable.shape_background_selected));
        } else {
            holder.frame.setBackground(context.getDrawable(R.drawable.shape_background_normal));
        }

        // The listener keeps the position it had at bind time. notifyDataSetChanged rebinds all
        // rows, so the previous selection's frame goes back to normal.
        holder.itemView.setOnClickListener(v -> {
            selected = position;
            listener.onBackgroundSelected(items.get(position));
            notifyDataSetChanged();
        });
    }

    /**
     * Only stores the index without rebinding rows, so the highlight moves once the adapter is
     * refreshed or the rows rebind.
     */
    public void setSelected(int position) {
        selected = position;
    }

    @NonNull
    @Override
    public BackgroundAdapter.BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackgroundAdapter.BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates BackgroundViewHolder instances.
        bindItem((BackgroundAdapter.BackgroundViewHolder) holder, position);

    }
}
