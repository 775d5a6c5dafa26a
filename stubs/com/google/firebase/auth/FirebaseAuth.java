// Stand-in for the sign-in service, which is not rebuilt here. The app has no sign-in screen,
// so one local user is signed in. As in the real service, a listener is called once when added.
package com.google.firebase.auth;

import android.support.annotation.NonNull;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private final FirebaseUser currentUser = new FirebaseUser("local-user");

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth);
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Never null, unlike the service when signed out.
     */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
    }
}
