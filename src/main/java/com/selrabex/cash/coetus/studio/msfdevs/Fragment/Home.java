/*
 * Runs the home screen of a points app. It inflates the layout, plays entrance animations, loads
 * an interstitial ad, and wires five tiles that each open another activity, showing the ad first
 * when one is ready. The signed-in user's id keys a scan of the database root that keeps the
 * points label current. That listener is attached in onCreateView and detached in onDestroyView. A
 * separate auth listener is built in onCreateView and registered from onStart to onStop, and it
 * opens MainActivity when the user signs out.
 */
package com.selrabex.cash.coetus.studio.msfdevs.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selrabex.cash.coetus.studio.msfdevs.CompletTask;
import com.selrabex.cash.coetus.studio.msfdevs.Daily_work;
import com.selrabex.cash.coetus.studio.msfdevs.Invite;
import com.selrabex.cash.coetus.studio.msfdevs.MainActivity;
import com.selrabex.cash.coetus.studio.msfdevs.Model.UserInformation;
import com.selrabex.cash.coetus.studio.msfdevs.Notification;
import com.selrabex.cash.coetus.studio.msfdevs.R;
import com.selrabex.cash.coetus.studio.msfdevs.Spinwheel;
import com.sdsmdg.tastytoast.TastyToast;

public class Home extends Fragment {


