/*
 * Plugs product 2 into ProductBuyActivity and shows website design thumbnails as its demos;
 * ordering uses the default call.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.WebsiteDesignDemoModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Buy a website (product 2), with its website design demos. */
public class WebsiteActivity extends ProductBuyActivity {

    @Override
    protected int productCode() {
        return 2;
    }

    @Override
    protected int titleRes() {
        return R.string.str_website_active_title;
    }

    @Override
    protected RecyclerView.Adapter<?> demoAdapter(String json) {
        // Also runs on the "[]" probe from loadDemos, where it yields an empty but non-null
        // adapter, so the real demos are then requested.
        List<WebsiteDesignDemoModel> demos = new Gson().fromJson(json, new TypeToken<List<WebsiteDesignDemoModel>>() {}.getType());
        return new WebsiteDesignAdapter(this, demos);
    }
}
