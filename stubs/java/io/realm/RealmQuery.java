package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's {@code io.realm.RealmQuery} (Realm can't run on a JVM), holding only the
 * members the app calls. Conditions are kept and applied when the query runs: each reads the
 * named field (walking superclasses) of every stored object of the class. Numbers compare by
 * value, so a Long, long, Integer or int argument matches an int or Long field holding the same
 * number.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    /** The stored objects that meet every condition, in stored order, as a snapshot. */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E row : Realm.snapshot(clazz)) {
            if (matches(row)) {
                matches.add(row);
            }
        }
        return new RealmResults<>(matches);
    }

    /** The first stored object that meets every condition, or null. */
    public E findFirst() {
        for (E row : Realm.snapshot(clazz)) {
            if (matches(row)) {
                return row;
            }
        }
        return null;
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    private boolean matches(E row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!sameValue(Realm.read(fields.get(i), row), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Equality where numbers compare by value whatever their boxed type. */
    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Orders values of one field: null first, numbers by value, otherwise natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
