/*
 * Registers a business with a generated logo on the test backend and stores it in SaveData, then
 * opens CustomFrameDetailActivity, waits for it to load and presses submit. With the backend set
 * to paid, the screen finishes with a success toast. Unpaid, a dialog mentioning premium appears,
 * and its subscribe area finishes the screen. A second paid request for the same business shows a
 * dialog mentioning an existing request and leaves the screen open.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * From the premium badge, the custom-frame request goes to the server with the default
 * business's details and logo; the server's quota codes end in a blocking message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomFrameDetailActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Builds a plain-text multipart part for each text field of the add-business call.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(value, MediaType.parse("text/plain"));
    }

    /** A default business with a logo on the server, kept in SaveData as the business screens do. */
    private void addBusiness() throws Exception {
        // A 64x64 solid blue bitmap, compressed to PNG at quality 100, is the uploaded icon part.
        Bitmap logo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new Canvas(logo).drawColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        MultipartBody.Part icon = MultipartBody.Part.createFormData("icon", "logo.png", RequestBody.create(png.toByteArray(), MediaType.parse("image/*")));
        // The text parts are passed by position in the order v7AddBusiness declares. The
        // response's data field is decrypted with AES_KEY and parsed into the BusinessListModel
        // stored below.
        ResponseModel added = backend.api.v7AddBusiness("Bearer " + backend.token, text("1"), text("55"), text("0"), text("Bakery"), icon,
                text("Sweet Bakes"), text("Asha"), text("9876543210"), text(""), text("asha@example.com"), text(""), text("Main Road"),
                text("1"), text(""), text("")).execute().body();
        List<BusinessListModel> businesses = new ArrayList<>();
        businesses.add(new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, added.getData()), BusinessListModel.class));
        // The one-element list is saved through an Activity that is built but never set up, used
        // only as the Context.
        SaveData.saveBusinessListData(businesses, Robolectric.buildActivity(Activity.class).get());
    }

    private CustomFrameDetailActivity submit() {
        CustomFrameDetailActivity screen = Robolectric.buildActivity(CustomFrameDetailActivity.class).setup().get();
        // Submit is pressed only when both progress bars are hidden and the name field shows the
        // stored business's name, so the form already holds the loaded data.
        Await.untilClock(15, () -> screen.findViewById(R.id.iconProgressBar).getVisibility() != android.view.View.VISIBLE
                && screen.findViewById(R.id.nameField) != null && "Sweet Bakes".contentEquals(((TextView) screen.findViewById(R.id.nameField)).getText())
                && screen.findViewById(R.id.progressBar).getVisibility() != android.view.View.VISIBLE);
        screen.findViewById(R.id.submitButton).performClick();
        return screen;
    }

    @Test
    public void requestForTheDefaultBusinessIsRecorded() throws Exception {
        backend.setPaid(true);
        addBusiness();
        CustomFrameDetailActivity screen = submit();
        // A successful request finishes the screen; only after that is the latest toast compared
        // word for word.
        Await.untilClock(15, screen::isFinishing);
        assertEquals("Custom Frame Request Added Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quotaCodesEndInABlockingMessage() throws Exception {
        addBusiness();
        // Unpaid: code 100.
        CustomFrameDetailActivity screen = submit();
        Await.untilClock(15, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) message.findViewById(R.id.txtMessage)).getText().toString().contains("premium"));
        // Pressing the subscribe area of the premium dialog must finish the screen.
        message.findViewById(R.id.llGoSubs).performClick();
        assertTrue(screen.isFinishing());

        // Paid, but a request for this business is already open: code 11.
        backend.setPaid(true);
        // The first paid submission must complete and finish its screen, so the backend holds an
        // open request for this business before the repeat.
        Await.untilClock(15, submit()::isFinishing);
        CustomFrameDetailActivity again = submit();
        // The earlier premium dialog is still the latest until a new one shows, so the wait needs
        // both a different dialog and one that is showing.
        Await.untilClock(15, () -> ShadowDialog.getLatestDialog() != message && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString().contains("already"));
        // Unlike the premium message, this one leaves the screen open.
        assertTrue(!again.isFinishing());
    }
}
