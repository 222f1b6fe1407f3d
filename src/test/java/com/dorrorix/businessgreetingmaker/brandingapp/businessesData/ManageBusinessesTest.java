/*
 * Drives the business screens against the test backend. Picking the first category opens the add
 * form in EDIT mode showing Restaurant, and fillAndSave fills the form and submits it. The tests
 * check the stored list and default business, and that Home and the Business tab reload on resume.
 * They also cover the server's one-business limit, its premium refusal of a typed category, and a
 * crop that strips a white border. The last two tests re-pick a category from the edit form and
 * set a default and delete in My business, including a delete refused while offline.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.AppRunner;
import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CropImageActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.BusinessFragment;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendRule;

/**
 * Pick a category (the form shows it), fill the business form and save it to the server, after
 * which Home and the Business tab reload; the server's premium and limit codes; a category
 * re-picked from the edit form; the logo crop with the local background removal; set default and
 * delete in "My business".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageBusinessesTest {
    /**
     * setPaid switches whether the backend treats the account as paid, which decides the server
     * codes the tests reach.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * An Activity that is built but not started, used only as a Context for SaveData and system
     * services.
     */
    private Activity any;

    @Before
    public void setUp() {
        any = Robolectric.buildActivity(Activity.class).get();
        SaveData.setCountryCodeHome(any, "IN");
        // As the Home header's "Add Your Business" leaves them.
        DorroRixApplication.isTrialActive = false;
        // DorroRixApplication fields are static, so they would carry over between tests unless
        // reset. Clearing the shared list and saving it makes every test start with no stored
        // business.
        DorroRixApplication.businessList.clear();
        SaveData.saveBusinessListData(DorroRixApplication.businessList, any);
    }

    /**
     * A RecyclerView has no rows until it is measured and laid out, so it is forced to 480x800
     * first. Otherwise findViewHolderForAdapterPosition returns null and the click throws.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Each call takes the next recorded startActivity intent from the application shadow, so
     * successive calls see successive starts; an empty record fails the assertion.
     */
    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** The category screen opens the form for a new business. */
    private AddORUpdateBusinessDetailActivity openFormFromCategory() {
        BusinessCategoryActivity categories = Robolectric.buildActivity(BusinessCategoryActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.categoryRecyclerView);
        // The category list fills asynchronously, so the test waits for a non-empty adapter before
        // clicking the first row.
        Await.untilClock(15, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        click(list, 0);
        assertTrue(categories.isFinishing());
        // Choosing a category finishes the picker and starts the form with FROM set to EDIT even
        // for a new business. The form shows the first row's category, Restaurant.
        Intent form = nextStarted();
        assertEquals(AddORUpdateBusinessDetailActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(AllConstants.EDIT, form.getStringExtra(AllConstants.FROM));
        AddORUpdateBusinessDetailActivity activity = Robolectric.buildActivity(AddORUpdateBusinessDetailActivity.class, form).setup().get();
        assertEquals("Restaurant", ((TextView) activity.findViewById(R.id.categoryNameText)).getText().toString());
        return activity;
    }

    /** Fills name, mobile and state, saves without a logo and takes the "Shop" icon as logo. */
    private static void fillAndSave(AddORUpdateBusinessDetailActivity form, String name) {
        ((EditText) form.findViewById(R.id.nameEditText)).setText(name);
        ((EditText) form.findViewById(R.id.mobileEditText)).setText("9876543210");
        // The state name and code are passed straight to the picker callback instead of through
        // its dialog.
        form.onValuePicked("Gujarat", "GJ");
        form.findViewById(R.id.saveLayout).performClick();
        // The first save, made without a logo, shows a dialog holding an icon grid. Row 1 is
        // tapped to set the logo, and the second save submits the form.
        Dialog grid = ShadowDialog.getLatestDialog();
        click(grid.findViewById(R.id.categoryListRecycler), 1);
        form.findViewById(R.id.saveLayout).performClick();
    }

    @Test
    public void newBusinessIsSavedAndBecomesTheDefault() {
        // Home and the Business tab, open before the business exists, reload when the form closes.
        ActivityController<AppCompatActivity> tabs = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Both fragments sit in one plain AppCompatActivity before any business exists. The
        // activity is paused so that resuming it later is the step that must make them reload.
        HomeFragment home = new HomeFragment();
        BusinessFragment businessTab = new BusinessFragment();
        tabs.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).add(android.R.id.content, businessTab).commitNow();
        tabs.pause();
        AddORUpdateBusinessDetailActivity form = openFormFromCategory();
        fillAndSave(form, "Sweet Bakes");
        Await.untilClock(15, form::isFinishing);

        // The single stored business keeps the typed name and picked category and is marked
        // default with "1". Its icon comes from the grid pick, and its name also becomes the
        // stored business name.
        List<BusinessListModel> saved = SaveData.getBusinessListData(any);
        assertEquals(1, saved.size());
        assertEquals("Sweet Bakes", saved.get(0).getName());
        assertEquals("Restaurant", saved.get(0).getCategory_name());
        assertEquals("1", saved.get(0).getIsDefault());
        assertTrue(saved.get(0).getIcon() != null && !saved.get(0).getIcon().isEmpty());
        assertEquals("Sweet Bakes", SaveData.getBusinessName(any));

        // After resume, Home's category rows must fill and the Business tab's content must become
        // visible, each within the wait limit.
        tabs.resume();
        RecyclerView rows = home.requireView().findViewById(R.id.rvCategoriesList);
        Await.untilClock(15, () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        Await.untilClock(15, () -> businessTab.requireView().findViewById(R.id.llContainView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void serverCodesOpenTheLimitDialogAndThePremiumSheet() {
        // With the plan left as the backend starts it, the first business saves, and the second is
        // refused with the limit dialog.
        AddORUpdateBusinessDetailActivity first = openFormFromCategory();
        fillAndSave(first, "First");
        Await.untilClock(15, first::isFinishing);

        // 201: a free plan holds one business.
        AddORUpdateBusinessDetailActivity second = openFormFromCategory();
        fillAndSave(second, "Second");
        // The limit dialog is recognised by its layoutPositive view, and its message must state
        // the one-business limit.
        Await.untilClock(15, () -> ShadowDialog.getLatestDialog().findViewById(R.id.layoutPositive) != null);
        TextView limit = ShadowDialog.getLatestDialog().findViewById(R.id.textMessage);
        assertTrue(limit.getText().toString().contains("up to 1 business"));

        // 101: a typed custom category (kept as -1 for premium users) refused by the server.
        backend.setPaid(false);
        // Category id -1 with a typed name marks a custom category. The form is opened directly
        // with FROM set to EDIT, so it starts from these stored values.
        SaveData.setBusinessCategoryId(any, -1);
        SaveData.setBusinessCategoryName(any, "Candle Studio");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddORUpdateBusinessDetailActivity.class)
                .putExtra(AllConstants.FROM, AllConstants.EDIT);
        AddORUpdateBusinessDetailActivity custom = Robolectric.buildActivity(AddORUpdateBusinessDetailActivity.class, intent).setup().get();
        fillAndSave(custom, "Candles");
        // The refusal shows a sheet whose premium button starts DorroRixPremiumActivity, and the
        // stored list still holds only the first business.
        Await.untilClock(15, () -> ShadowDialog.getLatestDialog().findViewById(R.id.buttonPremium) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPremium).performClick();
        assertEquals("com.dorrorix.businessgreetingmaker.brandingapp.activity.DorroRixPremiumActivity", nextStarted().getComponent().getClassName());
        assertEquals(1, SaveData.getBusinessListData(any).size());
    }

    @Test
    public void croppedLogoLosesItsPlainBackground() throws Exception {
        AddORUpdateBusinessDetailActivity form = openFormFromCategory();
        // A 100x100 white bitmap with a square from 30 to 70 drawn with a default Paint, which
        // fills in black, gives a plain background around a solid shape.
        Bitmap logo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(logo);
        canvas.drawColor(Color.WHITE);
        canvas.drawRect(30, 30, 70, 70, new android.graphics.Paint());
        File file = new File(form.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppRunner.startProviders();
        // The crop screen is launched through the form's own result launcher with the file path as
        // imageUri. The providers are started first, and Await.cropped waits until the result
        // reaches the form.
        form.cropLauncher.launch(new Intent(form, CropImageActivity.class).putExtra("imageUri", file.getAbsolutePath()));
        Await.cropped(form);

        // After cropping, a dialog offers the selected logo; tapping it puts the processed bitmap
        // into logoView.
        Await.untilClock(15, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.imageSelectedLogo) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.layoutSelectedLogo).performClick();
        Bitmap shown = ((BitmapDrawable) ((ImageView) form.findViewById(R.id.logoView)).getDrawable()).getBitmap();
        // The white around the square is gone and the square is trimmed to its edges.
        assertEquals(Color.BLACK, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertTrue(shown.getWidth() < DorroRixApplication.logoBitmap.getWidth());
    }

    @Test
    public void aCategoryPickedFromTheEditFormComesBackToIt() {
        AddORUpdateBusinessDetailActivity first = openFormFromCategory();
        fillAndSave(first, "First");
        Await.untilClock(15, first::isFinishing);
        // The row is clicked first so the list is laid out and the row's holder exists. The
        // popup's edit action then starts the form for that business.
        MYBusinessListActivity mine = Robolectric.buildActivity(MYBusinessListActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvMyBusinessList);
        click(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menuButton).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.editButton).performClick();
        ActivityController<AddORUpdateBusinessDetailActivity> edit = Robolectric.buildActivity(AddORUpdateBusinessDetailActivity.class, nextStarted()).setup();
        edit.get().findViewById(R.id.categoryButton).performClick();

        // The picker is built from the intent the edit form started, so it runs in the mode the
        // form asked for.
        BusinessCategoryActivity categories = Robolectric.buildActivity(BusinessCategoryActivity.class, nextStarted()).setup().get();
        RecyclerView choices = categories.findViewById(R.id.categoryRecyclerView);
        Await.untilClock(15, () -> choices.getAdapter() != null && choices.getAdapter().getItemCount() > 1);
        // Picking row 1 finishes the picker without starting another form, unlike the new-business
        // path. The edit form shows Retail Shop only after a pause and resume, so the choice is
        // applied on resume.
        click(choices, 1);
        assertTrue(categories.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // no second form
        edit.pause().resume();
        assertEquals("Retail Shop", ((TextView) edit.get().findViewById(R.id.categoryNameText)).getText().toString());
    }

    @Test
    public void myBusinessSetsDefaultAndDeletes() {
        AddORUpdateBusinessDetailActivity first = openFormFromCategory();
        fillAndSave(first, "First");
        Await.untilClock(15, first::isFinishing);
        // Paid from here, so the second business gets past the one-business limit.
        backend.setPaid(true);
        AddORUpdateBusinessDetailActivity second = openFormFromCategory();
        fillAndSave(second, "Second");
        Await.untilClock(15, second::isFinishing);

        MYBusinessListActivity mine = Robolectric.buildActivity(MYBusinessListActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvMyBusinessList);
        assertEquals(2, list.getAdapter().getItemCount());
        // The stored order of the two businesses is not assumed. secondRow is 1 when Second is
        // stored at index 1 and 0 otherwise, and the list rows are taken to follow the stored
        // order.
        int secondRow = "Second".equals(SaveData.getBusinessListData(any).get(1).getName()) ? 1 : 0;

        click(list, secondRow);
        list.findViewHolderForAdapterPosition(secondRow).itemView.findViewById(R.id.menuButton).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.setAsDefaultButton).performClick();
        // Set as default updates the stored business name asynchronously, hence the wait; then the
        // matching stored entry must carry isDefault "1".
        Await.untilClock(15, () -> "Second".equals(SaveData.getBusinessName(any)));
        assertEquals("1", SaveData.getBusinessListData(any).get(secondRow).getIsDefault());

        // When secondRow is 1, firstRow is 0, and the other way round.
        int firstRow = 1 - secondRow;
        // Offline, the delete is refused and the business stays.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) any.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The current network info is kept so it can be restored after the offline check.
        NetworkInfo online = ((ConnectivityManager) any.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, confirming the delete must leave two businesses both in storage
        // and in the adapter.
        network.setActiveNetworkInfo(null);
        click(list, firstRow);
        list.findViewHolderForAdapterPosition(firstRow).itemView.findViewById(R.id.menuButton).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.deleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(2, SaveData.getBusinessListData(any).size());
        assertEquals(2, list.getAdapter().getItemCount());
        // With the network restored, the same delete goes through and only Second remains stored.
        network.setActiveNetworkInfo(online);

        click(list, firstRow);
        list.findViewHolderForAdapterPosition(firstRow).itemView.findViewById(R.id.menuButton).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.deleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Await.untilClock(15, () -> SaveData.getBusinessListData(any).size() == 1);
        assertEquals("Second", SaveData.getBusinessListData(any).get(0).getName());
    }
}
