/*
 * Main screen with one fragment slot that a single button toggles between a Home fragment and a
 * Payment_frag fragment. showingHome records which fragment is in the slot, so each click asks for
 * the other one, and the button's label always names the fragment that is not shown.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.selrabex.cash.coetus.studio.msfdevs.Fragment.Home;
import com.selrabex.cash.coetus.studio.msfdevs.Fragment.Payment_frag;

public class MainActivity extends AppCompatActivity {
    Button switcher;
    boolean showingHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        switcher = findViewById(R.id.switcher);
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(!showingHome);
            }
        });
        // This must run after switcher is found, because show sets the button's text.
        show(true);
    }

    private void show(boolean home) {
        showingHome = home;
        // replace drops the old fragment, so each switch builds a fresh instance and does not
        // restore the previous one.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, home ? new Home() : new Payment_frag())
                .commit();
        switcher.setText(home ? "Payment" : "Home");
    }
}
