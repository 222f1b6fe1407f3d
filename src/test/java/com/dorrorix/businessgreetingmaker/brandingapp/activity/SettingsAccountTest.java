/*
 * Hosts SettingFragment in a bare AppCompatActivity against the BackendRule server, and checks the
 * premium header text, logout and account deletion. A paid user is set up by letting LoginActivity
 * fetch the user, which stores the premium flag the fragment reads; the free user needs no fetch.
 * Both exits end at LoginActivity, with the saved token empty and the host finishing, and logout
 * also clears the premium flag.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.fragment.SettingFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendRule;

/** The settings tab's premium header, logout and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private static AppCompatActivity host(SettingFragment settings) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when host returns.
        // android.R.id.content is the activity's root container.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        return host;
    }

    @Test
    public void paidUserSeesPremiumTillAndLogsOut() {
        // Marks the rule's user as paid on the server before anything fetches it.
        backend.setPaid(true);
        // The launcher fetches the user (GetUserData) and stores the server's premium flag.
        StartFlowTest.nextStarted(Robolectric.buildActivity(LoginActivity.class).setup().get(), HomeActivity.class);
        // The flag is checked here, before the fragment is created, so the header test below
        // depends on it.
        assertTrue(SaveData.getBoolean(org.robolectric.RuntimeEnvironment.getApplication(), AllConstants.IS_PREMIUM));

        SettingFragment settings = new SettingFragment();
        AppCompatActivity host = host(settings);
        TextView till = settings.requireView().findViewById(R.id.tvPremiumTill);
        // The date after "Premium till " comes from the server data, so only the prefix is
        // checked.
        assertTrue(till.getText().toString().startsWith("Premium till "));

        settings.requireView().findViewById(R.id.btnLogout).performClick();
        // The app's own confirm dialog; its positive layout confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositiveLayout).performClick();
        Await.started(host, LoginActivity.class);
        assertEquals("", SaveData.getToken(host));
        assertFalse(SaveData.getBoolean(host, AllConstants.IS_PREMIUM));
        assertTrue(host.isFinishing());
    }

    @Test
    public void freeUserSeesBuyPremiumAndDeletedAccountLogsOut() {
        SettingFragment settings = new SettingFragment();
        AppCompatActivity host = host(settings);
        assertEquals("Buy Premium", ((TextView) settings.requireView().findViewById(R.id.tvPremiumTill)).getText().toString());

        settings.requireView().findViewById(R.id.llDeleteAccount).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnPositiveLayout).performClick();
        // Deletion asks twice: first the custom dialog, then an AlertDialog whose positive button
        // goes ahead.
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.started(host, LoginActivity.class);
        assertEquals("", SaveData.getToken(host));
        assertTrue(host.isFinishing());
    }
}
