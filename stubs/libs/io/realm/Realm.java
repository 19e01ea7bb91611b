/*
 * Stand-in for Realm: an in-memory store, not the real library (whose native part runs on Android
 * devices only). One store is shared by every Realm instance of the JVM and lives as long as the
 * JVM. It keeps copies of what is written, one list per model class in insertion order; a class
 * with a @PrimaryKey field is keyed by it. Only the fields are stored: every non-static field of
 * the model class and its superclasses below RealmObject, except @Ignore ones. Queries return the
 * stored objects; copyFromRealm returns fresh copies of them.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    private static final Object LOCK = new Object();
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    /** The thread inside executeTransaction; writes from any other thread are refused. */
    private static Thread writer;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /**
     * The store needs no set-up, so this does nothing. It does not clear the store.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * Runs the transaction with the store locked. If it throws, the store goes back to what it
     * held before and the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        synchronized (LOCK) {
            Map<Class<?>, List<Object>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : STORE.entrySet()) {
                before.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            Thread previous = writer;
            writer = Thread.currentThread();
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                STORE.clear();
                STORE.putAll(before);
                throw e;
            } finally {
                writer = previous;
            }
        }
    }

    /**
     * Stores a copy of the object and returns the stored copy. Refuses an object whose primary
     * key value is already stored.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        synchronized (LOCK) {
            checkWriter();
            List<Object> stored = storedList(object.getClass());
            Field key = primaryKey(object.getClass());
            if (key != null && indexOfKey(stored, key, read(key, object)) >= 0) {
                throw new IllegalArgumentException("Primary key value already exists: " + read(key, object));
            }
            E copy = copy(object);
            stored.add(copy);
            return copy;
        }
    }

    /**
     * Stores a copy of the object in place of the stored object with the same primary key value,
     * or adds it when there is none. The class must have a @PrimaryKey field.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        synchronized (LOCK) {
            checkWriter();
            Field key = primaryKey(object.getClass());
            if (key == null) {
                throw new IllegalArgumentException(object.getClass().getName() + " has no primary key");
            }
            List<Object> stored = storedList(object.getClass());
            int index = indexOfKey(stored, key, read(key, object));
            E copy = copy(object);
            if (index >= 0) {
                stored.set(index, copy);
            } else {
                stored.add(copy);
            }
            return copy;
        }
    }

    /**
     * Returns a detached copy of a stored object.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        synchronized (LOCK) {
            if (indexOfStored(realmObject) < 0) {
                throw new IllegalArgumentException("Only stored objects can be copied from Realm");
            }
            return copy(realmObject);
        }
    }

    /**
     * Returns detached copies of stored objects, in the same order.
     */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E realmObject : realmObjects) {
            copies.add(copyFromRealm(realmObject));
        }
        return copies;
    }

    /**
     * Removes every stored object of the class.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (LOCK) {
            checkWriter();
            storedList(clazz).clear();
        }
    }

    // ---------------------------------------------------------------- package-private helpers

    static void deleteStored(Object object) {
        synchronized (LOCK) {
            checkWriter();
            int index = indexOfStored(object);
            if (index < 0) {
                throw new IllegalStateException("Object is not stored in Realm");
            }
            storedList(object.getClass()).remove(index);
        }
    }

    /** A snapshot of the stored objects of the class, in store order. */
    static <E> List<E> stored(Class<E> clazz) {
        synchronized (LOCK) {
            List<E> list = new ArrayList<>();
            for (Object object : storedList(clazz)) {
                list.add(clazz.cast(object));
            }
            return list;
        }
    }

    /** The stored (non-@Ignore) field of the class with this name. */
    static Field field(Class<?> clazz, String name) {
        for (Field field : persistedFields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getName());
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void checkWriter() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Realm writes are allowed only inside executeTransaction");
        }
    }

    private static List<Object> storedList(Class<?> clazz) {
        List<Object> list = STORE.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            STORE.put(clazz, list);
        }
        return list;
    }

    private static int indexOfStored(Object object) {
        List<Object> list = storedList(object.getClass());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfKey(List<Object> list, Field key, Object value) {
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(read(key, list.get(i)), value)) {
                return i;
            }
        }
        return -1;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : persistedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> persistedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E source) {
        try {
            Constructor<?> constructor = source.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E target = (E) constructor.newInstance();
            for (Field field : persistedFields(source.getClass())) {
                field.set(target, field.get(source));
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + source.getClass().getName(), e);
        }
    }
}
