/*
 * Shows a full-width exit dialog on a transparent window background, locked to portrait where
 * allowed, and closes the activity only when the close icon is tapped while online.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;

import java.util.Objects;

public class DialogActivity extends AppCompatActivity {

    //region Method
    private void showDialog() {
        // The dialog ignores back presses and outside touches, so the close icon is the only way
        // out.
        Dialog dialog = new Dialog(DialogActivity.this);
        dialog.setContentView(R.layout.item_exit_screen);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.ivClose).setOnClickListener(v -> {
            // While offline the tap is ignored and the dialog stays up.
            boolean isOnline = AppUtil.isOnline(DialogActivity.this);
            if (isOnline) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
    // endregion

    //region Activity Overrides Method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The portrait lock is skipped on API level 26 (Android O), and any exception from the
            // request is swallowed so the dialog still appears.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ignored) {

        }
        showDialog();
    }
    // endregion
}
