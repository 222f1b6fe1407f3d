/*
 * Opens the package list with TYPE "0" and a title, as Home's see-all sends it, and waits until
 * its two category rows have loaded from the BackendRule backend. It then taps the first row's
 * see-all link and expects ReadyTemplateActivity for category 101, starting at template 1001. A
 * business is set in the static businessList before each test, as for the template grids.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A home package's categories (TemplateListActivity), opened as Home's "see all" opens it. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void aBusinessExists() {
        // One business, id 1, named "Shop", is parsed from JSON.
        DorroRixApplication.businessList = Collections.singletonList(new Gson().fromJson("{\"id\":1,\"name\":\"Shop\"}", BusinessListModel.class));
    }

    @Test
    public void packageListShowsItsCategoriesAndSeeAllOpensTheFirstTemplate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateListActivity.class)
                .putExtra(AllConstants.TYPE, "0").putExtra(AllConstants.CATEGORY_NAME, "Daily Posts");
        TemplateListActivity activity = Robolectric.buildActivity(TemplateListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The grid must hold exactly two category rows before the tap.
        Await.until(30, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Measuring and laying out at the list's current size binds row 0 at once, so its view
        // holder is not null when it is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // The tap goes to the row's llSeeAll child rather than the whole row, since the link is a
        // separate click target.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llSeeAll).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadyTemplateActivity.class.getName(), opened.getComponent().getClassName());
        // The started screen receives the row's category id 101 and that category's first banner
        // 1001.
        assertEquals(101, opened.getIntExtra(AllConstants.CATEGORY_ID, 0));
        assertEquals(1001, opened.getIntExtra(AllConstants.BANNER_ID, 0));
    }
}
