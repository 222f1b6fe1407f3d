/*
 * Checks the category search screen against the BackendRule server. Typed text filters the
 * categories, and a result opens TemplateActivity or CustomPostTemplateActivity depending on the
 * category. The category chosen appears as a recent-search chip. search types into the box and
 * waits until the result list has rows, so callers can read or tap the first one. The second test
 * stops the server to show that the popular-searches block is hidden when loading fails.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import backend.BackendRule;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchNewActivityTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private static RecyclerView search(SearchNewActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.etSearchCategoryImages)).setText(text);
        RecyclerView results = screen.findViewById(R.id.rvCategorySearch);
        // Waits for at least one row; a search with no match would keep waiting until Await's own
        // limit ends the test.
        Await.until(() -> results.getChildCount() > 0);
        return results;
    }

    @Test
    public void aSearchedCategoryOpensItsTemplatesAndBecomesARecentSearch() {
        SearchNewActivity screen = Robolectric.buildActivity(SearchNewActivity.class).setup().get();
        // The category list is saved asynchronously, and a search made before it is saved could
        // find nothing.
        Await.until(() -> !SaveData.getSearchCategoryData(screen).isEmpty());

        RecyclerView results = search(screen, "diwa");
        // "diwa" matches exactly one category, Diwali, which the next asserts expect as id 102
        // with one page.
        assertEquals(1, results.getChildCount());
        results.getChildAt(0).findViewById(R.id.llCategory).performClick();
        Intent templates = Await.started(screen, TemplateActivity.class);
        assertEquals(102, templates.getIntExtra(AllConstants.CATEGORY_ID, 0));
        assertEquals("Diwali", templates.getStringExtra(AllConstants.CATEGORY_NAME));
        assertEquals(1, templates.getIntExtra(AllConstants.TOTAL_PAGE, 0));
        ChipGroup recent = screen.findViewById(R.id.cgRecentSearches);
        assertEquals("Diwali", ((Chip) recent.getChildAt(0)).getText().toString());

        // The sale category, id 301, opens CustomPostTemplateActivity rather than
        // TemplateActivity.
        search(screen, "sale").getChildAt(0).findViewById(R.id.llCategory).performClick();
        assertEquals(301, Await.started(screen, CustomPostTemplateActivity.class).getIntExtra(AllConstants.CATEGORY_ID, 0));
    }

    @Test
    public void withoutTheServerThePopularSearchesAreHidden() {
        // Stopped before the screen starts, so every load it makes fails.
        BackendServer.stop();
        SearchNewActivity screen = Robolectric.buildActivity(SearchNewActivity.class).setup().get();
        View popular = screen.findViewById(R.id.llRecentSearchPopularSearches);
        Await.until(() -> popular.getVisibility() == View.GONE);
    }

}
