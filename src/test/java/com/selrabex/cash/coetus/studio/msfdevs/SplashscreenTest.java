/*
 * Robolectric tests of the splash screen. It must start nothing at once, start MainActivity and be
 * finishing after 1200 ms of looper time, and add 5 points to the user record on a rewarded-video
 * reward while keeping the record's other fields.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import static com.selrabex.cash.coetus.studio.msfdevs.Records.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.database.FirebaseDatabase;
import com.selrabex.cash.coetus.studio.msfdevs.Model.UserInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

    @Test
    public void opensMainActivityAfterTheSplashTime() {
        // notices is set here and cleared at the end because the stub tree is shared by every test
        // in the process.
        FirebaseDatabase.getInstance().getReference("notices").setValue("Welcome");
        Splashscreen splash = Robolectric.setupActivity(Splashscreen.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1200);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        FirebaseDatabase.getInstance().getReference("notices").setValue(null);
    }

    @Test
    public void rewardedVideoAddsFivePoints() {
        Records.seed(100);
        Splashscreen splash = Robolectric.setupActivity(Splashscreen.class);
        // idle(0) delivers the seeded 100-point record before the reward arrives.
        idle(0);
        // onRewarded is called directly because the ads stub never rewards its listener; the
        // points become 100 + 5 = 105.
        splash.onRewarded(null);
        UserInformation record = Records.read(Records.user(), UserInformation.class);
        assertEquals(105, record.getPoints());
        assertEquals("Ann", record.getName());
    }
}
