package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Realm query that o.c(Class) starts (the code never names its type): a(field,
 * value) keeps the records whose field equals the value, g() returns them all, a(field, Sort)
 * returns them sorted on that field. Fields are read by their declared names; a name the class
 * does not declare throws IllegalArgumentException.
 */
public class RealmQuery<E extends aj> {
    private final o realm;
    private final Class<E> type;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(o realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> a(String field, String value) {
        return where(field, value);
    }

    public RealmQuery<E> a(String field, int value) {
        return where(field, value);
    }

    public as<E> g() {
        // The results are a fixed list taken now, whereas Realm's results update themselves as the
        // store changes.
        List<E> found = new ArrayList<>();
        for (Object record : realm.records(type)) {
            if (matches(record)) {
                found.add(type.cast(record));
            }
        }
        return new as<>(realm, found);
    }

    public as<E> a(final String field, final Sort order) {
        final Field sortField = field(type, field);
        as<E> results = g();
        Collections.sort(results.records, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E left, E right) {
                Comparable<Object> a = (Comparable<Object>) read(sortField, left);
                Comparable<Object> b = (Comparable<Object>) read(sortField, right);
                int result;
                if (a == null || b == null) {
                    result = a == null ? (b == null ? 0 : -1) : 1;
                } else {
                    result = a.compareTo(b);
                }
                return order == Sort.DESCENDING ? -result : result;
            }
        });
        return results;
    }

    private RealmQuery<E> where(String field, Object value) {
        fields.add(field(type, field));
        values.add(value);
        return this;
    }

    private boolean matches(Object record) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = read(fields.get(i), record);
            Object wanted = values.get(i);
            if (actual instanceof Number && wanted instanceof Number) {
                if (((Number) actual).longValue() != ((Number) wanted).longValue()) {
                    return false;
                }
            } else if (actual == null ? wanted != null : !actual.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != aj.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + type.getSimpleName());
    }

    private static Object read(Field field, Object record) {
        try {
            return field.get(record);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
