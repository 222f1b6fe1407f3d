/*
 * Asks the test backend's pagination endpoint for the custom-post list with the arguments "55", 1
 * and 301, decrypts the data field with AES_KEY and takes the first template.
 * DownloadZipFileFromURLNew then downloads that template's ZIP and unpacks it into a folder named
 * from 301 and the template id. The test pumps the main looper itself until the completion
 * callback fires. It then checks that the ZIP file is gone and that response.json parses as
 * PosterInfoCustom, with the background and first sticker files it names present beside it.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterInfoCustom;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendRule;

/**
 * A custom-post template's ZIP is downloaded and unpacked into its folder; its response.json
 * reads as PosterInfoCustom (texts, image slots, background) beside the files it names.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadZipFileFromURLNewTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void templateZipIsUnpackedIntoItsFolderAndReadsAsPosterInfo() throws Exception {
        String data = backend.api.paginationApi("Bearer " + backend.token, "55", 1, 301).execute().body().getData();
        JsonObject template = JsonParser.parseString(AESCipher.decrypt(AllConstants.AES_KEY, data)).getAsJsonObject()
                .getAsJsonArray("custompost").get(0).getAsJsonObject();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The folder is the posts path plus the same 301, an underscore and the template id, e.g.
        // 301_12 for id 12; the ZIP is saved beside it as the folder path plus ".zip".
        File folder = new File(AppUtil.getPostZip(activity) + 301 + "_" + template.get("id").getAsInt());
        folder.mkdirs();

        // The loop idles the Robolectric main looper so posted callbacks run, and sleeps so
        // background work gets real time; after 20 seconds it gives up and the assertTrue below
        // fails.
        AtomicBoolean done = new AtomicBoolean();
        new DownloadZipFileFromURLNew(activity, () -> done.set(true)).downloadFile(template.get("zip").getAsString(), folder + ".zip");
        long end = System.currentTimeMillis() + 20000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.get());
        // The downloaded archive must be deleted once it has been unpacked.
        assertFalse(new File(folder + ".zip").exists());

        // The names read from response.json are relative to the folder, so each is resolved
        // against it before checking that the file exists.
        PosterInfoCustom poster = new Gson().fromJson(new String(Files.readAllBytes(new File(folder, "response.json").toPath())), PosterInfoCustom.class);
        PosterCoCustom page = poster.getData().get(0);
        assertTrue(new File(folder, page.getBack_image()).isFile());
        assertTrue(new File(folder, page.getSticker_info().get(0).getSrc()).isFile());
        assertEquals("mobile", page.getText_info().get(1).getType());
    }
}
