package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Activity;
import android.view.View;

/**
 * Back arrow of TrimMusicActivity: acts as the system Back, so the screen stops its player and
 * closes without a result.
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
