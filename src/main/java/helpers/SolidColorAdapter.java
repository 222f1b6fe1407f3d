/*
 * Builds fixed-size swatch views in code, gives each the SOLID_COLORS entry at its position as a
 * plain background and passes taps to the listener as positions. SwatchHolder and swatchView are
 * package-visible so GradientColorAdapter builds its items the same way.
 */
package helpers;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row of ColorPresets.SOLID_COLORS swatches; a tap reports the swatch's position. */
public class SolidColorAdapter extends RecyclerView.Adapter<SolidColorAdapter.SwatchHolder> {

    public interface OnColorClickListener {
        void onColorClick(int position);
    }

    /**
     * Holds nothing beyond the item view; binding writes straight to itemView.
     */
    static class SwatchHolder extends RecyclerView.ViewHolder {
        SwatchHolder(View view) {
            super(view);
        }
    }

    private final Context context;
    private final OnColorClickListener listener;

    public SolidColorAdapter(Context context, OnColorClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A square swatch view with a small margin, shared with GradientColorAdapter. */
    static View swatchView(Context context) {
        // Each swatch is 40 dp square, and the 4 dp margin on every side leaves 8 dp between
        // neighbours.
        int size = ViewUtils.dpToPx(context, 40);
        View view = new View(context);
        // RecyclerView's own LayoutParams, as the swatch is added straight to the list.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        int margin = ViewUtils.dpToPx(context, 4);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return view;
    }

    @NonNull
    @Override
    public SwatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SwatchHolder(swatchView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull SwatchHolder holder, int position) {
        holder.itemView.setBackgroundColor(Color.parseColor(ColorPresets.SOLID_COLORS[position]));
        // As in GradientColorAdapter, the position is read from the holder at tap time.
        holder.itemView.setOnClickListener(v -> listener.onColorClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return ColorPresets.SOLID_COLORS.length;
    }
}
