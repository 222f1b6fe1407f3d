package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendRule;

/** J1 for a user with a saved session: the launcher fetches the user and goes straight Home. */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void returningUserGoesStraightHome() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartFlowTest.nextStarted(login, HomeActivity.class);
        assertEquals(backend.mobile, SaveData.getMobile(login));
    }
}
