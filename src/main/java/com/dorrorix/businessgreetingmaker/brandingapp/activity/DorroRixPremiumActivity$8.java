package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Callback for the OTP send request. On a false flag or a transport failure, tvSendOTP is shown
 * again so the code can be requested once more.
 */
public class DorroRixPremiumActivity$8 implements Callback<ResponseModel> {
    public final DorroRixPremiumActivity this$0;

    public DorroRixPremiumActivity$8(DorroRixPremiumActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
        try {
            // A null body or a false flag counts as failure. The "" prefix makes a null message
            // show as "null".
            if (response.body() == null || !response.body().getFlag()) {
                this.this$0.tvSendOTP.setVisibility(View.VISIBLE);
                Toast.makeText(this.this$0.getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            this.this$0.startTimer(this.this$0.etEnterKeyDialog, this.this$0.tvSendOTP, this.this$0.tvOTPTimer);
            Toast.makeText(this.this$0.getApplicationContext(), "Send OTP Successfully", Toast.LENGTH_SHORT).show();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    @Override
    public void onFailure(Call<ResponseModel> call, Throwable throwable) {
        // A transport failure shows no toast and only brings the send button back.
        this.this$0.tvSendOTP.setVisibility(View.VISIBLE);
    }
}
