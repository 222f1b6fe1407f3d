/*
 * Blocking update screen: it shows an optional message taken from the "updateMessage" extra. Its
 * button opens the "updateURL" extra with an ACTION_VIEW intent, or shows a toast when that extra
 * is absent. Back does not return to the app; it closes the task and ends the process.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

public class AppHardUpdateActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_hard_update);
        LinearLayout ll_message_view = findViewById(R.id.ll_message_view);
        AppCompatTextView tvMessage = findViewById(R.id.tv_message);

        // Without a message, the whole message container is hidden rather than left empty.
        if (getIntent().getStringExtra("updateMessage") != null) {
            ll_message_view.setVisibility(View.VISIBLE);
            tvMessage.setText(getIntent().getStringExtra("updateMessage"));
        } else {
            ll_message_view.setVisibility(View.GONE);
        }

        findViewById(R.id.btnCheckUpdate).setOnClickListener(v -> {
            if (getIntent().getStringExtra("updateURL") != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("updateURL")));
                startActivity(intent);
            } else {
                Toast.makeText(this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });

        // finishAffinity closes every activity in this task below this one, and System.exit(0)
        // then stops the process, so the next launch starts from scratch.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                finishAffinity();
                System.exit(0);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }

}
