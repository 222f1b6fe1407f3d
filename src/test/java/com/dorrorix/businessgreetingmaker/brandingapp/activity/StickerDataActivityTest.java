package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.FileZipOperation;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import backend.BackendRule;

/**
 * J15: the stickers of an unpacked pack are listed and the tapped one, or a picked solid colour,
 * goes back to the screen that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerDataActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void tappedStickerAndSolidColourGoBackToTheCaller() throws Exception {
        String data = backend.api.getAssetData("Bearer " + backend.token, "1", "55").execute().body().getData();
        JsonObject pack = JsonParser.parseString(AESCipher.decrypt(AllConstants.AES_KEY, data)).getAsJsonArray()
                .get(0).getAsJsonObject().getAsJsonArray("assets").get(0).getAsJsonObject();
        String name = pack.get("name").getAsString().replace(" ", "");
        try (InputStream zip = new URL(pack.get("zip_file").getAsString()).openStream()) {
            FileZipOperation.unzip(zip, AllConstants.getStickerPath() + AllConstants.STICKER + "/" + name + "/");
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerDataActivity.class);
        intent.putExtra(AllConstants.TITLE, AllConstants.STICKER);
        intent.putExtra(AllConstants.RESULT, name);
        AllConstants.selectStickerBitmap = null;
        StickerDataActivity stickers = Robolectric.buildActivity(StickerDataActivity.class, intent).setup().get();
        RecyclerView grid = stickers.findViewById(R.id.rvStickerData);
        Waits.until(() -> grid.findViewHolderForAdapterPosition(2) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivStickerView).performClick();
        assertTrue(stickers.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
        assertNotNull(AllConstants.selectStickerBitmap);

        BGSolidColorActivity solid = Robolectric.buildActivity(BGSolidColorActivity.class).setup().get();
        RecyclerView swatches = solid.findViewById(R.id.rvBackgroundColorData);
        Waits.until(() -> swatches.findViewHolderForAdapterPosition(0) != null);
        swatches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivBackgroundData).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(solid).getResultCode());
        assertTrue(DorroRixApplication.isLoggedIn);
    }
}
