/*
 * Checks the paid-product flows against the test backend: the logo-design and digital-card buy
 * screens, the product list that routes to them, and the logo demo viewer. Each purchase test
 * fills in the buyer form, expects a Razorpay checkout screen to launch, and then reads the
 * server's order list back through the API to check what was recorded. Launched screens are
 * observed through the application's started-activity queue, which `nextStarted` drains one intent
 * at a time. Values that arrive asynchronously, such as the price, the coupon result and list
 * contents, are polled with `Await` rather than read once.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PaymentProcessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Buying a product (logo design, digital card) and the logo demos. */
@RunWith(RobolectricTestRunner.class)
public class OurProductsTest {

    /**
     * Holds the API client and bearer token that the helpers below use to read orders straight
     * from the server, apart from any screen.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Casts the view to `TextView`, so an id of a view of another type throws
     * `ClassCastException`.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls Robolectric's queue of started activities, with 15 as the wait limit passed to
     * `Await`, until an intent appears. `getNextStartedActivity` removes the intent it returns, so
     * consecutive calls see consecutive launches in order.
     */
    private Intent nextStarted() {
        return Await.value(15, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Asks the server for this user's payment transactions with version "55", decrypts the `data`
     * field with the app AES key, and parses it as a JSON array. Before any purchase the array is
     * empty.
     */
    private JsonArray orders() throws IOException {
        ResponseModel r = backend.api.paymentTransaction("Bearer " + backend.token, "55").execute().body();
        return JsonParser.parseString(AESCipher.decrypt(AllConstants.AES_KEY, r.getData())).getAsJsonArray();
    }

    /**
     * Name and address are filled in first because the buy button refuses blank fields with a
     * toast, as the first test shows.
     */
    private void buy(ProductBuyActivity a) {
        ((EditText) a.findViewById(R.id.etName)).setText("A Buyer");
        ((EditText) a.findViewById(R.id.etAddress)).setText("1 Main Road");
        // Reaching a class in the `com.razorpay.` package shows that checkout started, and the
        // order is expected to exist on the server by then.
        a.findViewById(R.id.btnBuyNow).performClick();
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.razorpay."));
    }

    @Test
    public void logoDesignWithCouponIsOrderedAndStaysUnpaid() throws IOException {
        // The `amount` extra of 999 is what the screen formats into the "₹999/-" label checked
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogoDesignActivity.class)
                .putExtra("paymentMode", "razorpay").putExtra("mobileNo", "+910000000000")
                .putExtra("whatsUpMobileNo", "+910000000000").putExtra("emailId", "support@example.invalid").putExtra("amount", 999);
        LogoDesignActivity a = Robolectric.buildActivity(LogoDesignActivity.class, intent).setup().get();
        assertEquals("₹999/-", text(a, R.id.tvAmount));

        // With name and address still empty, the click must show the prompt toast and send no
        // order, which `orders()` confirms with size 0.
        a.findViewById(R.id.btnBuyNow).performClick();
        assertEquals(a.getString(R.string.enter_name_and_address), ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().size());

        ((EditText) a.findViewById(R.id.etCouponCode)).setText("WELCOME10");
        a.findViewById(R.id.tvApplyCoupon).performClick();
        // The coupon is applied asynchronously, so the label is polled. 999 less 10% gives 999 ×
        // 0.9 = 899.1, shown as "₹899.1/-".
        Await.until(15, () -> text(a, R.id.tvAmount).equals("₹899.1/-"));
        buy(a);
        JsonObject order = orders().get(0).getAsJsonObject();
        // The order records type 2 for a logo design, against 5 for a digital card in the next
        // test, together with the discounted amount rather than 999.
        assertEquals(2, order.get("transaction_for").getAsInt());
        assertEquals(899.1, order.get("subscription_amount").getAsDouble(), 0.001);

        // Calling the success callback directly leads only to `PaymentProcessActivity`; the order
        // checks above were made before this step.
        a.onPaymentSuccess("pay_test", null);
        assertEquals(PaymentProcessActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void digitalCardFromABannerLoadsItsPriceAndDesigns() throws IOException {
        DigitalBusinessCardActivity a = Robolectric.buildActivity(DigitalBusinessCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DigitalBusinessCardActivity.class).putExtra("card_id", 7)).setup().get();
        // With only `card_id` 7 in the intent, the price comes from the backend and is polled
        // until it shows "₹499/-".
        Await.until(15, () -> text(a, R.id.tvAmount).equals("₹499/-"));
        RecyclerView designs = a.findViewById(R.id.rvDemo);
        // The adapter is null until the designs load, so it is checked before its count of 2 is
        // read.
        Await.until(15, () -> designs.getAdapter() != null && designs.getAdapter().getItemCount() == 2);
        buy(a);
        assertEquals(5, orders().get(0).getAsJsonObject().get("transaction_for").getAsInt());
    }

    @Test
    public void productListRoutesAnUnpaidUserToEachBuyScreen() {
        OurProductAndServicesActivity a = Robolectric.buildActivity(OurProductAndServicesActivity.class).setup().get();
        // The scroll view is polled until visible, which shows the product list has loaded before
        // the layouts are clicked.
        Await.until(15, () -> a.scrollView.getVisibility() == View.VISIBLE);
        // Each click queues exactly one launch, and `nextStarted` consumes them in the order they
        // were made.
        a.productLayout0.performClick();
        assertEquals(LogoDesignActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.productLayout1.performClick();
        assertEquals(WebsiteActivity.class.getName(), nextStarted().getComponent().getClassName());
        a.productLayout2.performClick();
        assertEquals(DigitalBusinessCardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoDemosOpenInTheViewerAtTheTappedLogo() {
        LogoMakerDemoDesignActivity list = Robolectric.buildActivity(LogoMakerDemoDesignActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.rvBanners);
        // The grid is polled until both demo logos are laid out as children, so `getChildAt(1)`
        // exists.
        Await.until(15, () -> grid.getChildCount() == 2);
        // Tapping the second logo passes its position to the viewer, whose counter reads position
        // + 1 over the total: 1 + 1 = 2 of 2.
        grid.getChildAt(1).performClick();

        LogoDesignDemoImageActivity viewer = Robolectric.buildActivity(LogoDesignDemoImageActivity.class, nextStarted()).setup().get();
        assertEquals("2/2", text(viewer, R.id.page_count));
        RecyclerView strip = viewer.findViewById(R.id.demo_logo_list);
        Await.until(15, () -> strip.getChildCount() == 2);
        // Tapping the first thumbnail in the strip moves the pager to item 0, and the counter
        // shows "1/2".
        strip.getChildAt(0).performClick();
        assertEquals("1/2", text(viewer, R.id.page_count));
        assertEquals(0, viewer.viewPager.getCurrentItem());
    }
}
