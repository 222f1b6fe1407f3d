/*
 * Opens a visiting-card template in the editor and checks what the editor does with it. openEditor
 * is shared by both tests: it taps the first template of category 390, checks the editor intent,
 * builds the editor and waits until the template's texts are laid out. The download test renders
 * with native graphics so the saved image has real pixels. It then samples the saved file at the
 * centre of the logo view's position. The double-tap test fixes the screen to w360dp-h640dp-hdpi
 * and checks that the edit dialog opens prefilled with the tapped text.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.Finger;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.AutoFitVistitingCardTextRel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.BackendRule;

/**
 * A visiting-card template is picked, downloaded and laid out in the card editor; a free user
 * downloads it after the ad, through the server's export gate, and lands on the share screen; the
 * saved card holds the template's logo at its place.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitingCardCustomEditActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Picks the first card of category 390 and opens it in the card editor, its texts laid out. */
    private VisitingCardCustomEditActivity openEditor() {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), VisitingCardCustomActivity.class);
        list.putExtra(AllConstants.CATEGORY_ID, 390);
        // A single page of templates is enough for the first item.
        list.putExtra(AllConstants.TOTAL_PAGE, 1);
        VisitingCardCustomActivity templates = Robolectric.buildActivity(VisitingCardCustomActivity.class, list).setup().get();
        RecyclerView grid = templates.findViewById(R.id.rvMyCreationData);
        Await.untilClock(20, () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Await.untilClock(20, () -> shadowOf(templates).peekNextStartedActivity() != null);
        Intent intent = shadowOf(templates).getNextStartedActivity();
        assertEquals(VisitingCardCustomEditActivity.class.getName(), intent.getComponent().getClassName());
        // SIZE carries the card as width:height, here "1050:600".
        assertEquals("1050:600", intent.getStringExtra(AllConstants.SIZE));

        VisitingCardCustomEditActivity editor = Robolectric.buildActivity(VisitingCardCustomEditActivity.class, intent).setup().get();
        RelativeLayout texts = editor.findViewById(R.id.rl_sticker);
        // The texts are added only after the template has been downloaded and parsed, so the wait
        // ends when rl_sticker gets its first child.
        Await.untilClock(20, () -> texts.getChildCount() > 0);
        return editor;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void freeUserDownloadsTheCardAfterTheAdAndSharesIt() {
        VisitingCardCustomEditActivity editor = openEditor();
        // The logo view is captured before the download; its position and size locate the sample
        // point in the saved image.
        View logo = ((ViewGroup) editor.findViewById(R.id.rl_add_logo)).getChildAt(0);

        // The sheet shows an upgrade option to a free user. llDownload takes the path through the
        // ad, which must end on ShareActivity.
        editor.findViewById(R.id.iv_download).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet.findViewById(R.id.llUpgrade));
        sheet.findViewById(R.id.llDownload).performClick();
        Await.untilClock(20, () -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra(AllConstants.FILEPATH));
        // The saved file name must start with "CardStudio_".
        assertTrue(saved.getName().startsWith("CardStudio_"));
        // The saved card holds the template's gray logo at its place.
        int pixel = BitmapFactory.decodeFile(saved.getAbsolutePath()).getPixel((int) (logo.getX() + logo.getWidth() / 2), (int) (logo.getY() + logo.getHeight() / 2));
        // Only red and blue are checked, each within 20 of 128. For example, a pixel with red 130
        // and blue 125 passes.
        assertTrue(Math.abs(Color.red(pixel) - 128) < 20 && Math.abs(Color.blue(pixel) - 128) < 20);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-hdpi")
    public void doubleTapOnATemplateTextOpensItsEditDialog() {
        VisitingCardCustomEditActivity editor = openEditor();
        // Child 0 of rl_sticker is the first template text.
        AutoFitVistitingCardTextRel text = (AutoFitVistitingCardTextRel) ((RelativeLayout) editor.findViewById(R.id.rl_sticker)).getChildAt(0);
        Finger.doubleTap(text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's edit field must be prefilled with exactly the text that was double-tapped.
        assertEquals(text.getTextInfo().getTEXT(), ((EditText) dialog.findViewById(R.id.edt_dialog_AddText)).getText().toString());
    }
}
