// Stand-in for Realm's Realm: an in-process store of RealmObjects, one per configuration name, kept
// for the life of the process (the real library's native store does not load here). Stored objects
// are "managed": copyToRealmOrUpdate writes a detached object's fields into the stored object with
// the same @PrimaryKey, or stores it; queries give the stored objects; copyFromRealm gives detached
// copies. A deleted object leaves its table and every RealmList of the stored objects.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> REALMS = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();

    public static void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Every thread gets the one shared instance for the file name, with no reference count and
     * nothing to close. Real Realm gives each thread its own instance, which is reference-counted,
     * must be closed, and throws when used on another thread.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        Realm realm = REALMS.get(defaultConfiguration.getRealmFileName());
        if (realm == null) {
            realm = new Realm();
            REALMS.put(defaultConfiguration.getRealmFileName(), realm);
        }
        return realm;
    }

    /**
     * Empty here, and commitTransaction is empty too, so writes outside a transaction go through.
     * Real Realm throws IllegalStateException for any change made outside beginTransaction and
     * commitTransaction.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> stored(Class<E> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
    }

    private synchronized List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    synchronized void remove(RealmObject object) {
        List<Object> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        object.realm = null;
        dropFromLists(object);
    }

    /** Takes the deleted object out of the RealmList fields of every stored object. */
    private void dropFromLists(Object deleted) {
        for (List<Object> table : tables.values()) {
            for (Object stored : table) {
                for (Field field : fields(stored.getClass())) {
                    Object value = get(field, stored);
                    if (value instanceof RealmList) {
                        java.util.Iterator<?> items = ((RealmList<?>) value).iterator();
                        while (items.hasNext()) {
                            if (items.next() == deleted) items.remove();
                        }
                    }
                }
            }
        }
    }

    public synchronized void delete(Class<? extends RealmModel> clazz) {
        List<Object> table = tables.remove(clazz);
        if (table != null) {
            for (Object object : table) {
                if (object instanceof RealmObject) {
                    ((RealmObject) object).realm = null;
                }
                dropFromLists(object);
            }
        }
    }

    /** Stores the object, or writes its fields into the stored one with the same primary key. */
    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // A null object fails here with NullPointerException, where real Realm throws
        // IllegalArgumentException.
        if (object instanceof RealmObject && ((RealmObject) object).realm == this) {
            storeLists(object);
            return object;
        }
        List<Object> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        E managed = null;
        // A class with no @PrimaryKey field gets a new stored object on every call in this stub.
        // Real Realm throws IllegalArgumentException for such a class in copyToRealmOrUpdate.
        if (key != null) {
            Object id = readField(object, key.getName());
            for (Object stored : table) {
                if (sameValue(readField(stored, key.getName()), id)) {
                    managed = (E) stored;
                    break;
                }
            }
        }
        if (managed == null) {
            managed = (E) newInstance(object.getClass());
            table.add(managed);
            if (managed instanceof RealmObject) {
                ((RealmObject) managed).realm = this;
            }
        }
        for (Field field : fields(object.getClass())) {
            set(field, managed, get(field, object));
        }
        storeLists(managed);
        return managed;
    }

    /** Replaces the stored-object elements of the object's RealmList fields by their stored copies. */
    @SuppressWarnings("unchecked")
    private void storeLists(Object managed) {
        for (Field field : fields(managed.getClass())) {
            Object value = get(field, managed);
            if (value instanceof RealmList) {
                RealmList<Object> stored = new RealmList<>();
                for (Object item : (RealmList<Object>) value) {
                    stored.add(item instanceof RealmModel ? copyToRealmOrUpdate((RealmModel) item) : item);
                }
                set(field, managed, stored);
            }
        }
    }

    /** A detached copy: changing it changes nothing stored. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        E copy = (E) newInstance(object.getClass());
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<Object>) value) {
                    list.add(item instanceof RealmModel ? copyFromRealm((RealmModel) item) : item);
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    // ---- reflection over the stored classes' fields ----

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> type = clazz; type != null && type != RealmObject.class && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object readField(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + object.getClass().getSimpleName());
    }

    static boolean sameValue(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }
}
