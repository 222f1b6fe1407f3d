/*
 * Writes a three-byte post_1.jpg into the app's save folder and opens DownloadsActivity. The list
 * must show in place of the empty view, and tapping the first row must start ShareActivity with
 * that file's path and isVideo false.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.BackendRule;

/** A saved post is listed under My Downloads and a tap opens it in ShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void savedPostIsListedAndOpensInShare() throws Exception {
        File post = new File(AllConstants.getSavePath(), "post_1.jpg");
        // mkdirs is needed because the save folder need not exist in a fresh test filesystem.
        post.getParentFile().mkdirs();
        // Three bytes are enough, since the test checks the listing and the path, not the image
        // contents.
        Files.write(post.toPath(), new byte[]{1, 2, 3});

        DownloadsActivity screen = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_downloads);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_data_found_view).getVisibility());
        // The list is measured and laid out by hand at 1080x1920 so that a row view exists for
        // getChildAt(0) to return and click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        Intent share = Await.started(screen, ShareActivity.class);
        assertEquals(post.getAbsolutePath(), share.getStringExtra(AllConstants.FILEPATH));
        // The default of true makes the assertion fail if the extra is missing, so it must be
        // present and false.
        assertFalse(share.getBooleanExtra("isVideo", true));
    }
}