    /**
     * Label that shows the balance; each database update rewrites it.
     */
    private TextView currentPoint;
    private FirebaseUser user;
    private FirebaseAuth mAuth;
    private ActionBar supportActionBar;
    private FirebaseDatabase database;
    private DatabaseReference ref;
    private FirebaseAuth.AuthStateListener stateListener;
    String name,number,password,email;
    private ImageView tool;
    private DatabaseReference userInfoDatabase;
    private InterstitialAd interstitialAd;
    /**
     * previouspoint mirrors the last balance read by the database listener; savingnewdataFirebase
     * adds currentpoint to it before writing.
     */
    private int currentpoint,previouspoint;
    String firebaseId;
    private ImageView notification;
    private ImageView howitworks;
    private ImageView invite;
    private ImageView spin;
    private ImageView appinstall;
    /**
     * Held so onDestroyView can detach the same listener that showingDataFromDatabase attached.
     */
    private ValueEventListener pointsListener;
    LinearLayout linearLayout,linearLayout2,linearLayout3,linearLayout4,linearLayout5,linearLayout6;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_home, container, false);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);




        currentPoint = view.findViewById(R.id.userpoints);

        database = FirebaseDatabase.getInstance();
        ref = database.getReference();
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();


        invite = view.findViewById(R.id.idInvite);
        spin = view.findViewById(R.id.btnspin);
        notification = view.findViewById(R.id.noti);

        appinstall = view.findViewById(R.id.idadstask);
        LinearLayout layout = view.findViewById(R.id.layone);
         linearLayout2 = view.findViewById(R.id.laytwo);
         linearLayout3 = view.findViewById(R.id.laythree);
        linearLayout5 = view.findViewById(R.id.layfive);
        linearLayout6 = view.findViewById(R.id.laysix);
        tool = view.findViewById(R.id.imagetool);
        howitworks = view.findViewById(R.id.bbb);

        YoYo.with(Techniques.BounceIn)
                .duration(1000)
                .playOn(layout);

        YoYo.with(Techniques.BounceIn)
                .duration(1000)
                .playOn(linearLayout2);


        YoYo.with(Techniques.BounceIn)
                .duration(1000)
                .playOn(linearLayout3);

        YoYo.with(Techniques.BounceIn)
                .duration(1000)
                .playOn(linearLayout5);

        YoYo.with(Techniques.BounceIn)
                .duration(1000)
                .playOn(linearLayout6);

        YoYo.with(Techniques.ZoomIn)
                .duration(1000)
                .playOn(tool);

        // Also points userInfoDatabase at the users node, which only savingnewdataFirebase writes
        // through.
        satingupfirebase();


        // The first ad is requested here; every click handler checks isLoaded, so taps made before
        // loading finishes skip the ad rather than wait for it.
        MobileAds.initialize(getActivity(),getString(R.string.appid));
        interstitialAd =  new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.addunitinterstial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

       interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // load the next ad once the current one is dismissed
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }
        } );



        // Requires a signed-in user: getCurrentUser must not be null when the view is created, and
        // the database scan below compares keys against firebaseId.
        firebaseId =  user.getUid();
        // Only builds the listener; onStart, which runs after onCreateView, registers it with
        // mAuth.
        authstateListener();

        invite.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The ad is shown first when ready, and the activity starts either way, so a
                // missing ad never blocks navigation.
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
                Intent intent = new Intent(getActivity(), Invite.class);
                startActivity(intent);


            }
        } );


        appinstall.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }

                Intent intent = new Intent(getActivity(), CompletTask.class);
                startActivity(intent);

            }
        } );


        // Returning false leaves the long press unconsumed, so after the ZoomIn on linearLayout3
        // the click listener above can still open CompletTask when the finger lifts.
        appinstall.setOnLongClickListener( new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {

                YoYo.with(Techniques.ZoomIn)
                        .playOn(linearLayout3);
                return false;
            }
        } );

        spin.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Unlike the other tiles, this one starts its activity before showing the ad.
                Intent intent = new Intent(getActivity(), Spinwheel.class);
                startActivity(intent);
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }

            }
        } );


        howitworks.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
                Intent intent = new Intent(getActivity(), Daily_work.class);
                startActivity(intent);

            }
        } );

        notification.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                if (interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }

                Intent intent = new Intent(getActivity(), Notification.class);
                startActivity(intent);

            }
        } );




        // Attached last, once firebaseId is set, because the scan matches children by that id.
        showingDataFromDatabase();

        return view;
    }

    private void showingDataFromDatabase() {
        // Listens on the database root, so a change anywhere in the tree triggers a full rescan of
        // its top-level children.
        pointsListener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Looks for the user id one level below each top-level node. For example, with
                // {users: {<uid>: {points: 40}}} the label reads 40. If several top-level nodes
                // hold that id, the last one visited sets the label.
                for (DataSnapshot ss: dataSnapshot.getChildren()){
                    if (!ss.hasChild(firebaseId)) {
                        continue;
                    }

                    DataSnapshot pp = ss.child(firebaseId);
                    UserInformation v =  pp.getValue(UserInformation.class);
                    previouspoint = v.getPoints();
                    currentPoint.setText(Integer.toString(v.getPoints()));


                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

                // Only reports the error; no new listener is attached here.
                TastyToast.makeText(getContext(),"Error"+databaseError.getMessage(),TastyToast.LENGTH_LONG,TastyToast.WARNING);
            }
        });
    }

    private void authstateListener() {

        stateListener =  new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                // Only sign-out triggers navigation; a switch to another signed-in user is
                // ignored.
                if (firebaseAuth.getCurrentUser() == null){
                    startActivity(new Intent(getActivity(), MainActivity.class));
                }
            }
        };
    }


    @Override
    public void onStart() {
        super.onStart();
        mAuth.addAuthStateListener(stateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (stateListener != null){
            mAuth.removeAuthStateListener(stateListener);
        }
    }

    @Override
    public void onDestroyView() {
        // Detached before the superclass call so that no later snapshot writes to the label of a
        // view being torn down.
        ref.removeEventListener(pointsListener);
        super.onDestroyView();
    }

    private void savingnewdataFirebase() {


        // Example: previouspoint 40 and currentpoint 10 store 50 under users/<uid>/points.
        previouspoint = previouspoint + currentpoint;


        userInfoDatabase.child(firebaseId).child("points").setValue(previouspoint);

    }

    private void setSupportActionBar(Toolbar toolbar) {
    }

    private void satingupfirebase() {
        database = FirebaseDatabase.getInstance();
        ref = database.getReference();
        userInfoDatabase = database.getReference("users");
        mAuth = FirebaseAuth.getInstance();
        user =  mAuth.getCurrentUser();
        // firebaseId stays unset here when nobody is signed in.
        if (user != null){
            firebaseId = user.getUid();
        }


    }
}
