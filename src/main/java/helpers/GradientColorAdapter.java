/*
 * Uses SolidColorAdapter's holder, swatch view and listener type, so both rows have the same size
 * and report taps alike. Each bound swatch gets a top-to-bottom GradientDrawable made from its
 * preset's two colours.
 */
package helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row of ColorPresets.GRADIENT_COLORS swatches; a tap reports the swatch's position. */
public class GradientColorAdapter extends RecyclerView.Adapter<SolidColorAdapter.SwatchHolder> {

    private final Context context;
    private final SolidColorAdapter.OnColorClickListener listener;

    public GradientColorAdapter(Context context, SolidColorAdapter.OnColorClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SolidColorAdapter.SwatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SolidColorAdapter.SwatchHolder(SolidColorAdapter.swatchView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull SolidColorAdapter.SwatchHolder holder, int position) {
        // The position indexes GRADIENT_COLORS directly, which holds because getItemCount is that
        // array's length.
        String[] colors = ColorPresets.GRADIENT_COLORS[position];
        holder.itemView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}));
        // The position is read from the holder when tapped rather than kept from bind time, so it
        // follows the holder if items move.
        holder.itemView.setOnClickListener(v -> listener.onColorClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return ColorPresets.GRADIENT_COLORS.length;
    }
}
