/*
 * Robolectric tests of the premium flow against BackendRule. They cover the purchase screen with
 * coupon and gateway callbacks, the activation-key sheet, the active-plan screen, and the
 * transaction list with its record. Each test starts from reset, which clears the static
 * isAutoSave and the stored premium flag. openPremium waits for the two package options. orders
 * reads the server's order list. nextStarted takes one entry from the application's
 * started-activity queue, and awaitStarted polls it for screens that start only after a backend
 * reply.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;

import backend.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy premium, activate with a key, the active plan; the transaction list and record. */
@RunWith(RobolectricTestRunner.class)
public class PremiumPurchaseTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // A static keeps its value from an earlier test, so it is cleared before each one together
        // with the stored flag.
        DorroRixPremiumActivity.isAutoSave = false;
        SaveData.putBoolean(app, AllConstants.IS_PREMIUM, false);
    }

    private DorroRixPremiumActivity openPremium(int packageId) {
        // The package_id extra picks the preselected package. The options come from the backend,
        // so the helper waits until both radio buttons exist.
        DorroRixPremiumActivity a = Robolectric.buildActivity(DorroRixPremiumActivity.class,
                new Intent(app, DorroRixPremiumActivity.class).putExtra("package_id", packageId)).setup().get();
        RadioGroup packages = a.findViewById(R.id.rgPackages);
        Await.until(15, () -> packages.getChildCount() == 2);
        return a;
    }

    /** The user's orders as the server lists them (Paymenttransaction). */
    private JsonArray orders() {
        try {
            ResponseModel r = backend.api.paymentTransaction("Bearer " + backend.token, "55").execute().body();
            // The data field is AES-encrypted JSON holding an array. An IOException is rethrown as
            // AssertionError, so a failed call fails the test without a throws clause on every
            // caller.
            return JsonParser.parseString(AESCipher.decrypt(AllConstants.AES_KEY, r.getData())).getAsJsonArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started, otherwise the started class name, and removes
        // that entry from the queue.
        return next == null ? null : next.getComponent().getClassName();
    }

    private String awaitStarted() {
        return Await.value(15, () -> nextStarted());
    }

    @Test
    public void couponOrderAndGatewaySuccessEndUnpaidUntilTheServerConfirms() {
        DorroRixPremiumActivity a = openPremium(2);
        // The checked radio button's id equals the package id passed in.
        assertEquals(2, ((RadioGroup) a.findViewById(R.id.rgPackages)).getCheckedRadioButtonId());
        ((EditText) a.findViewById(R.id.etCouponCode)).setText("WELCOME10");
        a.findViewById(R.id.tvApplyCoupon).performClick();
        TextView amount = a.findViewById(R.id.tvFinalAmount);
        // The coupon is applied by an async call, so the test waits until the total label shows
        // the discounted amount.
        Await.until(15, () -> amount.getText().toString().equals("$1349.1"));

        a.findViewById(R.id.btnBuyNow).performClick();
        // Buy now starts an activity from the gateway library's package and creates exactly one
        // order on the server, carrying the discounted amount.
        assertTrue(awaitStarted().startsWith("com.razorpay."));
        assertEquals(1, orders().size());
        assertEquals(1349.1, orders().get(0).getAsJsonObject().get("subscription_amount").getAsDouble(), 0.001);

        // The gateway reports success, but the server has not confirmed any payment.
        a.onPaymentSuccess("pay_test", null);
        // With no server confirmation, the success callback leads to the processing screen, and
        // neither the premium flag nor isAutoSave is set.
        assertEquals(PaymentProcessActivity.class.getName(), awaitStarted());
        assertFalse(SaveData.getBoolean(app, AllConstants.IS_PREMIUM));
        assertFalse(DorroRixPremiumActivity.isAutoSave);
    }

    @Test
    public void paymentTheServerConfirmsMakesPremiumAndAutoSaves() {
        DorroRixPremiumActivity a = openPremium(1);
        // Once the backend reports the order as paid, the same callback ends on the success screen
        // with premium stored and isAutoSave set.
        backend.setPaid(true);
        a.onPaymentSuccess("pay_test", null);
        assertEquals(PaymentSuccessActivity.class.getName(), awaitStarted());
        assertTrue(SaveData.getBoolean(app, AllConstants.IS_PREMIUM));
        assertTrue(DorroRixPremiumActivity.isAutoSave);
    }

    @Test
    public void failedPaymentLeadsBackToThePremiumScreen() {
        DorroRixPremiumActivity a = openPremium(1);
        // Calls the gateway's error callback directly, as it would on a cancelled payment.
        a.onPaymentError(0, "cancelled", null);
        assertEquals(PaymentFailedActivity.class.getName(), awaitStarted());
        PaymentFailedActivity failed = Robolectric.buildActivity(PaymentFailedActivity.class).setup().get();
        failed.findViewById(R.id.llBtnDorroRixPremium).performClick();
        // The retry button starts the premium screen right away, with no wait, and finishes the
        // failed screen.
        assertEquals(DorroRixPremiumActivity.class.getName(), nextStarted());
        assertTrue(failed.isFinishing());
    }

    @Test
    public void activationKeyIsRefusedAndTheSheetStaysOpenForRetry() {
        DorroRixPremiumActivity a = openPremium(1);
        a.findViewById(R.id.tvActivateKey).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etEnterKeyDialog)).setText("KEY-123");
        View send = sheet.findViewById(R.id.tvSendOTP);
        send.performClick();
        // The send button is hidden as soon as the request goes out. It returns only after the
        // refusal, together with the toast.
        assertEquals(View.GONE, send.getVisibility());
        Await.until(15, () -> send.getVisibility() == View.VISIBLE);
        assertEquals("Invalid activation key.", ShadowToast.getTextOfLatestToast());

        ((EditText) sheet.findViewById(R.id.etOTPDialog)).setText("1234");
        View verify = sheet.findViewById(R.id.btnVerifyAndActive);
        verify.performClick();
        Await.until(15, () -> verify.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sheet.findViewById(R.id.cvProgressBar).getVisibility());
        assertTrue(sheet.isShowing());
        assertFalse(a.isFinishing());
        assertFalse(SaveData.getBoolean(app, AllConstants.IS_PREMIUM));
    }

    @Test
    public void activePlanShowsTheStoredExpiry() {
        // The expiry is stored locally, and the active-plan screen prints it in its label.
        SaveData.setPackageExpireDate(app, "2027-03-31");
        ActivePremiumActivity a = Robolectric.buildActivity(ActivePremiumActivity.class).setup().get();
        assertEquals("Premium till 2027-03-31", ((TextView) a.findViewById(R.id.tvPremiumTill)).getText().toString());
    }

    @Test
    public void transactionListOpensTheRecordAndCopiesTheOrderId() throws Exception {
        // An order is created straight through the API, and its id is read back from the server
        // list to compare with the clipboard later.
        backend.api.premiumOrder("Bearer " + backend.token, "55", 1, "1", "", "", "", "").execute();
        String orderId = orders().get(0).getAsJsonObject().get("order_id").getAsString();

        PaymentTransactionActivity list = Robolectric.buildActivity(PaymentTransactionActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvPaymentTransactionData);
        // The list fills after a backend reply, so the test waits for the adapter and its single
        // row.
        Await.until(15, () -> rows.getAdapter() != null && rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PaymentTransactionStatusActivity.class.getName(), record.getComponent().getClassName());

        PaymentTransactionStatusActivity status = Robolectric.buildActivity(PaymentTransactionStatusActivity.class, record).setup().get();
        assertEquals("DorroRix Premium", ((TextView) status.findViewById(R.id.transactionLabel)).getText().toString());
        // For this record the payment-process section is hidden.
        assertEquals(View.GONE, status.findViewById(R.id.llPaymentProcess).getVisibility());
        status.findViewById(R.id.orderIdCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action puts the order id into the primary clip's first item.
        assertEquals(orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
