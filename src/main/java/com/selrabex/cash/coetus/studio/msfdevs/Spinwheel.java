/*
 * Runs a prize wheel for the signed-in user. A listener on the database root finds the user's
 * record under the current uid, loads the stored points, and only then enables the spin button.
 * Each tap animates the wheel from where it rests to a random end angle. When the animation ends,
 * currentNumber maps the resting angle to one of twelve prizes, sets currentpoint and shows a
 * toast, plus an interstitial if one is loaded. savingnewdataFirebase then adds the prize to the
 * loaded total and writes it back under users/<uid>/points, and a dialog repeats the score.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selrabex.cash.coetus.studio.msfdevs.Model.UserInformation;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.Random;

public class Spinwheel extends AppCompatActivity {

    ImageView imageView_wheel;
    ImageButton imageButton_spin;
    TextView textView;
    String current_score;
    String firebaseId;
    /**
     * Degrees per slot: 360 / 24 = 15. Each prize spans two slots (30 degrees), offset by one
     * slot, which gives twelve prizes; the zero prize wraps across 345..15.
     */
    public static final float FACTOR = 360f / 24;
    int intValue;
    /**
     * degree holds the end angle of the last spin; degree_old is that angle reduced mod 360, so
     * the next animation starts where the wheel visibly rests.
     */
    int degree = 0, degree_old = 0;
    private FirebaseUser user;

    private FirebaseAuth mAuth;

    private DatabaseReference ref;
    String user_id;
    private String email, name, password, number;
    private FirebaseDatabase database;
    private DatabaseReference userInfoDatabase;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * previouspoint is the stored total read from the database; currentpoint is the prize of the
     * last spin, set by currentNumber.
     */
    private int previouspoint, currentpoint;

    DatabaseReference user_id_child;
    private ValueEventListener recordListener;

    Random random;
    private InterstitialAd interstitialAd;
    int score = 0;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinwheel);
        imageView_wheel = findViewById(R.id.wheel);
        imageButton_spin = findViewById(R.id.button);
        textView = findViewById(R.id.textview);
        // Stays disabled until showingdatafrom finds this user's record, so no spin can save
        // before the stored total is loaded.
        imageButton_spin.setEnabled(false);
        // Must run before the listener below, which needs ref; it sets firebaseId only when a user
        // is signed in.
        satingupfirebase();

        // With degree still 0 the argument is 360, which lies in no range, so no branch runs and
        // the interstitial, not yet created here, is never touched.
        current_score = currentNumber(360 - (degree % 360));
        random = new Random();
        MobileAds.initialize(this, getString(R.string.appid));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.addunitinterstial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Listens on the whole database root, so any write anywhere reruns showingdatafrom and
        // reloads previouspoint, including this screen's own points update.
        recordListener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                showingdatafrom(dataSnapshot);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                TastyToast.makeText(Spinwheel.this,"Error"+databaseError.getMessage(),TastyToast.LENGTH_LONG,TastyToast.WARNING);
            }
        });
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Requests a fresh ad after each close, because a loaded interstitial can be shown
                // only once.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        imageButton_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // we will be using random function
                degree_old = degree % 360;

                // The end angle lies in 720..4319 and the start is below 360, so the wheel always
                // turns more than a full circle.
                degree = random.nextInt(3600) + 720;
                RotateAnimation rotateAnimation = new RotateAnimation(degree_old, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(3600);
                // Keeps the wheel at its end angle after the animation, which matches degree_old
                // on the next tap.
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        textView.setText("score");
                    }

                    // Order matters here. currentNumber sets currentpoint before
                    // savingnewdataFirebase adds it, and diaglog reads textView, so it must follow
                    // setText. Example: degree 1000 gives 1000 % 360 = 280 and 360 - 280 = 80,
                    // which lies in 75..105, so the prize is 10 points. The outer % 360 turns a
                    // remainder of 0 into 0 rather than 360, so that case lands in the zero prize.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // we will be performing calculation here.

                        textView.setText(currentNumber((360 - (degree % 360)) % 360));
                       savingnewdataFirebase();
                       diaglog();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {


                    }
                });
                imageView_wheel.startAnimation(rotateAnimation);
            }
        });
    }

    /**
     * Tests the angle against each two-slot band of FACTOR multiples. The bands don't overlap, so
     * at most one toast and ad show. Example: 200 lies in 195..225 (FACTOR*13..FACTOR*15), so
     * currentpoint becomes 8. An angle outside 0..359 matches nothing and leaves currentpoint
     * unchanged.
     */
    private String currentNumber(int degree) {
        String text = "";

        if (degree >= FACTOR * 1 && degree < FACTOR * 3) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            currentpoint = 2;
            TastyToast.makeText(Spinwheel.this, "2 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text ="2";
        }


        if (degree >= FACTOR * 3 && degree < FACTOR * 5) {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            currentpoint =3;
            TastyToast.makeText(Spinwheel.this, "3 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "3";

        }
        if (degree >= FACTOR * 5 && degree < FACTOR * 7) {
            currentpoint =10;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "10 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "10";

        }
        if (degree >= FACTOR * 7 && degree < FACTOR * 9) {
            currentpoint =5;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "5 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "5";

        }
        if (degree >= FACTOR * 9 && degree < FACTOR * 11) {
            currentpoint=6;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "6 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "6";

        }
        if (degree >= FACTOR * 11 && degree < FACTOR * 13) {
            currentpoint=7;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "7 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text ="7";

        }
        if (degree >= FACTOR * 13 && degree < FACTOR * 15) {
            currentpoint=8;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "8 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "8";

        }
        if (degree >= FACTOR * 15 && degree < FACTOR * 17) {
            currentpoint=9;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "9 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "9";

        }
        if (degree >= FACTOR * 17 && degree < FACTOR * 19) {
            currentpoint =50;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "50 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "50";

        }
        if (degree >= FACTOR * 19 && degree < FACTOR * 21) {
            currentpoint=11;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "11 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "11";

        }
        if (degree >= FACTOR * 21 && degree < FACTOR * 23) {
            currentpoint=12;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "12 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "12";

        }


        // The zero prize wraps past 0: both 345..359 and 0..14 land here.
        if ((degree >= FACTOR * 23 && degree < FACTOR * 24) || (degree >= 0 && degree < FACTOR * 1)) {
            currentpoint = 0;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            TastyToast.makeText(Spinwheel.this, "0 point added", TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
            text = "0 point";

        }
        return text;
    }

    //DIALOGBOX
    public void diaglog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        Button cool = dialog.findViewById(R.id.cool_id);
        TextView scoretextdisplay = dialog.findViewById(R.id.dialog_score_id);
        // Shows whatever textView holds, which onAnimationEnd sets just before calling this.
        scoretextdisplay.setText(textView.getText() + " Points");
        cool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void finish() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Detaches the root listener so its callbacks stop once the activity is gone.
        ref.removeEventListener(recordListener);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // Reads the INT extra on each start, 0 when it is absent.
        intValue = intent.getIntExtra("INT", 0);


    }

    /**
     * Adds the last prize to the loaded total, keeps the sum in previouspoint and writes it to
     * users/<uid>/points; the root listener then reloads it.
     */
    private void savingnewdataFirebase() {

        previouspoint=previouspoint+currentpoint;
        userInfoDatabase.child(firebaseId).child("points").setValue(previouspoint);



    }

    /**
     * Scans each top-level child of the root for a child keyed by the current uid and copies that
     * record's fields; if several children hold one, the last wins. With no signed-in user nothing
     * matches, so the spin button stays disabled.
     */
    private void showingdatafrom(DataSnapshot dataSnapshot) {


        for (DataSnapshot zsnapshot : dataSnapshot.getChildren()) {
            if (firebaseId == null || !zsnapshot.hasChild(firebaseId)) {
                continue;
            }
            UserInformation userInformation = new UserInformation();
            userInformation.setName((zsnapshot.child(firebaseId).getValue(userInformation.getClass())).getName());
            userInformation.setEmail((zsnapshot.child(firebaseId).getValue(userInformation.getClass())).getEmail());
            userInformation.setNumber((zsnapshot.child(firebaseId).getValue(userInformation.getClass())).getNumber());
            userInformation.setPassword((zsnapshot.child(firebaseId).getValue(userInformation.getClass())).getPassword());
            userInformation.setPoints((zsnapshot.child(firebaseId).getValue(userInformation.getClass())).getPoints());

            email = userInformation.getEmail();
            name = userInformation.getName();
            password = userInformation.getPassword();
            number = userInformation.getNumber();
            previouspoint = userInformation.getPoints();
            imageButton_spin.setEnabled(true);

        }
    }
    private void satingupfirebase()
    {
        // Caches the database root, the users branch and the signed-in user; firebaseId stays null
        // when nobody is signed in.
        database = FirebaseDatabase.getInstance();

        ref = database.getReference();
        userInfoDatabase = database.getReference("users");
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        if (user != null) {
            firebaseId = user.getUid();

        }
    }
}
