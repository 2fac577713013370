// Stand-in for the settings of com.google.firebase:firebase-firestore: the in-process store keeps no
// device cache, so there is no persistence to turn off.
package com.google.firebase.firestore;

public class FirebaseFirestoreSettings {

    public static class Builder {

        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
