package helpers;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.IntConsumer;

/** Row of swatches of ColorPresets.GRADIENT_COLORS; a tap reports the swatch's position. */
public class GradientColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final IntConsumer onColorClick;

    public GradientColorAdapter(Activity activity, IntConsumer onColorClick) {
        this.activity = activity;
        this.onColorClick = onColorClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(SolidColorAdapter.swatch(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] colors = ColorPresets.GRADIENT_COLORS[position];
        holder.itemView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])}));
        holder.itemView.setOnClickListener(v -> onColorClick.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return ColorPresets.GRADIENT_COLORS.length;
    }
}
