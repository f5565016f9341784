package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm's {@code io.realm.RealmResults} (Realm can't run on a JVM), holding only the
 * members the app calls. It is a read-only snapshot of the stored objects a query found (Realm's
 * are live); the elements are the stored objects themselves.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /**
     * New results sorted by the named field (stable). As in Realm, null counts as smaller than
     * any value: first when ascending, last when descending.
     */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        if (!sorted.isEmpty()) {
            Field field = Realm.field(sorted.get(0).getClass(), fieldName);
            Comparator<E> order = (a, b) -> RealmQuery.compare(Realm.read(field, a), Realm.read(field, b));
            sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return new RealmResults<>(sorted);
    }

    /**
     * Removes these objects from the store; afterwards these results are empty, as Realm's live
     * results would be. Returns whether there was anything to delete.
     */
    public boolean deleteAllFromRealm() {
        boolean any = !rows.isEmpty();
        for (E row : rows) {
            Realm.remove(row);
        }
        rows.clear();
        return any;
    }
}
