/*
 * Robolectric tests of the payout form in the Payment_frag fragment, reached through the main
 * screen's switcher. A valid request must be stored under the user's uid, subtract its amount from
 * the user record while keeping the other fields, update the balance field, and save the amount in
 * default shared preferences under "label". Each invalid input must be refused with its own toast
 * and leave the points unchanged.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import static com.selrabex.cash.coetus.studio.msfdevs.Records.idle;
import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.selrabex.cash.coetus.studio.msfdevs.Model.UserInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    // Opens Payment on the main screen for a user with this balance.
    private static MainActivity payment(int balance) {
        // The record is seeded before the activity starts, so the fragment's first read already
        // sees this balance.
        Records.seed(balance);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.switcher).performClick();
        idle(0);
        return main;
    }

    /**
     * Fills both fields, submits, runs the posted work with idle(0), and returns the text of the
     * latest toast.
     */
    private static String request(MainActivity main, String paytm, String amount) {
        ((EditText) main.findViewById(R.id.idpaytm)).setText(paytm);
        ((EditText) main.findViewById(R.id.idpoint)).setText(amount);
        main.findViewById(R.id.idgetpay).performClick();
        idle(0);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void validRequestIsStoredAndTakenFromTheBalance() {
        MainActivity main = payment(3000);
        TextView balance = main.findViewById(R.id.userpoints);
        assertEquals("3000", balance.getText().toString());
        assertEquals("Payment Request Sent!", request(main, "9876543210", "500"));

        // The request is read as a plain Map, so the check goes by the stored field names.
        Map<?, ?> stored = Records.read(FirebaseDatabase.getInstance().getReference("users").child("(1)RequastPayment")
                .child(FirebaseAuth.getInstance().getCurrentUser().getUid()), Map.class);
        assertEquals("500", stored.get("amount"));
        assertEquals("9876543210", stored.get("paytmNumber"));
        // Name and password still match the seed, which shows that only the points changed (3000 -
        // 500 = 2500) and the record was not replaced with other data.
        UserInformation record = Records.read(Records.user(), UserInformation.class);
        assertEquals(2500, record.getPoints());
        assertEquals("Ann", record.getName());
        assertEquals("secret", record.getPassword());
        assertEquals("2500", balance.getText().toString());
        assertEquals("500", PreferenceManager.getDefaultSharedPreferences(main).getString("label", null));
    }

    @Test
    public void eachCheckRefusesWithItsToast() {
        // 2499 is one point under the 2500 that the toast names, even though both fields are
        // filled.
        assertEquals("your Balance Less than 2500", request(payment(2499), "9876543210", "100"));
        MainActivity main = payment(3000);
        assertEquals("Fill the Fields First", request(main, "", "100"));
        assertEquals("Fill the Fields First", request(main, "9876543210", ""));
        // 0 and 3001 lie just outside the range 1 to 3000; 99999999999 is beyond int range and
        // must still give the range toast.
        assertEquals("Enter an amount between 1 and your balance", request(main, "9876543210", "0"));
        assertEquals("Enter an amount between 1 and your balance", request(main, "9876543210", "3001"));
        assertEquals("Enter an amount between 1 and your balance", request(main, "9876543210", "99999999999"));
        // After every refusal, the record still holds the seeded 3000.
        assertEquals(3000, Records.read(Records.user(), UserInformation.class).getPoints());
    }
}
