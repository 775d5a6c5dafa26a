/*
 * Helpers that point at the signed-in user's node, write a fixed user record there, read any node
 * back, and advance the main looper's clock. The database stub delivers changes by posting to the
 * main thread, so seed and read both idle the looper; this lets the write's deliveries and the
 * read's snapshot arrive before they return.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.selrabex.cash.coetus.studio.msfdevs.Model.UserInformation;

import java.time.Duration;

/** The signed-in user's nodes in the database, and the main thread's clock, for the tests. */
class Records {

    static DatabaseReference user() {
        return FirebaseDatabase.getInstance().getReference("users").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
    }

    static void seed(int points) {
        user().setValue(new UserInformation("ann@example.com", "Ann", "5550100", "secret", points));
        idle(0);
    }

    static <T> T read(DatabaseReference ref, Class<T> type) {
        // A one-element array is used because the anonymous listener can write only through a
        // final local.
        final DataSnapshot[] last = new DataSnapshot[1];
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                last[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle(0);
        // last[0] holds the snapshot delivered by idle(0); when the path has no data, the stub's
        // getValue gives null.
        return last[0].getValue(type);
    }

    static void idle(long millis) {
        // idleFor runs every task that comes due within that span of looper time, including tasks
        // posted with a delay up to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
