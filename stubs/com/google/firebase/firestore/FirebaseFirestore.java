// Stand-in for the cloud database client of com.google.firebase:firebase-firestore, which no registry serves:
// one in-process document store shared by every getInstance(), with the members that the app calls.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        if (!collections.containsKey(collectionPath))
            collections.put(collectionPath, new TreeMap<String, Map<String, Object>>());
        return new CollectionReference(collections.get(collectionPath));
    }
}
