package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;

import g.k.e.x;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Callback for the verify-and-activate request. Each failure path shows btnVerifyAndActive again
 * and hides cvProgressBar, so the user can retry.
 */
public class DorroRixPremiumActivity$9 implements Callback<ResponseModel> {
    public final DorroRixPremiumActivity this$0;

    public DorroRixPremiumActivity$9(DorroRixPremiumActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
        try {
            if (response.body() == null || !response.body().getFlag()) {
                this.this$0.btnVerifyAndActive.setVisibility(View.VISIBLE);
                this.this$0.cvProgressBar.setVisibility(View.GONE);
                Toast.makeText(this.this$0.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            // If decrypt throws x, the catch below runs and the dialog stays open with the button
            // restored.
            AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
            Toast.makeText(this.this$0, "Package Active", Toast.LENGTH_SHORT).show();
            // The bottom sheet is dismissed before finish() so its window is not left attached to
            // a finishing activity.
            this.this$0.bottomSheetDialog.dismiss();
            this.this$0.finish();
            return;
        }
        catch (x exception) {
            this.this$0.btnVerifyAndActive.setVisibility(View.VISIBLE);
            this.this$0.cvProgressBar.setVisibility(View.GONE);
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public void onFailure(Call<ResponseModel> call, Throwable throwable) {
        this.this$0.btnVerifyAndActive.setVisibility(View.VISIBLE);
        this.this$0.cvProgressBar.setVisibility(View.GONE);
    }
}
