package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;

/**
 * J7: the preview-and-grid screen of a custom-post category; picking another template in the grid
 * and tapping Edit downloads that template and opens it in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPostReadyTemplateActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void editOpensTheTemplatePickedInTheGrid() throws Exception {
        String data = backend.api.paginationApi("Bearer " + backend.token, "55", 1, 301).execute().body().getData();
        JsonObject page = JsonParser.parseString(AESCipher.decrypt(AllConstants.AES_KEY, data)).getAsJsonObject();
        JsonObject first = page.getAsJsonArray("custompost").get(0).getAsJsonObject();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPostReadyTemplateActivity.class);
        intent.putExtra(AllConstants.C_ID, first.get("id").getAsInt());
        intent.putExtra(AllConstants.CATEGORY_ID, 301);
        intent.putExtra(AllConstants.C_TYPE, 0);
        intent.putExtra(AllConstants.TOTAL_PAGE, 1);
        intent.putExtra(AllConstants.ICON, first.get("icon").getAsString());
        intent.putExtra(AllConstants.ZIP, first.get("zip").getAsString());
        intent.putExtra(AllConstants.LIST_BANNER, page.getAsJsonArray("custompost").toString());
        CustomPostReadyTemplateActivity screen = Robolectric.buildActivity(CustomPostReadyTemplateActivity.class, intent).setup().get();

        RecyclerView grid = screen.findViewById(R.id.rvCustomImage);
        Waits.until(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlMainView).performClick();
        screen.findViewById(R.id.tvEdit).performClick();
        Waits.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomPostEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(3002, editor.getIntExtra(AllConstants.CUSTOM_POST_ID, 0));
        assertEquals(3, editor.getParcelableArrayListExtra(AllConstants.TEXT_COORDINATE).size());
    }
}
