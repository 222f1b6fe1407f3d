/*
 * Builds the festival/daily grid and the business-post grid from the intents their parent screens
 * send, waits for the backend's templates, and checks which template a tap opens and what the tap
 * carries along. Before each test, a single business is placed in the static
 * DorroRixApplication.businessList. tap() is shared by both tests: after scrolling it forces a
 * measure and layout, so the target position has a view holder without waiting for a frame.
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
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The template grids: a festival or daily category (TemplateActivity) and a business category
 * (BusinessPostTemplateActivity), each opened as the screen before it opens it, against the backend
 * stand-in's catalogue (4 templates a page).
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void aBusinessExists() {
        // The business is parsed from JSON with id 1 and name "Shop".
        DorroRixApplication.businessList = Collections.singletonList(new Gson().fromJson("{\"id\":1,\"name\":\"Shop\"}", BusinessListModel.class));
    }

    /** Lays the grid out with the item at position in view and taps it. */
    static void tap(RecyclerView grid, int position) {
        // scrollToPosition only requests a layout. Measuring and laying out at the grid's current
        // size runs that layout at once, so findViewHolderForAdapterPosition does not return null
        // for the scrolled-to item.
        grid.scrollToPosition(position);
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void categoryGridLoadsItsPagesAndOpensTheTappedTemplate() throws Exception {
        // The extras copy what the category row sends: category 101, two template pages, one video
        // page and the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class)
                .putExtra(AllConstants.CATEGORY_ID, 101).putExtra(AllConstants.TOTAL_PAGE, 2)
                .putExtra(AllConstants.VIDEO_TOTAL_PAGE, 1).putExtra(AllConstants.CATEGORY_NAME, "Good Morning");
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_fav_list);
        // Page 1 holds four templates; the grid asks for page 2 (the fifth) as its end comes into view.
        Await.until(30, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);

        // Position 1 is the second template: banner 1002 with video 1021. The whole loaded list of
        // five must be handed over as JSON under LIST_BANNER.
        tap(grid, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadyTemplateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1002, opened.getIntExtra(AllConstants.BANNER_ID, 0));
        assertEquals(1021, opened.getIntExtra(AllConstants.VIDEO_ID, 0));
        // The anonymous TypeToken subclass keeps the generic List<BannerDataModel> type, which
        // Gson needs to build typed elements.
        List<BannerDataModel> handedOver = new Gson().fromJson(opened.getStringExtra(AllConstants.LIST_BANNER), new TypeToken<List<BannerDataModel>>() {
        }.getType());
        assertEquals(5, handedOver.size());
    }

    @Test
    public void businessCategoryGridOpensTheTappedPost() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessPostTemplateActivity.class)
                .putExtra(AllConstants.CATEGORY_ID, 201).putExtra(AllConstants.CATEGORY_NAME, "Restaurant");
        BusinessPostTemplateActivity activity = Robolectric.buildActivity(BusinessPostTemplateActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_business_post_data);
        // Business category 201 holds two posts, so the count must reach exactly 2.
        Await.until(30, () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);

        tap(grid, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadyTemplateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2001, opened.getIntExtra(AllConstants.BANNER_ID, 0));
        // The first post opens banner 2001, and the category id 201 is passed on to the editor.
        assertEquals(201, opened.getIntExtra(AllConstants.CATEGORY_ID, 0));
    }
}
