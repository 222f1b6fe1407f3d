/*
 * Lists nine fixed aspect ratios for the collage and reports the one tapped. ratioLabels and
 * ratios are parallel by index: the item count comes from the labels, and position i shows
 * ratioLabels[i] while selecting ratios.get(i). A tap on a row's image updates selectedPosition
 * and selectedRatio and passes the ratio to the listener as a Size. All rows are then rebound, so
 * only the selected one uses the selected background.
 */
package collage;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

import java.util.Arrays;
import java.util.List;

import video.Size;

public class RatioAdapter extends RecyclerView.Adapter {
    public static final String TAG = "RatioAdapter";
    public OnRatioSelectedListener listener;
    /**
     * -1 means no row is highlighted at first, even though selectedRatio starts at 1:1.
     */
    public int selectedPosition = -1;
    /**
     * Must keep the same length and order as ratios, since both are read by the same index.
     */
    public final String[] ratioLabels = {"1:1", "4:3", "3:4", "5:4", "4:5", "3:2", "2:3", "9:16", "16:9"};
    public final List<PuzzleRatio> ratios = Arrays.asList(
            new PuzzleRatio(1, 1),
            new PuzzleRatio(4, 3),
            new PuzzleRatio(3, 4),
            new PuzzleRatio(5, 4),
            new PuzzleRatio(4, 5),
            new PuzzleRatio(3, 2),
            new PuzzleRatio(2, 3),
            new PuzzleRatio(9, 16),
            new PuzzleRatio(16, 9)
    );
    public PuzzleRatio selectedRatio = ratios.get(0);

    public interface OnRatioSelectedListener {
        void onPuzzleRatioClickListener(Size size);
    }

    /**
     * An inner class rather than a static one, so onClick can reach the adapter's selection
     * fields.
     */
    public class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatImageView imageView;
        public AppCompatTextView labelView;
        public RatioViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_ratio);
            this.labelView = view.findViewById(R.id.tv_ratio);
            // Only the image takes clicks, not the whole row.
            this.imageView.setOnClickListener(this);
        }

        @SuppressLint({"NotifyDataSetChanged"})
        @Override
        public void onClick(View view) {
            try {
                // Tapping the ratio that is already selected does nothing, so the listener is not
                // told about the same choice again.
                if (RatioAdapter.this.selectedPosition != getBindingAdapterPosition()) {
                    RatioAdapter.this.selectPosition(getBindingAdapterPosition());
                    RatioAdapter.this.selectedRatio = RatioAdapter.this.ratios.get(getBindingAdapterPosition());
                    RatioAdapter.this.selectedPosition = getBindingAdapterPosition();
                    if (RatioAdapter.this.listener != null) {
                        RatioAdapter.this.listener.onPuzzleRatioClickListener(RatioAdapter.this.selectedRatio);
                    }
                    RatioAdapter.this.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Any exception during the update is logged instead of thrown, for instance
                // ratios.get receiving NO_POSITION when the holder is no longer bound.
                Log.e(TAG, "Exception onClick: " + e.getLocalizedMessage());
            }
        }
    }

    public void setListener(OnRatioSelectedListener onRatioSelectedListener) {
        this.listener = onRatioSelectedListener;
    }

    /**
     * Sets the index without rebinding, so the highlight changes only when rows are rebound.
     */
    public void selectPosition(int i) {
        this.selectedPosition = i;
    }

    @Override
    public int getItemCount() {
        return this.ratioLabels.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRatio((RatioViewHolder) holder, position);
    }

    /**
     * Only the background and the label depend on position, and i must be below
     * ratioLabels.length.
     */
    public void bindRatio(RatioViewHolder ratioViewHolder, int i) {

        if (i == this.selectedPosition) {
            ratioViewHolder.imageView.setBackgroundResource(R.drawable.shape_ratio_selected);
        } else {
            ratioViewHolder.imageView.setBackgroundResource(R.drawable.shape_ratio_normal);
        }
        ratioViewHolder.labelView.setText(this.ratioLabels[i]);
    }

    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RatioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ratio, parent, false));

    }
}
