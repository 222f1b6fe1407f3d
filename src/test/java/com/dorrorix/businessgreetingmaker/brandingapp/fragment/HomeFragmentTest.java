/*
 * Checks the Home screen against the test backend. openHome hosts HomeFragment in a bare
 * AppCompatActivity kept in host for started-activity checks, and row finds a home row by its
 * title. Some tests pass through LoginActivity to HomeActivity first, and static fields on
 * DorroRixApplication are set before the screen is built. The business-sheet test creates two
 * businesses on the server through addBusiness. The last test drives HomeAllAdapter directly with
 * rows parsed from JSON.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.HomeActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.LoginActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardCustomActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.HomeAllAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {


    @Rule
    public final BackendRule backend = new BackendRule();

    private AppCompatActivity host;

    private HomeFragment openHome() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    /** The row of the home list whose title reads title. */
    private static View row(RecyclerView rows, String title) {
        // Only attached children are scanned, so the row must be on screen; a child without
        // textCategoryName is skipped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.textCategoryName);
            if (name != null && title.contentEquals(name.getText())) return rows.getChildAt(i);
        }
        // When no row matches, the error lists each child's view class, holder class and title, or
        // a dash, to show what the list held.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) { View v = rows.getChildAt(i); TextView n = v.findViewById(R.id.textCategoryName); b.append(v.getClass().getSimpleName()).append(':').append(rows.getChildViewHolder(v).getClass().getSimpleName()).append(':').append(n == null ? "-" : n.getText()).append(' '); }
        throw new AssertionError("no row " + title + " in " + b);
    }

    @Test
    public void homeShowsTheServersRowsAndACategoryOpensItsTemplates() {
        DorroRixApplication.reloadHomeData = true;
        HomeFragment home = openHome();
        RecyclerView rows = home.requireView().findViewById(R.id.rvCategoriesList);
        // The backend's first page gives five home rows, and the premium banner must be visible.
        Await.until(() -> rows.getAdapter() != null && rows.getChildCount() == 5);
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.rlHomePremium).getVisibility());

        // Daily Posts shows two categories; the first opens TemplateActivity with id 101, the name
        // Good Morning and at least one page.
        RecyclerView daily = row(rows, "Daily Posts").findViewById(R.id.rvCustomPost);
        Await.until(() -> daily.getChildCount() == 2);
        daily.getChildAt(0).performClick();
        Intent templates = Await.started(host, TemplateActivity.class);
        assertEquals(101, templates.getIntExtra(AllConstants.CATEGORY_ID, 0));
        assertEquals("Good Morning", templates.getStringExtra(AllConstants.CATEGORY_NAME));
        assertTrue(templates.getIntExtra(AllConstants.TOTAL_PAGE, 0) >= 1);

        // The second home row must show a business selector that opens BusinessCategoryActivity.
        View selectBusiness = rows.getChildAt(1).findViewById(R.id.relBusiness);
        assertEquals(View.VISIBLE, selectBusiness.getVisibility());
        selectBusiness.performClick();
        Await.started(host, BusinessCategoryActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeShowsTheTopBannerAndScrollingOnAPhoneLoadsPageTwo() {
        // Logging in through LoginActivity, until it starts HomeActivity, comes before the home
        // fragment is opened.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.started(login, HomeActivity.class);
        HomeFragment home = openHome();
        // The view with this numeric resource id holds the banner RecyclerView as its first child.
        RecyclerView banners = (RecyclerView) ((ViewGroup) home.requireView().findViewById(2131362014)).getChildAt(0);
        RecyclerView rows = home.requireView().findViewById(R.id.rvCategoriesList);
        Await.until(() -> banners.getChildCount() == 1 && rows.getChildCount() == 5);

        NestedScrollView scroll = home.requireView().findViewById(R.id.nestedScrollView);
        // Scrolls past the end of the content; scrollTo clamps the offset to the bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // A device's next frame tells the scroll listeners; Robolectric draws no frame.
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // Reaching the bottom loads page two, which adds a sixth row, Animated Videos.
        Await.untilClock(10, () -> rows.getChildCount() == 6);
        row(rows, "Animated Videos");
    }

    @Test
    public void aNewUsersFirstVisitingCardTapOnHomeOpensTheMaker() {
        DorroRixApplication.customPostCategories = null; // as in a new process
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, Await.started(login, HomeActivity.class)).setup().get();
        RecyclerView rows = homeActivity.findViewById(R.id.rvCategoriesList);
        Await.until(() -> rows.getChildCount() > 0);
        RecyclerView trending = row(rows, "Trending Features").findViewById(R.id.rvTrendingFeatureList);
        // Position 4 of Trending Features is the Visiting Card tile. Scrolling there lets it get a
        // holder, and each wait pass looks the holder up again because it may still be null.
        trending.scrollToPosition(4);
        // Taps "Visiting Card" until the maker opens: before the fix only the Branding tab loaded its categories.
        Await.until(() -> {
            RecyclerView.ViewHolder card = trending.findViewHolderForAdapterPosition(4);
            if (card != null) card.itemView.performClick();
            return shadowOf(homeActivity).peekNextStartedActivity() != null;
        });
        Intent maker = Await.started(homeActivity, VisitingCardCustomActivity.class);
        // The maker must open with CATEGORY_ID 390.
        assertEquals(390, maker.getIntExtra(AllConstants.CATEGORY_ID, 0));
    }

    @Test
    public void theBusinessSheetMakesAnotherBusinessTheDefault() throws Exception {
        // On a paid account, two businesses are created, the first with is_default 1 and the
        // second with 0. Both are saved locally and the first is stored as the default.
        backend.setPaid(true);
        List<BusinessListModel> businesses = new ArrayList<>();
        businesses.add(addBusiness("Sharma Sweets", "1"));
        businesses.add(addBusiness("Sharma Tailors", "0"));
        Activity any = Robolectric.buildActivity(AppCompatActivity.class).get();
        SaveData.saveBusinessListData(businesses, any);
        AppUtil.saveDefaultBusinessData(any, businesses.get(0));

        HomeFragment home = openHome();
        TextView businessName = home.requireView().findViewById(R.id.tvBusinessName);
        assertEquals("Sharma Sweets", businessName.getText().toString());
        home.requireView().findViewById(R.id.llBusinessView).performClick();
        // Idling the main looper shows the sheet the tap opened, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.rv);
        Await.until(() -> list.getChildCount() == 2);
        // Picking the second business must show its name on Home and swap the saved is_default
        // flags, from 1/0 to 0/1.
        list.getChildAt(1).performClick();

        Await.until(() -> "Sharma Tailors".contentEquals(businessName.getText()));
        List<BusinessListModel> saved = SaveData.getBusinessListData(any);
        assertEquals("0", saved.get(0).getIsDefault());
        assertEquals("1", saved.get(1).getIsDefault());
    }

    @Test
    public void aSessionShowsThePopUpBannerOnce() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Await.started(login, HomeActivity.class);
        // Opens Home twice in one session, idling a second each time so a delayed pop-up can show.
        // Pop-ups are told apart by their SliderDots view, and exactly one must have shown.
        int shown = 0;
        for (int i = 0; i < 2; i++) {
            openHome();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.SliderDots) != null) shown++;
        }
        assertEquals(1, shown);
    }

    private BusinessListModel addBusiness(String name, String isDefault) throws Exception {
        // Creates a business under category 201 with type Restaurant, no icon part and empty other
        // fields; only the name and is_default vary. It returns the decrypted business from the
        // response.
        MediaType text = MediaType.get("text/plain");
        RequestBody none = RequestBody.create("", text);
        String data = backend.api.v7AddBusiness("Bearer " + backend.token, RequestBody.create("1", text), RequestBody.create("55", text),
                RequestBody.create("201", text), RequestBody.create("Restaurant", text), null, RequestBody.create(name, text),
                none, none, none, none, none, none, RequestBody.create(isDefault, text), none, none).execute().body().getData();
        return new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, data), BusinessListModel.class);
    }


    /** A row holder that last showed an empty row shows the next, filled row of its kind. */
    @Test
    public void aRecycledRowShowsAgainForAFilledRow() {
        // Four rows: an empty then a filled row of design type 5, and the same for design type 1.
        // Each pair shares a view type, so one holder can bind both.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<BannerVideoModel> rows = new Gson().fromJson("[{\"design_type\":\"5\",\"type\":\"1\",\"category\":[]},"
                + "{\"design_type\":\"5\",\"type\":\"1\",\"name\":\"Grid\",\"category\":[{\"name\":\"A\"}]},"
                + "{\"design_type\":\"1\",\"type\":\"1\",\"category\":[]},"
                + "{\"design_type\":\"1\",\"type\":\"1\",\"name\":\"Posts\",\"category\":[{\"name\":\"A\"}]}]",
                new TypeToken<List<BannerVideoModel>>() {}.getType());
        HomeAllAdapter adapter = new HomeAllAdapter(activity, rows, null);
        // Each holder is bound first to the empty row, whose container must be GONE, then to the
        // filled row after it, which must turn it VISIBLE again; {0, llBundleGrid} binds rows 0
        // and 1.
        for (int[] row : new int[][]{{0, R.id.llBundleGrid}, {2, R.id.llCustomMain}}) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(row[0]));
            adapter.bindViewHolder(holder, row[0]);
            assertEquals(View.GONE, holder.itemView.findViewById(row[1]).getVisibility());
            adapter.bindViewHolder(holder, row[0] + 1);
            assertEquals(View.VISIBLE, holder.itemView.findViewById(row[1]).getVisibility());
        }
    }
}
