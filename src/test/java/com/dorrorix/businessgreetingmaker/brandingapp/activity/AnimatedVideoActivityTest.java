package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendRule;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/**
 * J16: an animated video category (opened as AnimatedVideoCategoryHomeAdapter opens it) lists the
 * stand-in's videos; "use this video" downloads and unpacks the ZIP and opens the editor on it, which lists
 * the editable texts of the Lottie data.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimatedVideoActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void categoryListsVideosAndUseThisVideoOpensTheEditorOnTheUnpackedZip() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnimatedVideoActivity.class)
                .putExtra(AllConstants.CATEGORY_ID, 401).putExtra(AllConstants.CATEGORY_NAME, "Business Intro")
                .putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, 1);
        AnimatedVideoActivity activity = Robolectric.buildActivity(AnimatedVideoActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAnimatedVideo);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        // What the preview player does once its clip is ready (ExoPlayer does not play under Robolectric).
        AnimatedVideoActivity.isVideoLoading = true;
        item.findViewById(R.id.llVideoShareView).setVisibility(View.VISIBLE);
        item.findViewById(R.id.btnUseThisVideo).performClick();

        ShadowActivity shadow = shadowOf(activity);
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(AnimatedVideoEditActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(4001, opened[0].getIntExtra(AllConstants.ANIMATED_VIDEO_ID, 0));
        assertTrue(new File(opened[0].getStringExtra(AllConstants.FILEPATH), "data.json").exists());

        AnimatedVideoEditActivity editor = Robolectric.buildActivity(AnimatedVideoEditActivity.class, opened[0]).setup().get();
        waitFor(() -> editor.rvTextList != null && editor.rvTextList.getAdapter() != null);
        assertTrue(editor.rvTextList.getAdapter().getItemCount() > 0);
    }
}
