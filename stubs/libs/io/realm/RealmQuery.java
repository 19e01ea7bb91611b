/*
 * Stand-in for Realm's RealmQuery: filters and sorts the stored objects of one class of the
 * in-memory Realm stand-in, reading the fields named in the query by reflection. Not the real
 * library.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object object);
    }

    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        final Field field = Realm.field(clazz, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object fieldValue = Realm.read(field, object);
                return fieldValue != null && compare(fieldValue, value) <= 0;
            }
        });
        return this;
    }

    /**
     * Orders the results by the field; nulls come first in ascending order. Objects with equal
     * values keep their store order.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        final Field field = Realm.field(clazz, fieldName);
        Comparator<Object> ascending = new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                Object va = Realm.read(field, a);
                Object vb = Realm.read(field, b);
                if (va == null || vb == null) {
                    return va == null ? (vb == null ? 0 : -1) : 1;
                }
                return RealmQuery.compare(va, vb);
            }
        };
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    /**
     * The returned list is built once from the objects stored at the moment of this call, so
     * writes committed later do not show up in it, unlike the real Realm, whose findAll results
     * update themselves after each committed write.
     */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : Realm.stored(clazz)) {
            if (matchesAll(object)) {
                found.add(object);
            }
        }
        if (order != null) {
            Collections.sort(found, order);
        }
        return new RealmResults<>(clazz, found);
    }

    /**
     * The first match in store order, or null.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> addEqualTo(String fieldName, final Object value) {
        final Field field = Realm.field(clazz, fieldName);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object fieldValue = Realm.read(field, object);
                if (fieldValue == null || value == null) {
                    return fieldValue == value;
                }
                return fieldValue instanceof Number && value instanceof Number
                        ? compare(fieldValue, value) == 0
                        : Objects.equals(fieldValue, value);
            }
        });
        return this;
    }

    private boolean matchesAll(Object object) {
        for (Condition condition : conditions) {
            if (!condition.matches(object)) {
                return false;
            }
        }
        return true;
    }

    /** Numbers compare by value whatever their boxed type; other values by their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
