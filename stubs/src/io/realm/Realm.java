// Stand-in for Realm (io.realm): in-memory store shared by the whole JVM; the real library's native code cannot load on the JVM under Robolectric.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class Realm implements Closeable {
    /** Held for the length of a write transaction. */
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    /** Per stored class, its objects in insertion order. Guarded by synchronizing on STORE. */
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();

    /** Transactions begun through this instance and not yet committed; released by close(). */
    private int openTransactions;
    /** What the store held when this instance's transaction began, for cancelTransaction. */
    private Map<Class<?>, List<Object>> storeBeforeTransaction;

    private Realm() {
    }

    /**
     * Gives a new instance on every call and needs no Realm.init first. The real Realm throws
     * IllegalStateException when no default configuration is set. It also hands out a cached,
     * reference-counted instance per thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * The write lock is reentrant, so the same thread may begin again before committing. The real
     * Realm throws IllegalStateException for a nested transaction.
     */
    public void beginTransaction() {
        WRITE_LOCK.lock();
        openTransactions++;
        synchronized (STORE) {
            storeBeforeTransaction = new HashMap<>();
            STORE.forEach((clazz, list) -> storeBeforeTransaction.put(clazz, new ArrayList<>(list)));
        }
    }

    /** Ends the transaction, dropping the objects it stored (fields changed in place on stored objects keep their new values). */
    public void cancelTransaction() {
        synchronized (STORE) {
            STORE.clear();
            STORE.putAll(storeBeforeTransaction);
        }
        commitTransaction();
    }

    public void commitTransaction() {
        WRITE_LOCK.unlock();
        if (openTransactions > 0) {
            openTransactions--;
        }
    }

    @Override
    public void close() {
        // Like the real Realm, closing with a transaction still open gives it up (nothing is rolled back here).
        while (openTransactions > 0 && WRITE_LOCK.isHeldByCurrentThread()) {
            WRITE_LOCK.unlock();
            openTransactions--;
        }
        openTransactions = 0;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /**
     * There is no check that a transaction is open, and the returned object is a plain instance,
     * not a managed proxy. The real Realm throws IllegalStateException outside a transaction and
     * RealmPrimaryKeyConstraintException for a duplicate key.
     */
    public <E> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field keyField = primaryKeyField(clazz);
        if (keyField == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
        }
        E object;
        try {
            object = clazz.getConstructor().newInstance();
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), cause);
        }
        writeField(keyField, object, primaryKeyValue);
        synchronized (STORE) {
            List<Object> list = STORE.computeIfAbsent(storeKey(object.getClass()), k -> new ArrayList<>());
            for (Object stored : list) {
                if (Objects.equals(readField(keyField, stored), primaryKeyValue)) {
                    throw new IllegalArgumentException("An object of " + clazz.getName()
                            + " with primary key " + primaryKeyValue + " already exists");
                }
            }
            list.add(object);
        }
        return object;
    }

    /**
     * Stores the given object itself without checking for an open transaction, so later changes to
     * it show in queries at once. The real Realm copies the data and requires an open transaction.
     */
    public void insertOrUpdate(Object object) {
        synchronized (STORE) {
            store(object, Collections.newSetFromMap(new IdentityHashMap<>()));
        }
    }

    /**
     * Returns the argument itself, where the real Realm returns a managed copy.
     */
    public <E> E copyToRealmOrUpdate(E object) {
        insertOrUpdate(object);
        return object;
    }

    public void deleteAll() {
        synchronized (STORE) {
            STORE.clear();
        }
    }

    // ---- internals shared with RealmQuery ----

    /** Copy of the stored objects of clazz (and its subclasses), taken under the store lock. */
    static List<Object> snapshot(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> list = STORE.get(storeKey(clazz));
            List<Object> result = new ArrayList<>();
            if (list != null) {
                for (Object stored : list) {
                    if (clazz.isInstance(stored)) {
                        result.add(stored);
                    }
                }
            }
            return result;
        }
    }

    /** The lock readers hold while reading fields of stored objects. */
    static Object storeLock() {
        return STORE;
    }

    /** Finds a public or private field by name in clazz or its superclasses, or throws IllegalArgumentException. */
    static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // keep walking up
            }
        }
        throw new IllegalArgumentException("Unknown field '" + name + "' in " + clazz.getName());
    }

    static Object readField(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeField(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Objects are filed under their model class: the topmost class below RealmObject (so proxy subclasses share it). */
    private static Class<?> storeKey(Class<?> clazz) {
        Class<?> c = clazz;
        while (c.getSuperclass() != null && c.getSuperclass() != RealmObject.class && c.getSuperclass() != Object.class) {
            c = c.getSuperclass();
        }
        return c.getSuperclass() == RealmObject.class ? c : clazz;
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** Upserts object, then every RealmObject it holds directly or in a RealmList. Caller holds the store lock. */
    private static void store(Object object, Set<Object> visited) {
        if (object == null || !visited.add(object)) {
            return;
        }
        List<Object> list = STORE.computeIfAbsent(storeKey(object.getClass()), k -> new ArrayList<>());
        Field keyField = primaryKeyField(object.getClass());
        if (keyField != null) {
            Object key = readField(keyField, object);
            int index = -1;
            for (int i = 0; i < list.size(); i++) {
                if (Objects.equals(readField(keyField, list.get(i)), key)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                list.set(index, object);
            } else {
                list.add(object);
            }
        } else {
            boolean present = false;
            for (Object stored : list) {
                if (stored == object) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                list.add(object);
            }
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = readField(field, object);
                if (value instanceof RealmList) {
                    for (Object element : new ArrayList<>((RealmList<?>) value)) {
                        if (element instanceof RealmObject) {
                            store(element, visited);
                        }
                    }
                } else if (value instanceof RealmObject) {
                    store(value, visited);
                }
            }
        }
    }
}
