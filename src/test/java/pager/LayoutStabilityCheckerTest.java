/*
 * Checks the layout checker against a real RecyclerView and LinearLayoutManager under Robolectric.
 * Three 100 px items laid out edge to edge count as contiguous and stable. Moving one child
 * afterwards breaks contiguity.
 */
package pager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutStabilityCheckerTest {

    @Test
    public void pagesEdgeToEdgeAreContiguousAndAGapIsNot() {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager lm = new LinearLayoutManager(rv.getContext());
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = new View(parent.getContext());
                // Each item is a fixed 100 px tall and as wide as the list.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() { return 3; }
        });
        // An exact 200x250 measure and layout put the children at 0-100, 100-200 and 200-300. The
        // third is laid out because its top, 200, still falls inside the 250 px height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 200, 250);
        // The checker is built after layout. The last assertion changes after one child moves, so
        // the checker reads the children on each call.
        LayoutStabilityChecker checker = new LayoutStabilityChecker(lm);

        assertTrue(checker.isContiguous());
        assertFalse(checker.isUnstable());
        // Moving the middle child down 5 px leaves a gap at 100-105 below the first child, and
        // contiguity must fail.
        lm.getChildAt(1).offsetTopAndBottom(5);
        assertFalse(checker.isContiguous());
    }
}
