/*
 * Sets only code and title; with no demo adapter the demo list is hidden, and the default order
 * call is used.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

/** Buy an NFC business card (product 4). */
public class NFCCardActivity extends ProductBuyActivity {

    @Override
    protected int productCode() {
        return 4;
    }

    @Override
    protected int titleRes() {
        return R.string.nfc_card;
    }
}
