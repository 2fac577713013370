// Stand-in for a collection of com.google.firebase:firebase-firestore: documents kept in memory under
// generated ids, read back in id order; the calls return completed Tasks whose listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CollectionReference {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final TreeMap<String, Map<String, Object>> documents;

    CollectionReference(TreeMap<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        documents.put(id.toString(), new HashMap<>(data));
        return Tasks.forResult(new DocumentReference());
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> snapshots = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet())
            snapshots.add(new QueryDocumentSnapshot(document.getKey(), new HashMap<>(document.getValue())));
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }
}
