package io.realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Realm's query results (the code names them as): the records a query found, in
 * store order or sorted. b(i) deletes the i-th record from the store and from these results (so
 * the results shrink), clear() deletes them all, e() is the last record.
 */
public class as<E extends aj> implements Iterable<E> {
    private final o realm;
    final List<E> records;

    as(o realm, List<E> records) {
        this.realm = realm;
        this.records = records;
    }

    public int size() {
        return records.size();
    }

    public void b(int index) {
        // This needs no write transaction here, whereas Realm throws IllegalStateException when
        // deleting outside one.
        realm.remove(records.remove(index));
    }

    /**
     * The last record; the store keeps records in the order they were added, so on unsorted
     * results this is the newest one. Throws IndexOutOfBoundsException when there is none.
     */
    public E e() {
        if (records.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return records.get(records.size() - 1);
    }

    public void clear() {
        for (E record : records) {
            realm.remove(record);
        }
        records.clear();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(records).iterator();
    }
}
