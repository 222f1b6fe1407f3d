/*
 * Drives the Business tab and the frame store against a test backend under Robolectric with native
 * graphics. Each test first creates a business on the server through addBusiness, which also
 * stores it in SaveData so the screens find a business. It then builds the screen, waits on its
 * RecyclerViews with Await, and lays views out by hand with layout so that view holders exist to
 * click. The frame test then reads the business list back from the server and the saved PNG from
 * the files dir to check what the editor uploaded and drew.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.AppRunner;
import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameEditActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The Business tab loads the default business's categories; the frame store lists the
 * server's frames, and a frame opened from the store and saved holds its art and the typed texts, and
 * passes the export gate before it is added to the business.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessTabAndFrameStoreTest {
    /**
     * Supplies the api client and bearer token that every server call here uses; the paid state is
     * switched per test through setPaid.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Wraps a string as a text/plain multipart field, the form v7AddBusiness takes for each of its
     * plain-value parts.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /** A default business on the server, kept in SaveData as the business screens do. */
    private BusinessListModel addBusiness() throws Exception {
        // A 64x64 solid blue bitmap, compressed to PNG at quality 100, becomes the multipart part
        // named icon.
        Bitmap logo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new Canvas(logo).drawColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        MultipartBody.Part icon = MultipartBody.Part.createFormData("icon", "logo.png", RequestBody.create(png.toByteArray(), MediaType.parse("image/*")));
        // The business needs a real category id: the category list comes back AES-encrypted in
        // data, so it is decrypted with the app key and the first entry's id is taken; an empty
        // list would make get(0) throw.
        ResponseModel all = backend.api.getAllBusinessCategory("Bearer " + backend.token, "55").execute().body();
        String categoryId = JsonParser.parseString(AESCipher.decrypt(AllConstants.AES_KEY, all.getData())).getAsJsonArray()
                .get(0).getAsJsonObject().get("id").getAsString();
        // The RequestBody arguments are positional and follow the api method's parameter order;
        // the decrypted response data is the created business, id included.
        ResponseModel added = backend.api.v7AddBusiness("Bearer " + backend.token, text("1"), text("55"), text(categoryId), text("Bakery"), icon,
                text("Sweet Bakes"), text("Asha"), text("9876543210"), text(""), text("asha@example.com"), text(""), text("Main Road"),
                text("1"), text(""), text("")).execute().body();
        BusinessListModel business = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, added.getData()), BusinessListModel.class);
        // A one-element list makes this the only business the screens read back; the unstarted
        // activity only serves as the Context for SaveData.
        List<BusinessListModel> businesses = new ArrayList<>();
        businesses.add(business);
        SaveData.saveBusinessListData(businesses, Robolectric.buildActivity(Activity.class).get());
        return business;
    }

    /**
     * Measures and lays out a view at exactly 480 by 2000 px so a RecyclerView binds its first
     * rows; findViewHolderForAdapterPosition returns null for a position with no laid-out holder.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
    }

    @Test
    public void businessTabLoadsTheDefaultBusinessCategoriesAndOpensOne() throws Exception {
        addBusiness();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the lookups that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BusinessFragment()).commitNow();
        RecyclerView sections = host.findViewById(R.id.rvCustomBusinessCategory);
        // The sections load asynchronously, so the test waits, with a limit of 15, until the
        // adapter is set and has at least one row.
        Await.untilClock(15, () -> sections.getAdapter() != null && sections.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, host.findViewById(R.id.llContainView).getVisibility());

        layout(sections);
        // Each section row holds its own nested RecyclerView of categories, which must be laid out
        // as well before its first holder exists.
        RecyclerView rows = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvBusinessCategory);
        layout(rows);
        // See all on the first category must start BusinessPostTemplateActivity with a LIST_BANNER
        // extra; the start is recorded on the application's shadow, not the host's.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llSeeAll).performClick();
        Await.untilClock(15, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dorrorix.businessgreetingmaker.brandingapp.activity.BusinessPostTemplateActivity", next.getComponent().getClassName());
        assertNotNull(next.getStringExtra(AllConstants.LIST_BANNER));
    }

    @Test
    public void frameStoreListsTheServersFrames() throws Exception {
        addBusiness();
        // Providers are started before the store is built; the list view lookup sits inside the
        // wait because the frames arrive asynchronously.
        AppRunner.startProviders();
        FrameStoreActivity store = Robolectric.buildActivity(FrameStoreActivity.class).setup().get();
        Await.untilClock(15, () -> {
            RecyclerView list = store.findViewById(R.id.recycler_frame_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void savedFrameHoldsTheArtAndTheTypedTextAndIsPrependedToTheBusinessFrames() throws Exception {
        BusinessListModel business = addBusiness();
        // Paid is set both on the server and in the local IS_PREMIUM flag, so the save passes the
        // export gate on both sides.
        backend.setPaid(true);
        SaveData.putBoolean(RuntimeEnvironment.getApplication(), AllConstants.IS_PREMIUM, true);
        AppRunner.startProviders();
        // The store's first tab lists the card frames; a tap downloads the frame and opens the editor on it.
        FrameStoreActivity store = Robolectric.buildActivity(FrameStoreActivity.class).setup().get();
        RecyclerView frames = store.findViewById(R.id.recycler_frame_list);
        Await.untilClock(15, () -> frames.getAdapter() != null && frames.getAdapter().getItemCount() > 0);
        layout(frames);
        frames.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits up to 30 for the tapped frame's download and the editor's intent; Robolectric does
        // not launch it, so that intent builds FrameEditActivity directly.
        Intent opened = Await.value(30, () -> shadowOf(store).getNextStartedActivity());
        FrameEditActivity edit = Robolectric.buildActivity(FrameEditActivity.class, opened).setup().get();
        layout(edit.getWindow().getDecorView());
        ViewGroup texts = edit.findViewById(R.id.rlSticker);
        // The frame must carry three text views, and the first must have a width, that is, it has
        // been laid out, before anything is typed.
        Await.untilClock(15, () -> texts.getChildCount() == 3 && texts.getChildAt(0).getWidth() > 0);

        // The rows are the business name, mobile and address; the frame's texts follow what is typed.
        ViewGroup rows = edit.findViewById(R.id.ltFrameFields);
        // One letter for the name keeps that text narrow, which the column count at the end relies
        // on; the rows are filled in order name, mobile, address.
        String[] typed = {"I", "9876543210", "Main Road"};
        for (int i = 0; i < typed.length; i++) ((EditText) rows.getChildAt(i).findViewById(R.id.edtText)).setText(typed[i]);
        // A second layout lets the texts resize to what was typed before Save draws the frame.
        layout(edit.getWindow().getDecorView());
        edit.findViewById(R.id.tvSave).performClick();
        Await.untilClock(15, edit::isFinishing);

        // The first business on the server must be the one created here, now with exactly one
        // frame whose id matches the first frame in the local SaveData copy.
        ResponseModel list = backend.api.getAllBusinessList("Bearer " + backend.token, "55").execute().body();
        List<BusinessListModel> onServer = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, list.getData()),
                new TypeToken<List<BusinessListModel>>() { }.getType());
        assertEquals(business.getId(), onServer.get(0).getId());
        assertEquals(1, onServer.get(0).getFrame().size());
        assertEquals(onServer.get(0).getFrame().get(0).getId(), SaveData.getBusinessListData(edit).get(0).getFrame().get(0).getId());
        // The uploaded frame is the frame art with the typed texts on it: the name's box holds the one
        // letter typed (a few columns lighter than the art), not the template's "Your Business".
        Bitmap saved = BitmapFactory.decodeFile(new File(edit.getFilesDir(), "FRAME_IMAGES/Frame_Image_1.png").getPath());
        Bitmap art = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_background_image)).getDrawable()).getBitmap();
        assertEquals(art.getPixel(0, 0), saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        View name = texts.getChildAt(0);
        int columns = 0;
        for (int x = name.getLeft(); x < name.getRight(); x++) {
            for (int y = name.getTop(); y < name.getBottom(); y++) {
                if (Color.red(saved.getPixel(x, y)) > 128) {
                    columns++;
                    break;
                }
            }
        }
        assertTrue(columns > 0 && columns < 5);
    }
}
