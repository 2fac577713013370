// Stand-in for a document reference of com.google.firebase:firebase-firestore: the app only receives it.
package com.google.firebase.firestore;

public class DocumentReference {

    DocumentReference() {
    }
}
