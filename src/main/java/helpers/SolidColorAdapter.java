package helpers;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.IntConsumer;

/** Row of swatches of ColorPresets.SOLID_COLORS; a tap reports the swatch's position. */
public class SolidColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    private final IntConsumer onColorClick;

    public SolidColorAdapter(Activity activity, IntConsumer onColorClick) {
        this.activity = activity;
        this.onColorClick = onColorClick;
    }

    static View swatch(Activity activity) {
        View view = new View(activity);
        int size = ViewUtils.dpToPx(activity, 40);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        int margin = ViewUtils.dpToPx(activity, 4);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(swatch(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(Color.parseColor(ColorPresets.SOLID_COLORS[position]));
        holder.itemView.setOnClickListener(v -> onColorClick.accept(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return ColorPresets.SOLID_COLORS.length;
    }
}
