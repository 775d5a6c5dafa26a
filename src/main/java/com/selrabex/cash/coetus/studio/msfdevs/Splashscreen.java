/*
 * Plays the splash logo and text animations, then opens MainActivity after SPLASH_TIME_OUT
 * milliseconds and finishes itself. Meanwhile it prepares Firebase and a rewarded video ad, and a
 * root listener loads the signed-in user's stored points. onRewarded adds five points to that
 * total and writes it under users/<uid>/points. The lifecycle callbacks pass resume, pause and
 * destroy on to the ad and remove the listener on destroy.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selrabex.cash.coetus.studio.msfdevs.Model.UserInformation;

public class Splashscreen extends AppCompatActivity implements RewardedVideoAdListener {
    Animation splacego, spt,sptt;
    ImageView ivsplace;
    /**
     * Delay in milliseconds before the handler below switches to MainActivity.
     */
    private static int SPLASH_TIME_OUT = 1200;
    TextView textView,textView2;

    private FirebaseUser user;

    private FirebaseAuth mAuth;

    private DatabaseReference ref;
    private String email, name, password, number;
    private FirebaseDatabase database;
    private DatabaseReference userInfoDatabase;
    String firebaseId;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * previouspoint holds the total read by showingdatafrom; currentpoint is the reward amount
     * added when saving.
     */
    private int previouspoint, currentpoint;
    Button button;
    private ValueEventListener recordListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        ivsplace = findViewById(R.id.splaclogo);
        splacego = AnimationUtils.loadAnimation(this, R.anim.splacego);
        ivsplace.startAnimation(splacego);
        textView=findViewById(R.id.textsp);


        spt =AnimationUtils.loadAnimation(this,R.anim.sptextone);
       textView.startAnimation(spt);

        // Runs before the listener is attached, because it sets ref.
        satingupfirebase();
        MobileAds.initialize(this, getString(R.string.appid));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // This activity receives every rewarded video callback, but only onRewarded acts on one.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // A root listener, so writes anywhere rerun showingdatafrom and refresh previouspoint;
        // errors are ignored.
        recordListener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                showingdatafrom(dataSnapshot);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The Handler uses the main thread's looper and posts the switch after 1200 ms. finish()
        // removes the splash from the back stack, so Back doesn't return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(Splashscreen.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_TIME_OUT);

    }

    private void savingnewdataFirebase() {

        // Adds currentpoint to the loaded total, keeps the sum locally and writes it to
        // users/<uid>/points.
        previouspoint=previouspoint+currentpoint;
        userInfoDatabase.child(firebaseId).child("points").setValue(previouspoint);



    }

    private void showingdatafrom(DataSnapshot dataSnapshot) {


        // Copies the record keyed by the current uid from any top-level child that holds one; with
        // no signed-in user nothing is read.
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

        }
    }
    private void satingupfirebase()
    {
        database = FirebaseDatabase.getInstance();

        ref = database.getReference();
        userInfoDatabase = database.getReference("users");
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        if (user != null) {
            firebaseId = user.getUid();

        }
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getString(R.string.rewardvideo), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Each granted reward is worth five points and is saved at once.
        currentpoint=5;
        savingnewdataFirebase();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onResume() {
        // Resume and pause are forwarded so the ad follows the activity's lifecycle.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the ad and detaches the root listener so neither calls back after destroy.
        mRewardedVideoAd.destroy(this);
        ref.removeEventListener(recordListener);
        super.onDestroy();
    }
}
