/*
 * Shows collage layout previews in a RecyclerView, each drawn by a SquarePuzzleView that ignores
 * touch and is filled with the current bitmaps. setData swaps in the layout and bitmap lists and
 * refreshes. bindLayout styles each preview, loads its pieces and sends taps to onLayoutClick. A
 * tap reports the layout and its style number to the listener, records the position in
 * selectedPosition and rebinds all rows, so only that preview uses the highlighted colors.
 */
package collage;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.collage.layout.PresetLayout;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.PuzzleLayout;
import com.dorrorix.businessgreetingmaker.brandingapp.collageMakerView.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

import tiled.TiledPuzzleLayout;

public class PuzzleLayoutAdapter extends RecyclerView.Adapter {
    /**
     * These are raw lists. bitmaps must hold Bitmap objects and layouts must hold PuzzleLayout
     * objects, because bindLayout casts their elements.
     */
    public List bitmaps = new ArrayList<>();
    public OnPuzzleLayoutClickListener listener;
    public List layouts = new ArrayList<>();
    public int selectedPosition = 0;

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        public SquarePuzzleView puzzleView;

        public PuzzleViewHolder(View view) {
            super(view);
            this.puzzleView = view.findViewById(R.id.spv_layout);
        }
    }

    public interface OnPuzzleLayoutClickListener {
        void onPuzzleLayoutClickListener(PuzzleLayout puzzleLayout, int style);
    }

    /**
     * Stores the given list references as they are, without copying, and refreshes every row. A
     * null layouts list gives zero items.
     */
    public void setData(List layouts, List bitmaps) {
        this.layouts = layouts;
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    public void setListener(OnPuzzleLayoutClickListener onPuzzleLayoutClickListener) {
        this.listener = onPuzzleLayoutClickListener;
    }

    @Override
    public int getItemCount() {
        List list = this.layouts;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindLayout((PuzzleViewHolder) viewHolder, i);
    }

    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PuzzleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_puzzle, viewGroup, false));
    }

    /**
     * Touch is turned off so the preview reacts only to the row click. The selected row swaps the
     * two grays: a light background with dark lines, against a dark background with light lines
     * for the other rows.
     */
    public void bindLayout(PuzzleViewHolder puzzleViewHolder, int i) {
        PuzzleLayout puzzleLayout = (PuzzleLayout) this.layouts.get(i);
        puzzleViewHolder.puzzleView.setNeedDrawLine(true);
        puzzleViewHolder.puzzleView.setNeedDrawOuterLine(true);
        puzzleViewHolder.puzzleView.setTouchEnable(false);
        puzzleViewHolder.puzzleView.setLineSize(3);
        puzzleViewHolder.puzzleView.setLineColor(Color.parseColor("#7A7A7A"));
        puzzleViewHolder.puzzleView.setSelectedLineColor(Color.parseColor("#131313"));
        puzzleViewHolder.puzzleView.setPuzzleLayout(puzzleLayout);
        if (this.selectedPosition == i) {
            puzzleViewHolder.puzzleView.setBackgroundColor(Color.parseColor("#7A7A7A"));
            puzzleViewHolder.puzzleView.setLineColor(Color.parseColor("#131313"));
        } else {
            puzzleViewHolder.puzzleView.setBackgroundColor(Color.parseColor("#131313"));
            puzzleViewHolder.puzzleView.setLineColor(Color.parseColor("#7A7A7A"));
        }
        puzzleViewHolder.itemView.setOnClickListener(new View.OnClickListener() { 
            @Override 
             public final void onClick(View view) {
                onLayoutClick(puzzleLayout, i, view);
            }
        });
        List list = this.bitmaps;
        if (list != null) {
            int size = list.size();
            // When there are fewer bitmaps than areas, the index i2 % size cycles through them, so
            // 2 bitmaps and 5 areas give 0, 1, 0, 1, 0. This needs at least one bitmap, since size
            // is the divisor.
            if (puzzleLayout.getAreaCount() > size) {
                // Repeat the bitmaps until every area of the layout is filled
                for (int i2 = 0; i2 < puzzleLayout.getAreaCount(); i2++) {
                    puzzleViewHolder.puzzleView.addPiece((Bitmap) this.bitmaps.get(i2 % size));
                }
                return;
            }
            // When there are enough bitmaps, the whole list is handed over in one call.
            puzzleViewHolder.puzzleView.addPieces(this.bitmaps);
        }
    }

    /**
     * The style comes from getStyle on a PresetLayout or TiledPuzzleLayout and is 0 for any other
     * layout. Without a listener no callback fires, but the selection still moves and the rows
     * rebind.
     */
    public final void onLayoutClick(PuzzleLayout puzzleLayout, int i, View view) {
        int style;
        OnPuzzleLayoutClickListener onPuzzleLayoutClickListener = this.listener;
        if (onPuzzleLayoutClickListener != null) {
            if (puzzleLayout instanceof PresetLayout) {
                style = ((PresetLayout) puzzleLayout).getStyle();
            } else {
                style = puzzleLayout instanceof TiledPuzzleLayout ? ((TiledPuzzleLayout) puzzleLayout).getStyle() : 0;
            }
            onPuzzleLayoutClickListener.onPuzzleLayoutClickListener(puzzleLayout, style);
        }
        this.selectedPosition = i;
        notifyDataSetChanged();
    }
}
