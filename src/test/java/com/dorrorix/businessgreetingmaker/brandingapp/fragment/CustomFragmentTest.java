package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostEditActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostTemplateActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardCustomActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class CustomFragmentTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private AppCompatActivity host;

    private RecyclerView openCustomTab() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomFragment custom = new CustomFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, custom).commitNow();
        RecyclerView categories = custom.requireView().findViewById(R.id.rvMyPostCustom);
        Await.until(() -> categories.getChildCount() > 0);
        return categories;
    }

    @Test
    public void theCustomTabListsTheServersCategoriesAndSeeAllOpensOne() {
        RecyclerView categories = openCustomTab();
        assertEquals("Sale Flyers", ((TextView) categories.getChildAt(0).findViewById(R.id.tvCategoryName)).getText().toString());
        categories.getChildAt(0).findViewById(R.id.llSeeAll).performClick();
        Intent templates = Await.started(host, CustomPostTemplateActivity.class);
        assertEquals(301, templates.getIntExtra(AllConstants.CATEGORY_ID, 0));

        RecyclerView saleFlyers = categories.getChildAt(0).findViewById(R.id.rvCategories);
        saleFlyers.getChildAt(0).performClick();
        Await.started(host, BusinessCategoryActivity.class);
    }

    @Test
    public void withABusinessATemplateIsDownloadedAndOpensInTheEditor() {
        BusinessListModel business = new BusinessListModel();
        SaveData.saveBusinessListData(Collections.singletonList(business), Robolectric.buildActivity(AppCompatActivity.class).get());
        RecyclerView categories = openCustomTab();
        RecyclerView saleFlyers = categories.getChildAt(0).findViewById(R.id.rvCategories);
        Await.until(() -> saleFlyers.getChildCount() > 0);
        saleFlyers.getChildAt(0).performClick();
        Intent editor = Await.started(host, CustomPostEditActivity.class);
        assertEquals(3001, editor.getIntExtra(AllConstants.CUSTOM_POST_ID, 0));
    }

    @Test
    public void theVisitingCardMakerOpensTheCategoriesTheBrandingTabLoaded() {
        openCustomTab();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BrandingFragment()).commitNow();
        Await.until(() -> {
            host.findViewById(R.id.llVisitingCardMaker).performClick();
            return shadowOf(host).peekNextStartedActivity() != null;
        });
        Intent maker = Await.started(host, VisitingCardCustomActivity.class);
        assertEquals(390, maker.getIntExtra(AllConstants.CATEGORY_ID, 0));
    }
}
