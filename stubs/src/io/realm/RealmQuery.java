// Stand-in for Realm (io.realm): query over the in-memory store, fields read by reflection; the real library's native code cannot load on the JVM under Robolectric.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Field> equalFields = new ArrayList<>();
    private final List<String> equalValues = new ArrayList<>();
    private final List<Field> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    /**
     * Holds no Realm instance, unlike Realm's query, which is tied to one Realm and its thread.
     */
    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /** Keeps objects whose field equals value; several calls must all match. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Only String values match here; Realm also offers other value types and case options.
        equalFields.add(Realm.findField(clazz, fieldName));
        equalValues.add(value);
        return this;
    }

    /** Sorts by a Comparable field, nulls last. Several calls are applied in turn (stable), so the last one wins ties. */
    public RealmQuery<E> sort(String fieldName, Sort sort) {
        sortFields.add(Realm.findField(clazz, fieldName));
        sortOrders.add(sort);
        return this;
    }

    public E findFirst() {
        List<E> matches = run();
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(run());
    }

    private List<E> run() {
        synchronized (Realm.storeLock()) {
            List<E> matches = new ArrayList<>();
            for (Object stored : Realm.snapshot(clazz)) {
                boolean ok = true;
                for (int i = 0; i < equalFields.size() && ok; i++) {
                    ok = Objects.equals(Realm.readField(equalFields.get(i), stored), equalValues.get(i));
                }
                if (ok) {
                    matches.add(clazz.cast(stored));
                }
            }
            for (int i = 0; i < sortFields.size(); i++) {
                matches.sort(comparator(sortFields.get(i), sortOrders.get(i)));
            }
            return matches;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparator<E> comparator(Field field, Sort order) {
        return (a, b) -> {
            Comparable va = (Comparable) Realm.readField(field, a);
            Comparable vb = (Comparable) Realm.readField(field, b);
            if (va == null || vb == null) {
                return va == null ? (vb == null ? 0 : 1) : -1;
            }
            int result = va.compareTo(vb);
            return order == Sort.DESCENDING ? -result : result;
        };
    }
}
