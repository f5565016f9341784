package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's {@code io.realm.Realm}, which can't run on a JVM (it needs an Android-only
 * native library and a bytecode transformer). It holds only the members the app calls.
 *
 * <p>All instances share one process-wide in-memory store: a map from model class to the list of
 * stored objects, in insertion order. Access to it is synchronized on {@link #STORE}, so instances
 * may be used from any thread. Objects are stored as given, not copied. Transactions only mark
 * bounds: every write takes effect at once, and nothing is rolled back. {@link #close()} does
 * nothing to the store.
 */
public class Realm {

    /** The one store, shared by every instance; also the lock for all access to it. */
    static final Map<Class<?>, List<RealmObject>> STORE = new LinkedHashMap<>();

    /** Kept as given; the store is the same whatever the configuration. */
    private static RealmConfiguration defaultConfiguration;

    private boolean inTransaction;

    private Realm() {
    }

    /** Real Realm loads its native library here; the stand-in needs nothing. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** A new handle on the shared store. */
    public static synchronized Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
    }

    /**
     * Stores the object, replacing the stored object of the same class whose {@code @PrimaryKey}
     * field equals this one's (at the same position). An object whose class has no primary key is
     * appended. Returns the stored object, which is the one given.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKey(object.getClass());
        cascade(object);
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(object.getClass());
            if (rows == null) {
                rows = new ArrayList<>();
                STORE.put(object.getClass(), rows);
            }
            if (key != null) {
                Object id = read(key, object);
                for (int i = 0; i < rows.size(); i++) {
                    if (RealmQuery.sameValue(read(key, rows.get(i)), id)) {
                        rows.set(i, object);
                        return object;
                    }
                }
            }
            rows.add(object);
            return object;
        }
    }

    /** Like Realm, stores the linked objects too (those with a primary key, upserted by it). */
    private void cascade(RealmObject object) {
        for (Class<?> c = object.getClass(); c != RealmObject.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (RealmObject.class.isAssignableFrom(field.getType()) && primaryKey(field.getType()) != null) {
                    field.setAccessible(true);
                    RealmObject linked = (RealmObject) read(field, object);
                    if (linked != null) {
                        copyToRealmOrUpdate(linked);
                    }
                }
            }
        }
    }

    /** Empties the whole store (every class). */
    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    /** Releases this handle; the shared store is untouched. */
    public void close() {
        inTransaction = false;
    }

    /** Removes the object (by identity) from the store; false when it is not stored. */
    static boolean remove(RealmObject object) {
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(object.getClass());
            if (rows != null) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == object) {
                        rows.remove(i);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** A snapshot of the stored objects of exactly this class. */
    static <E> List<E> snapshot(Class<E> clazz) {
        synchronized (STORE) {
            List<E> copy = new ArrayList<>();
            List<RealmObject> rows = STORE.get(clazz);
            if (rows != null) {
                for (RealmObject row : rows) {
                    copy.add(clazz.cast(row));
                }
            }
            return copy;
        }
    }

    /** The field annotated {@code @PrimaryKey} in the class or a superclass, or null. */
    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** The named field of the class or a superclass. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException(
                "Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
