/*
 * Exercises the Custom tab against the test backend. openCustomTab hosts CustomFragment in a bare
 * AppCompatActivity and keeps it in host, so tests can check the activities it starts through
 * Await.started. The story tests go through openStory, which saves a default business, taps a tab
 * tile and then the sheet's Story card, and builds the editor from the started intent. at gives a
 * view's vertical span in the window and addText drives the add-text dialog. The qualifiers fix a
 * 360x640dp hdpi screen so the layout checks have known sizes.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.AppRunner;
import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.Finger;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostEditActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.MediaFiles;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PhotoSlideShowActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ShareActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardCustomActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Collections;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class CustomFragmentTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Set by openCustomTab and read to check started activities; each test calls openCustomTab,
     * directly or through openStory, before using it.
     */
    private AppCompatActivity host;

    private RecyclerView openCustomTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomFragment custom = new CustomFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, custom).commitNow();
        RecyclerView categories = custom.requireView().findViewById(R.id.rvMyPostCustom);
        // Waits until at least one category row is laid out, so callers can take child 0.
        Await.until(() -> categories.getChildCount() > 0);
        return categories;
    }

    @Test
    public void theCustomTabListsTheServersCategoriesAndSeeAllOpensOne() {
        RecyclerView categories = openCustomTab();
        // The first category from the backend must be Sale Flyers, whose See all passes
        // CATEGORY_ID 301 to the template list.
        assertEquals("Sale Flyers", ((TextView) categories.getChildAt(0).findViewById(R.id.tvCategoryName)).getText().toString());
        categories.getChildAt(0).findViewById(R.id.llSeeAll).performClick();
        Intent templates = Await.started(host, CustomPostTemplateActivity.class);
        assertEquals(301, templates.getIntExtra(AllConstants.CATEGORY_ID, 0));

        // This test saves no business, and a template tap then opens BusinessCategoryActivity
        // instead of the editor.
        RecyclerView saleFlyers = categories.getChildAt(0).findViewById(R.id.rvCategories);
        saleFlyers.getChildAt(0).performClick();
        Await.started(host, BusinessCategoryActivity.class);
    }

    @Test
    public void withABusinessATemplateIsDownloadedAndOpensInTheEditor() {
        // An empty BusinessListModel is enough as the saved business; the template tap then opens
        // CustomPostEditActivity with CUSTOM_POST_ID 3001.
        BusinessListModel business = new BusinessListModel();
        SaveData.saveBusinessListData(Collections.singletonList(business), Robolectric.buildActivity(AppCompatActivity.class).get());
        RecyclerView categories = openCustomTab();
        RecyclerView saleFlyers = categories.getChildAt(0).findViewById(R.id.rvCategories);
        Await.until(() -> saleFlyers.getChildCount() > 0);
        saleFlyers.getChildAt(0).performClick();
        Intent editor = Await.started(host, CustomPostEditActivity.class);
        assertEquals(3001, editor.getIntExtra(AllConstants.CUSTOM_POST_ID, 0));
    }

    @Test
    public void theVisitingCardMakerOpensTheCategoriesTheBrandingTabLoaded() {
        openCustomTab();
        // BrandingFragment is added over the Custom tab. The maker is tapped again on each wait
        // pass until a start is recorded, because a tap made before its categories have loaded
        // starts nothing.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrandingFragment()).commitNow();
        Await.until(() -> {
            host.findViewById(R.id.llVisitingCardMaker).performClick();
            return shadowOf(host).peekNextStartedActivity() != null;
        });
        Intent maker = Await.started(host, VisitingCardCustomActivity.class);
        assertEquals(390, maker.getIntExtra(AllConstants.CATEGORY_ID, 0));
    }

    /** Taps a tile of the Custom tab, then the sheet's Story card, and starts the editor it opens. */
    private <T extends Activity> T openStory(int tile, Class<T> editor) {
        // Parsed from JSON so that is_default reads 1 and this business counts as the default.
        BusinessListModel business = new Gson().fromJson("{\"id\":1,\"name\":\"Shop\",\"is_default\":\"1\"}", BusinessListModel.class);
        SaveData.saveBusinessListData(Collections.singletonList(business), Robolectric.buildActivity(AppCompatActivity.class).get());
        openCustomTab();
        Finger.tap(host.findViewById(tile));
        // The latest dialog is the sheet opened by the tile, and cvVideo is its Story card.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cvVideo));
        // Robolectric does not launch the started intent, so the editor is built from it and set
        // up here.
        return Robolectric.buildActivity(editor, Await.started(host, editor)).setup().get();
    }

    /**
     * Returns the view's top and bottom in window coordinates; a view at window y 500 with height
     * 60 gives {500, 560}.
     */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[1], at[1] + view.getHeight()};
    }

    /** The custom post as a story: the canvas is taller than wide above both tool rows, which lie in the window and take a tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void theStoryPostHasATallCanvasAboveToolRowsOnScreen() {
        CustomPostActivity post = openStory(R.id.llCustomPost, CustomPostActivity.class);
        View canvas = post.findViewById(R.id.rlMain);
        // On a 360x640dp portrait window the story canvas must be taller than wide. Each tool row
        // must start at or below the canvas bottom and end within the root view's height.
        assertTrue(canvas.getHeight() > canvas.getWidth());
        for (int id : new int[]{R.id.llImage, R.id.llStickers}) {
            int[] row = at(post.findViewById(id));
            assertTrue(row[0] >= at(canvas)[1] && row[1] <= canvas.getRootView().getHeight());
        }
        Finger.tap(post.findViewById(R.id.llAddText));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvAdd));
    }

    /** The slideshow as a story: its canvas is a whole 2:3 portrait above the tool row, whose Add photo takes a tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void theStorySlideshowHasAPortraitCanvasAboveTheToolRow() {
        PhotoSlideShowActivity show = openStory(R.id.llPhotoSlideshow, PhotoSlideShowActivity.class);
        View canvas = show.findViewById(R.id.rlMain);
        View tool = show.findViewById(R.id.llAddImage);
        // Integer arithmetic: a canvas 540 px wide must be exactly 810 px tall, and an odd width's
        // product rounds down.
        assertEquals(canvas.getWidth() * 3 / 2, canvas.getHeight());
        // The canvas must start inside the window and end above the tool row, and the tool row
        // must end within the root view.
        assertTrue(at(canvas)[0] >= 0 && at(canvas)[1] <= at(tool)[0] && at(tool)[1] <= tool.getRootView().getHeight());
        Finger.tap(tool);
        assertNotNull(shadowOf(show).getNextStartedActivity()); // the photo picker
    }

    /** Types a text into the editor's add-text dialog, opened by a tap on the tool, and taps its Add button. */
    private static void addText(Activity editor, int tool, int add) {
        // The editors differ in ids: the post uses llAddText and tvAdd, the slideshow llText and
        // ivAddDone.
        Finger.tap(editor.findViewById(tool));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAddText)).setText("Sale");
        Finger.tap(dialog.findViewById(add));
    }

    /** The custom post as a story, saved while a new text's panel shows, is the whole canvas, as it stands with no panel. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStorySavedWhileATextsPanelShowsKeepsTheWholeCanvas() throws Exception {
        AppRunner.startProviders();
        CustomPostActivity post = openStory(R.id.llCustomPost, CustomPostActivity.class);
        // The image tool starts a picker, and receiveResult answers it with a red PNG's file URI
        // as if the user had picked it.
        Finger.tap(post.findViewById(R.id.llImage));
        Uri photo = Uri.fromFile(new File(MediaFiles.photo("red.png", Color.RED)));
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        shadowOf(Looper.getMainLooper()).idle(); // the sheet lays out
        // Crop on the photo sheet starts a crop step, and Await.cropped waits until it is done.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llCrop));
        Await.cropped(post);
        View canvas = post.findViewById(R.id.rlMain);
        // The canvas size before the text is added is the size the saved image must have.
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        addText(post, R.id.llAddText, R.id.tvAdd);
        assertTrue(canvas.getHeight() < height); // the new text's panel shows

        // Download, then the dialog's llTryNow button, starts the export; the waits allow 10 for
        // the dialog and 60 for the ShareActivity start.
        Finger.tap(post.findViewById(R.id.ivDownload));
        Finger.tap(Await.value(10, () -> ShadowDialog.getLatestDialog().findViewById(R.id.llTryNow)));
        Intent share = Await.value(60, () -> shadowOf(post).getNextStartedActivity());
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // inJustDecodeBounds reads only the dimensions of the file at FILEPATH, which must equal
        // the canvas width and height measured before the panel showed.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(share.getStringExtra(AllConstants.FILEPATH), size);
        assertEquals(width + "x" + height, size.outWidth + "x" + size.outHeight);
    }

    /** The slideshow as a story: a text on it follows a finger dragged down over it, rather than the page scrolling. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void aTextOnTheStorySlideshowFollowsAFingerDraggedDown() {
        PhotoSlideShowActivity show = openStory(R.id.llPhotoSlideshow, PhotoSlideShowActivity.class);
        addText(show, R.id.llText, R.id.ivAddDone);
        ViewGroup layers = show.findViewById(R.id.rlSticker);
        // The text just added is the last child of rlSticker.
        View text = layers.getChildAt(layers.getChildCount() - 1);
        float top = text.getY();
        // After a 150 px drag the text's y must have moved by 150, within 1 px.
        Finger.drag(text, 150);
        assertEquals(top + 150, text.getY(), 1);
    }
}
