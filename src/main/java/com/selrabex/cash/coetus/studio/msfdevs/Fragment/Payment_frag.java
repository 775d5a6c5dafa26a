/*
 * Handles a payout request. The screen shows the user's balance, then files a request and lowers
 * the stored balance by the requested points. A listener on the database root fills the name,
 * email, number and balance fields through showingdatafrom, and the button handler reads those
 * fields. A request needs a balance of at least 2500, both inputs filled, and an amount from 1 up
 * to the balance. On success it is written under users/(1)RequastPayment/<uid>, the typed amount
 * is saved to shared preferences, and the reduced balance is written to users/<uid>/points. Both
 * listeners are detached in onDestroyView.
 */
package com.selrabex.cash.coetus.studio.msfdevs.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selrabex.cash.coetus.studio.msfdevs.Model.RequestPayment;
import com.selrabex.cash.coetus.studio.msfdevs.Model.UserInformation;
import com.selrabex.cash.coetus.studio.msfdevs.R;
import com.selrabex.cash.coetus.studio.msfdevs.paypal;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.DateFormat;
import java.util.Date;

public class Payment_frag extends Fragment {

    private EditText etPaytmNumber;
    private EditText etAmount;
    String numberGT,usernameGT,eamilGT;
    private Button btngetpayment;
    private TextView currentPoint;
    private FirebaseDatabase database;
    private FirebaseAuth mAuth;
    private FirebaseUser user;
    private DatabaseReference requestDatabase;
    String firebaseId;
    String currentDateTime;
    private String email,name,number,password;
    private     DatabaseReference   ref,userdata;
    private     FirebaseAuth.AuthStateListener stateListener;
    private DatabaseReference userInfoDatabase;
    private int currentpoint,previouspoint;
    private ImageView imageView;
    int balanceGT;
    private ValueEventListener userListener, rootListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_payment, container, false);
        etAmount = view.findViewById(R.id.idpoint);
        etPaytmNumber = view.findViewById(R.id.idpaytm);
        btngetpayment = view.findViewById(R.id.idgetpay);
        currentPoint = view.findViewById(R.id.userpoints);
        imageView = view.findViewById(R.id.paypal);


        database = FirebaseDatabase.getInstance();
        userInfoDatabase = database.getReference();
        // Requests are keyed by user id, so a new request replaces that user's earlier one.
        requestDatabase = database.getReference("users").child("(1)RequastPayment");
        ref = database.getReference();
        userdata = database.getReference("users");
        mAuth = FirebaseAuth.getInstance();
        user = mAuth.getCurrentUser();
        firebaseId= user.getUid();


        // userInfoDatabase is the root, so any change in the database reruns showingdatafrom over
        // the whole tree.
        userListener = userInfoDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                showingdatafrom(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        rootListener = ref.addValueEventListener(new ValueEventListener() {


            @Override
            public void onDataChange(DataSnapshot snapshot) {
            }

            @Override
            public void onCancelled(DatabaseError error) {


            }
        });


        imageView.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), paypal.class);
                startActivity(intent);

            }
        } );





        btngetpayment.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {


                String paynumber = etPaytmNumber.getText().toString();
                String amount = etAmount.getText().toString();






                // balanceGT stays zero until the first snapshot arrives, so taps made before then
                // land in the low-balance branch.
                if (balanceGT >= 2500){


                    if (!TextUtils.isEmpty(paynumber) && !TextUtils.isEmpty(amount) ){
                        // Examples with a balance of 2600: "abc" or an overflowing "99999999999"
                        // fails to parse and stays 0, so it is refused. "3000" exceeds the balance
                        // and is refused. "2600" is accepted.
                        int paymentPoint = 0;
                        try {
                            paymentPoint = Integer.parseInt(amount);
                        } catch (NumberFormatException e) {
                            // not a whole number in range: refused below
                        }
                        if (paymentPoint <= 0 || paymentPoint > balanceGT) {
                            TastyToast.makeText(getContext(),"Enter an amount between 1 and your balance",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                            return;
                        }
                        currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
                        // The amount goes in as typed text; previouspoint still holds its value
                        // from before this request's deduction.
                        RequestPayment requestPayment =  new RequestPayment(usernameGT, eamilGT, numberGT, paynumber, amount, currentDateTime, balanceGT,previouspoint);
                        requestDatabase.child(firebaseId).setValue(requestPayment);

                        TastyToast.makeText(getContext(),"Payment Request Sent!",TastyToast.LENGTH_SHORT,TastyToast.SUCCESS);

                        // Example: balance 3000 and amount 500 give 2500. The write then triggers
                        // userListener, which refreshes balanceGT and the label.
                        previouspoint = balanceGT - paymentPoint;
                        // Overwrites the single "label" entry, so only the latest requested amount
                        // is kept.
                        saveStringToPreferences(etAmount.getText());
                        savingnewdataFirebase();


                    }else {
                        TastyToast.makeText(getContext(),"Fill the Fields First",TastyToast.LENGTH_SHORT,TastyToast.ERROR);


                    }

                }else {
                    TastyToast.makeText(getContext(),"your Balance Less than 2500",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                }


            }
        } );


        return  view;

    }

    @Override
    public void onDestroyView() {
        // Both listeners watch the root and are detached together, so no callback updates the
        // views of a destroyed view.
        userInfoDatabase.removeEventListener(userListener);
        ref.removeEventListener(rootListener);
        super.onDestroyView();
    }

    private void saveStringToPreferences(Editable text) {
        String label = String.valueOf(text);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("label", label);
        editor.apply();
    }

    private void savingnewdataFirebase() {

        // currentpoint is private and never assigned in this class, so it stays zero and the
        // stored value equals balance minus amount.
        previouspoint = previouspoint + currentpoint;

        userdata.child(firebaseId).child("points").setValue(previouspoint);


    }

    private void showingdatafrom(DataSnapshot snapshot) {


                        // Matches the user id only one level below each top-level node, e.g.
                        // users/<uid>. The request entry users/(1)RequastPayment/<uid> sits deeper
                        // and is not picked up. If several nodes match, the last one visited wins.
                        for (DataSnapshot ss: snapshot.getChildren()){
                            if (!ss.hasChild(firebaseId)) {
                                continue;
                            }

                            // Each field is copied from its own getValue call on the same child
                            // snapshot.
                            UserInformation informstion_gt = new UserInformation();
                            informstion_gt.setEmail(ss.child(firebaseId).getValue(informstion_gt.getClass()).getEmail());
                            informstion_gt.setName(ss.child(firebaseId).getValue(informstion_gt.getClass()).getName());
                            informstion_gt.setNumber(ss.child(firebaseId).getValue(informstion_gt.getClass()).getNumber());
                            informstion_gt.setPassword(ss.child(firebaseId).getValue(informstion_gt.getClass()).getPassword());
                            informstion_gt.setPoints(ss.child(firebaseId).getValue(informstion_gt.getClass()).getPoints());


                            eamilGT  = informstion_gt.getEmail();
                            usernameGT = informstion_gt.getName();
                            numberGT = informstion_gt.getNumber();
                             balanceGT = informstion_gt.getPoints();
                            // The same value serves as both the displayed balance and the limit
                            // the button handler checks.
                            currentPoint.setText(Integer.toString(balanceGT));


                        }
                    }
}
