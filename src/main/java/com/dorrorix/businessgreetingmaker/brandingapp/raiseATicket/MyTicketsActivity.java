/*
 * Sets the toolbar title and back button, then puts MyTicketsFragment for all tickets into the
 * container.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;

/**
 * The user's tickets: hosts MyTicketsFragment with every ticket (type 0), open and closed alike.
 */
public class MyTicketsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tickets);
        ((AppCompatTextView) findViewById(R.id.tb_title)).setText(R.string.my_tickets);
        findViewById(R.id.bt_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // After recreation the fragment manager restores the fragment itself; replacing it again
        // would throw away the restored instance and its state for a fresh one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.ticketsContainer, MyTicketsFragment.newInstance(0)).commit();
        }
    }
}
