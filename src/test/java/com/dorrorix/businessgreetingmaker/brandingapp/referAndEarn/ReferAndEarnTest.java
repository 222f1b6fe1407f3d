/*
 * Covers referrals, reward points, bank redemption and redeeming points towards premium against
 * the test backend. A referral is made by signing a new mobile number up through the OTP API with
 * this user's refer code, which credits 10 points. Screens are opened from the intents earlier
 * screens launched and are read after polling. The premium tests check that a package is only
 * ordered, and left pending, through the server. Neither a local point balance nor a client-side
 * payment result may launch checkout, finish the screen or set `IS_PREMIUM`.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.Finger;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import backend.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Refer and earn, reward points, redeem to a bank, redeem points towards premium. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {

    /**
     * Supplies the API client, bearer token and `sentOtp` lookup that the helpers use to act on
     * the server directly.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each test starts with the stored premium flag false, so a true value later could only come
     * from the code under test.
     */
    @Before
    public void unpaid() {
        SaveData.putBoolean(app, AllConstants.IS_PREMIUM, false);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls, with 15 as the wait limit, for the next started activity. Each call removes the
     * intent it returns from the queue.
     */
    private Intent nextStarted() {
        return Await.value(15, () -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The refer code label is empty until the profile loads, so it is polled until it has text.
     */
    private ReferAndEarnActivity openReferAndEarn() {
        ReferAndEarnActivity a = Robolectric.buildActivity(ReferAndEarnActivity.class).setup().get();
        Await.until(15, () -> !text(a, R.id.tvReferCode).isEmpty());
        return a;
    }

    /** A friend signs up with this user's refer code, which earns the user the refer bonus. */
    private void friendJoinsWith(String code) throws IOException {
        // Adds the last six digits of `nanoTime` to 8000000000, so each call gets a new ten-digit
        // number; for example a remainder of 123456 gives 8000123456.
        String mobile = String.valueOf(8000000000L + System.nanoTime() % 1000000);
        // The refer code is placed into the request JSON unescaped, which holds for the codes the
        // server issues to this test.
        String json = "{\"mobile\":\"" + mobile + "\",\"version_code\":\"55\",\"type\":0,\"refer_code\":\"" + code + "\",\"country_code\":\"IN\"}";
        backend.api.v2sendLoginOtp(RequestBody.create(json, MediaType.get("application/json; charset=utf-8"))).execute();
        // Reads back the OTP the backend issued for this number and verifies it with the refer
        // code; a true flag means the signup and referral were accepted.
        assertTrue(backend.api.v2VerifyLoginOtp(mobile, backend.sentOtp(mobile), "55", 0, code).execute().body().getFlag());
    }

    /**
     * Decrypts a response's `data` field with the app AES key and parses it as a JSON array.
     */
    private JsonArray list(ResponseModel r) {
        return JsonParser.parseString(AESCipher.decrypt(AllConstants.AES_KEY, r.getData())).getAsJsonArray();
    }

    @Test
    public void referralEarnsPointsAndTheReferLinkIsShared() throws IOException {
        String code = text(openReferAndEarn(), R.id.tvReferCode);
        friendJoinsWith(code);

        // A fresh screen reloads the balance; one referral should show 10 points and a referred
        // count of 1.
        ReferAndEarnActivity a = openReferAndEarn();
        Await.until(15, () -> text(a, R.id.tvBalance).equals("10"));
        assertEquals("1", text(a, R.id.tvTotalReferred));

        a.findViewById(R.id.btnShare).performClick();
        // Sharing launches a chooser whose `EXTRA_INTENT` holds the send intent, and its text must
        // contain both the bare code and a `refer?code=` link.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(code) && shared.contains("refer?code=" + code));
    }

    @Test
    public void pointsRedeemedToTheBankAreDeductedAndListed() throws IOException {
        friendJoinsWith(text(openReferAndEarn(), R.id.tvReferCode));
        ReferAndEarnActivity refer = openReferAndEarn();
        Await.until(15, () -> text(refer, R.id.tvBalance).equals("10"));
        refer.findViewById(R.id.llRewardPoints).performClick();
        RewardPointsActivity rewards = Robolectric.buildActivity(RewardPointsActivity.class, nextStarted()).setup().get();
        // No redemption exists yet, so the history area starts on its empty view.
        Await.until(15, () -> rewards.emptyLayout.getVisibility() == android.view.View.VISIBLE);

        rewards.findViewById(R.id.balance_card).performClick();
        Intent toRedeem = nextStarted();
        RedeemPointsActivity redeem = Robolectric.buildActivity(RedeemPointsActivity.class, toRedeem).setup().get();
        ((EditText) redeem.findViewById(R.id.accountHolderInput)).setText("A Holder");
        ((EditText) redeem.findViewById(R.id.bankNameInput)).setText("Test Bank");
        ((EditText) redeem.findViewById(R.id.accountNumberInput)).setText("123456");
        ((EditText) redeem.findViewById(R.id.ifscCodeInput)).setText("TEST0001");
        ((EditText) redeem.findViewById(R.id.pointsInput)).setText("50");
        // 50 points exceeds the balance of 10, so the screen refuses with a toast and stays open.
        redeem.findViewById(R.id.submitCard).performClick();
        assertEquals("Insufficient balance !", ShadowToast.getTextOfLatestToast());

        ((EditText) redeem.findViewById(R.id.pointsInput)).setText("4");
        // 4 points is within the balance; after the request succeeds the screen finishes with
        // RESULT_OK.
        redeem.findViewById(R.id.submitCard).performClick();
        Await.until(15, redeem::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(redeem).getResultCode());

        // Robolectric does not pass results between activities built separately, so the redeem
        // result is handed to the rewards screen by hand. The balance becomes 10 − 4 = 6 and the
        // redeemed total 4.
        shadowOf(rewards).receiveResult(toRedeem, Activity.RESULT_OK, shadowOf(redeem).getResultIntent());
        assertEquals("6", text(rewards, R.id.balance_text));
        assertEquals("4", text(rewards, R.id.redeem_text));
        // The redeem replaces the empty history at once.
        assertEquals(android.view.View.GONE, rewards.emptyLayout.getVisibility());
        assertEquals(android.view.View.VISIBLE, rewards.historyLayout.getVisibility());
        assertEquals(1, list(backend.api.getRedeemHistory("Bearer " + backend.token, null, "55").execute().body()).size());

        // Reopened, the summary lists the redeem from the server; a row opens its details.
        RewardPointsActivity reopened = Robolectric.buildActivity(RewardPointsActivity.class, rewards.getIntent()).setup().get();
        RecyclerView history = reopened.findViewById(R.id.history_recycler_view);
        Await.until(15, () -> history.getChildCount() == 1);
        history.getChildAt(0).performClick();
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, nextStarted()).setup().get();
        assertEquals("Test Bank", text(details, R.id.bank_name_text));

        // The earnings entry opens the referral total, which lists the one friend who joined.
        reopened.findViewById(R.id.earning_layout).performClick();
        TotalRewardActivity total = Robolectric.buildActivity(TotalRewardActivity.class, nextStarted()).setup().get();
        assertEquals("1", text(total, R.id.total_referred_text));
        assertEquals(1, ((RecyclerView) total.findViewById(R.id.refer_list)).getAdapter().getItemCount());
    }

    @Test
    public void pointsTowardsPremiumOrderTheRestAndNeverActivateIt() throws IOException {
        friendJoinsWith(text(openReferAndEarn(), R.id.tvReferCode));
        openReferAndEarn();
        // The stored point balance reaching 10 shows that the refer screen has written the server
        // balance to local storage.
        Await.until(15, () -> SaveData.getDorrorixPointBalance(app) == 10f);

        RedeemDorroRixPointsActivity a = Robolectric.buildActivity(RedeemDorroRixPointsActivity.class).setup().get();
        RecyclerView packages = a.findViewById(R.id.rvPackages);
        Await.until(15, () -> packages.getChildCount() == 2);
        TextView monthly = packages.getChildAt(0).findViewById(R.id.apply_coupon_text_view);
        // The first package is the monthly one, labelled "$189"; tapping it with 10 points still
        // leads to a Razorpay checkout.
        assertEquals("$189", monthly.getText().toString());
        monthly.performClick();
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.razorpay."));

        // The server holds one order for 189 with status 1, shown on screen as pending below,
        // while the local premium flag stays false.
        JsonArray pending = list(backend.api.redeemrewardpointHistory("Bearer " + backend.token, null, "55", 0).execute().body());
        assertEquals(1, pending.size());
        assertEquals(189, pending.get(0).getAsJsonObject().get("total_amount").getAsInt());
        assertEquals(1, pending.get(0).getAsJsonObject().get("status").getAsInt());
        assertFalse(SaveData.getBoolean(app, AllConstants.IS_PREMIUM));

        // The history tab lists the order as pending.
        ((androidx.viewpager2.widget.ViewPager2) a.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        Await.until(15, () -> {
            RecyclerView h = a.findViewById(R.id.historyRecyclerView);
            return h != null && h.getChildCount() == 1;
        });
        RecyclerView history = a.findViewById(R.id.historyRecyclerView);
        assertEquals("Monthly", ((TextView) history.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        assertEquals(a.getString(R.string.pending), ((TextView) history.getChildAt(0).findViewById(R.id.status_view)).getText().toString());
    }

    @Test
    public void premiumIsNeverGrantedWithoutTheServer() {
        // The app believes the points cover a package; the server refuses.
        SaveData.setDorrorixPointBalance(app, 500f);
        RedeemDorroRixPointsActivity a = Robolectric.buildActivity(RedeemDorroRixPointsActivity.class).setup().get();
        RecyclerView packages = a.findViewById(R.id.rvPackages);
        Await.until(15, () -> packages.getChildCount() == 2);
        packages.getChildAt(0).findViewById(R.id.apply_coupon_text_view).performClick();
        Await.until(15, () -> "You don't have enough points for this package.".equals(ShadowToast.getTextOfLatestToast()));

        // A Cashfree result that says SUCCESS counts only once the server confirms it.
        Intent cashfree = new Intent().putExtra("txStatus", "SUCCESS").putExtra("orderId", "ORD1").putExtra("orderAmount", "199");
        // Delivers a Cashfree SUCCESS result directly with request code 9919, as if a payment had
        // returned.
        a.onActivityResult(9919, Activity.RESULT_OK, cashfree);
        long answered = System.currentTimeMillis() + 1500;
        // Waits 1.5 s of wall-clock time so that any server answer has arrived before the checks;
        // after it nothing may be launched and the screen must stay open.
        Await.until(15, () -> System.currentTimeMillis() > answered);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertFalse(SaveData.getBoolean(app, AllConstants.IS_PREMIUM));
    }

    @Test
    public void leavingWhileAnOrderIsAskedForIsQuiet() {
        // The controller is kept so the screen can be taken through pause, stop and destroy after
        // back is pressed.
        ActivityController<RedeemDorroRixPointsActivity> screen = Robolectric.buildActivity(RedeemDorroRixPointsActivity.class).setup();
        RecyclerView packages = screen.get().findViewById(R.id.rvPackages);
        Await.until(15, () -> packages.getChildCount() == 2);
        // Taps the first package and then leaves at once, so the order request is still in flight
        // while the screen goes away.
        Finger.tap(packages.getChildAt(0).findViewById(R.id.apply_coupon_text_view));
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        screen.pause().stop().destroy();
        // The order's answer reaches the tab after it has been left.
        long answered = System.currentTimeMillis() + 1500;
        Await.until(15, () -> System.currentTimeMillis() > answered);
        // Drains every queued launch; none may be the Razorpay checkout, since the order's answer
        // arrives after the screen was destroyed.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(started.getComponent().getClassName().startsWith("com.razorpay."));
        }
    }
}
