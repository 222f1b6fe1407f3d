/*
 * Opens FAQsActivity against the test backend and waits until its category adapter exists. One
 * test taps the first of two categories, rebuilds FAQsDetailsActivity from the intent that was
 * started, and expands the second question. It then opens that question's video dialog, whose
 * player must show a video address. The other test types a search and checks that the question
 * list replaces the categories, and that a blank query brings the categories back.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;

/** FAQ categories from the server, a category's questions, search and the video dialog. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Measures and lays out the list at 1080x1920 so the row at the position has a view holder;
     * without layout, findViewHolderForAdapterPosition returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private FAQsActivity openFaqs() {
        FAQsActivity faqs = Robolectric.buildActivity(FAQsActivity.class).setup().get();
        // The adapter field is read directly, so it being non-null marks that the categories are
        // in place. This wait is Await.until, not the untilClock form used in the business tests.
        Await.until(() -> faqs.categoryAdapter != null);
        return faqs;
    }

    @Test
    public void categoryOpensItsQuestionsAndTheirVideo() {
        FAQsActivity faqs = openFaqs();
        assertEquals(2, faqs.categoryAdapter.getItemCount());
        row(faqs.categoriesRecycler, 0).performClick();
        // Await.started returns the intent that started FAQsDetailsActivity. Building the details
        // screen from it carries the chosen category, shown as Account.
        Intent toDetails = Await.started(faqs, FAQsDetailsActivity.class);

        FAQsDetailsActivity details = Robolectric.buildActivity(FAQsDetailsActivity.class, toDetails).setup().get();
        assertEquals("Account", details.titleView.getText().toString());
        RecyclerView questions = details.findViewById(R.id.faqRecycler);
        assertEquals(2, details.faqAdapter.getItemCount());
        View second = row(questions, 1);
        // Only the second question has a video, so the first row hides its watch link. The second
        // row's extra content appears once its expand icon is tapped.
        assertEquals(View.GONE, row(questions, 0).findViewById(R.id.llWatchVideo).getVisibility());
        second.findViewById(R.id.ivExpandContain).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.llMoreContain).getVisibility());
        second.findViewById(R.id.llWatchVideo).performClick();

        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        YouTubePlayerView player = video.findViewById(R.id.youtube_player_view);
        // The first child of the player view is read as a TextView. Its text must begin with the
        // video address, and the test waits for it because it is set after the dialog shows.
        Await.until(() -> ((TextView) player.getChildAt(0)).getText().toString().startsWith("https://example.invalid/videos/language"));
    }

    @Test
    public void searchListsMatchingQuestionsOfEveryCategory() {
        FAQsActivity faqs = openFaqs();
        // The mixed-case query finds exactly one question, searched across every category, so
        // matching ignores case.
        faqs.searchEditText.setText("premium ADD");
        assertEquals(View.VISIBLE, faqs.faqRecycler.getVisibility());
        assertEquals(View.GONE, faqs.categoriesRecycler.getVisibility());
        assertEquals(1, faqs.faqAdapter.getItemCount());
        assertEquals("What does premium add?", ((TextView) row(faqs.faqRecycler, 0).findViewById(R.id.tvFaqTitle)).getText().toString());

        // A query of only a space counts as blank and restores the category list.
        faqs.searchEditText.setText(" ");
        assertEquals(View.VISIBLE, faqs.categoriesRecycler.getVisibility());
        assertEquals(View.GONE, faqs.faqRecycler.getVisibility());
    }
}
