// Stand-in for Realm's RealmQuery: filters the stored objects of one class by field values.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private interface Condition {
        boolean test(Object object);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return where(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return where(fieldName, value, false);
    }

    /**
     * A field name that does not exist only throws once findAll tests a stored object, and never
     * when nothing of the class is stored. Real Realm rejects the name when the condition is
     * added.
     */
    private RealmQuery<E> where(final String fieldName, final Object value, final boolean equal) {
        conditions.add(new Condition() {
            @Override
            public boolean test(Object object) {
                return Realm.sameValue(Realm.readField(object, fieldName), value) == equal;
            }
        });
        return this;
    }

    /**
     * The results are a fixed list of the objects stored at the time of the call. Real
     * RealmResults are live and update as the Realm changes.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : realm.stored(clazz)) {
            boolean match = true;
            for (Condition condition : conditions) {
                if (!condition.test(object)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add(object);
            }
        }
        return new RealmResults<>(found);
    }

    public long count() {
        return findAll().size();
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }
}
