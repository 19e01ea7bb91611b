/*
 * Stand-in for Realm's RealmResults: a fixed list of the stored objects a query of the in-memory
 * Realm stand-in found (not a live, self-updating view). Not the real library.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * The largest value of a numeric field, as a Long for integer fields and a Double for
     * floating-point ones; null when there are no objects or every value is null.
     */
    public Number max(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Number max = null;
        for (E object : objects) {
            Number value = (Number) Realm.read(field, object);
            if (value != null && (max == null || RealmQuery.compare(value, max) > 0)) {
                max = value;
            }
        }
        if (max == null) {
            return null;
        }
        return max instanceof Double || max instanceof Float ? (Number) max.doubleValue() : (Number) max.longValue();
    }
}
