/*
 * Robolectric tests of the Spinwheel screen that make each spin repeatable. The wheel's random
 * field is swapped for one that returns a chosen draw, and the stop animation is then allowed to
 * run out. The tests check the points added to the user record, the reward dialog, the draws at
 * which the shown sector changes, the disabled button before the record arrives, and that
 * finishing the screen starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import static com.selrabex.cash.coetus.studio.msfdevs.Records.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.selrabex.cash.coetus.studio.msfdevs.Model.UserInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SpinwheelTest {

    // Spins the wheel to random.nextInt(3600) = draw, lets it stop, and gives the text that it shows.
    private static String spin(Spinwheel wheel, final int draw) {
        // Every nextInt call returns draw, whatever its bound, so any other random choice the
        // wheel makes gets the same number.
        wheel.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return draw;
            }
        };
        wheel.findViewById(R.id.button).performClick();
        // Four seconds of looper time let the spin stop and its result be shown and saved.
        idle(4000);
        return ((TextView) wheel.findViewById(R.id.textview)).getText().toString();
    }

    @Test
    public void spinAddsTheSectorsPointsAndShowsThemUntilCool() {
        Records.seed(100);
        ActivityController<Spinwheel> opening = Robolectric.buildActivity(Spinwheel.class).create();
        // the wheel waits for the record before it spins
        assertFalse(opening.get().findViewById(R.id.button).isEnabled());
        Spinwheel wheel = opening.start().resume().visible().get();
        idle(0);
        // Draw 90 stops at 360 - (90 + 720) % 360 = 270 degrees, in the 50 sector, so the points
        // become 100 + 50 = 150.
        assertEquals("50", spin(wheel, 90));
        assertEquals(150, Records.read(Records.user(), UserInformation.class).getPoints());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("50 Points", ((TextView) dialog.findViewById(R.id.dialog_score_id)).getText().toString());
        dialog.findViewById(R.id.cool_id).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sectorsChangeAtTheirEdges() {
        Spinwheel wheel = Robolectric.setupActivity(Spinwheel.class);
        idle(0);
        // the wheel stops at 360 - (draw + 720) % 360 degrees
        assertEquals("2", spin(wheel, 345));
        assertEquals("0 point", spin(wheel, 346));
        // 16 stops at 344 degrees, which gives 12; 15 stops at 345 degrees, which gives 0. The
        // zero sector's edges therefore lie between 14 and 15 degrees and between 344 and 345
        // degrees.
        assertEquals("12", spin(wheel, 16));
        assertEquals("0 point", spin(wheel, 15));
    }

    @Test
    public void finishReturnsToMainActivity() {
        Spinwheel wheel = Robolectric.setupActivity(Spinwheel.class);
        wheel.finish();
        Intent intent = shadowOf(wheel).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The flag is checked by masking, since the intent may carry other flags as well.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
