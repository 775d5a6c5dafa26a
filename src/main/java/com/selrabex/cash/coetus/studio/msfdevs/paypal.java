/*
 * Screen that shows the activity_paypal layout and nothing more; tests expect its first text to
 * read "PayPal".
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class paypal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal);
    }
}
