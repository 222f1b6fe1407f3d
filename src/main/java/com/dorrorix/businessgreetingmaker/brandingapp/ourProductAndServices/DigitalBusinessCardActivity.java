/*
 * Plugs product 3 into ProductBuyActivity: it parses the demo JSON into business cards for
 * BusinessCardAdapter and swaps the default order call for createDigitalCardOrder, which also
 * carries the card id.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCardModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;

/**
 * Buy a digital business card (product 3), with its card designs. A banner or notification names
 * the card in the "card_id" extra, which the order carries (createDigitalCardOrder).
 */
public class DigitalBusinessCardActivity extends ProductBuyActivity {

    @Override
    protected int productCode() {
        return 3;
    }

    @Override
    protected int titleRes() {
        return R.string.digital_business_card;
    }

    @Override
    protected RecyclerView.Adapter<?> demoAdapter(String json) {
        // ProductBuyActivity first calls this with "[]" only to see whether demos exist, so an
        // empty list must still give a non-null adapter.
        List<BusinessCardModel> cards = new Gson().fromJson(json, new TypeToken<List<BusinessCardModel>>() {}.getType());
        return new BusinessCardAdapter(this, cards);
    }

    @Override
    protected Call<ResponseModel> order(String gstNo, String name, String address, String couponCode) {
        // getIntExtra falls back to 0 when "card_id" is missing; 0 or less sends an empty string,
        // while for example 17 sends "17".
        int cardId = getIntent().getIntExtra("card_id", 0);
        return apiInterface.createDigitalCardOrder(token(), String.valueOf(55), productCode(), cardId > 0 ? String.valueOf(cardId) : "",
                gstNo, name, address, couponCode);
    }
}
