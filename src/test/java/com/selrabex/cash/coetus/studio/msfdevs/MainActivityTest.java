/*
 * Robolectric tests of the main screen, driven by real clicks against the in-memory database stub.
 * They cover the button that swaps Home and Payment_frag and its label, the points field following
 * the user record as it changes, each Home card starting its screen, a long press replaying a
 * card's scale animation, and each small screen's heading. The tests call idle after each action
 * so that posted database deliveries and fragment commits run before the checks.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import static com.selrabex.cash.coetus.studio.msfdevs.Records.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.selrabex.cash.coetus.studio.msfdevs.Fragment.Home;
import com.selrabex.cash.coetus.studio.msfdevs.Fragment.Payment_frag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setupActivity runs the activity through resume; idle(0) then runs the posted first fragment
     * commit and listener deliveries, so Home is in the slot.
     */
    private MainActivity start() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle(0);
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls on the same
     * activity each see only the intent from their own click.
     */
    private static void assertOpens(Activity from, int id, Class<?> screen) {
        from.findViewById(id).performClick();
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void labelledControlSwitchesBetweenHomeAndPayment() {
        MainActivity main = start();
        Button switcher = main.findViewById(R.id.switcher);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof Home);
        assertEquals("Payment", switcher.getText().toString());
        // The label changes at once, but the fragment replacement is only queued; idle(0) runs it
        // before the slot is looked up.
        switcher.performClick();
        idle(0);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof Payment_frag);
        assertEquals("Home", switcher.getText().toString());
        switcher.performClick();
        idle(0);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof Home);
    }

    @Test
    public void homeShowsThePointsAsTheRecordChanges() {
        Records.seed(120);
        // The database stub is one shared tree for the whole process, so notices is set for this
        // test and cleared at its end to leave nothing behind for later tests.
        FirebaseDatabase.getInstance().getReference("notices").setValue("Welcome");
        MainActivity main = start();
        TextView points = main.findViewById(R.id.userpoints);
        assertEquals("120", points.getText().toString());
        // No extra idle is needed here: seed idles by itself, which runs the delivery that updates
        // the field from 120 to 175.
        Records.seed(175);
        assertEquals("175", points.getText().toString());
        FirebaseDatabase.getInstance().getReference("notices").setValue(null);
    }

    @Test
    public void homeCardsOpenTheirScreens() {
        MainActivity main = start();
        assertOpens(main, R.id.idInvite, Invite.class);
        assertOpens(main, R.id.idadstask, CompletTask.class);
        assertOpens(main, R.id.btnspin, Spinwheel.class);
        assertOpens(main, R.id.bbb, Daily_work.class);
        assertOpens(main, R.id.noti, Notification.class);
    }

    @Test
    public void longPressOnTasksReplaysItsCardAnimation() {
        MainActivity main = start();
        // Two seconds of looper time let any animation on the card settle, so scaleX is 1 before
        // the long press.
        idle(2000);
        ViewGroup card = main.findViewById(R.id.laythree);
        assertEquals(1f, card.getScaleX(), 0.001f);
        main.findViewById(R.id.idadstask).performLongClick();
        // The scale is read with no idle after the press, so the replay must already have shrunk
        // the card when performLongClick returns.
        assertTrue(card.getScaleX() < 1f);
    }

    @Test
    public void paypalImageOpensThePaypalScreen() {
        MainActivity main = start();
        // The paypal view is looked up only after switching the slot to the payment fragment.
        main.findViewById(R.id.switcher).performClick();
        idle(0);
        assertOpens(main, R.id.paypal, paypal.class);
    }

    @Test
    public void eachScreenOpensWithItsHeading() {
        // The two arrays pair by index; each screen is built on its own, without MainActivity.
        Class<?>[] screens = {Invite.class, CompletTask.class, Daily_work.class, Notification.class, paypal.class};
        String[] headings = {"Invite", "Complete tasks", "How it works", "Notifications", "PayPal"};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            // The heading is taken as the first child of the root view that the layout places
            // under android.R.id.content.
            ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(headings[i], ((TextView) layout.getChildAt(0)).getText().toString());
        }
    }
}
