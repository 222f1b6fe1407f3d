/*
 * Adds two links to the shared buy screen, a demo gallery and a step-by-step guide, and otherwise
 * keeps the base flow with no product demos.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

/** Buy a logo design (product 1); its demo logos and the step-by-step guide open from here. */
public class LogoDesignActivity extends ProductBuyActivity {

    @Override
    protected int productCode() {
        return 1;
    }

    @Override
    protected int titleRes() {
        return R.string.text_Logo_Maker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the shared layout, so the findViewById calls below would return null
        // if they ran before it.
        super.onCreate(savedInstanceState);
        findViewById(R.id.llLogoLinks).setVisibility(View.VISIBLE);
        findViewById(R.id.tvViewDemo).setOnClickListener(v -> startActivity(new Intent(this, LogoMakerDemoDesignActivity.class)));
        findViewById(R.id.tvLearnLogo).setOnClickListener(v -> startActivity(new Intent(this, LearnLogoStepWiseActivity.class)));
    }
}
