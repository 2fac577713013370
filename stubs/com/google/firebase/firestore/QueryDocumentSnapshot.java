// Stand-in for a read document of com.google.firebase:firebase-firestore: its id and stored fields,
// turned into a model through the model's public no-argument constructor and setters.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.util.Map;

public class QueryDocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public <T> T toObject(Class<T> valueType) {
        try {
            T object = valueType.getConstructor().newInstance();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                // Only one-argument setters are used, and values pass unconverted. Firestore's own
                // mapper also fills public fields and converts numbers.
                String setter = "set" + Character.toUpperCase(field.getKey().charAt(0)) + field.getKey().substring(1);
                for (Method method : valueType.getMethods())
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1)
                        method.invoke(object, field.getValue());
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new RuntimeException("Could not deserialize object of class " + valueType.getName(), e);
        }
    }
}
