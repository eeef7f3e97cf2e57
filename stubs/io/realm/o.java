package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm (the code names it o), whose native library cannot run on the JVM: a small
 * in-memory store, one per configuration name, shared by every instance opened on that name while
 * the process lives. Records are the app's own aj subclasses, kept per class in the order added.
 * c(config) opens it, c(Class) starts a query, g()/h() begin and commit a write transaction,
 * a(record) adds a record.
 */
public class o {
    private static final Map<String, o> OPEN = new HashMap<>();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();

    private o() {
    }

    /**
     * Every thread gets this same object, where Realm gives each thread its own instance.
     */
    public static synchronized o c(af config) {
        o realm = OPEN.get(config.name);
        if (realm == null) {
            realm = new o();
            OPEN.put(config.name, realm);
        }
        return realm;
    }

    public <E extends aj> RealmQuery<E> c(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /**
     * Begins a write transaction: other threads' writes wait until h().
     */
    public void g() {
        // The lock is reentrant, so a second begin passes, where Realm throws
        // IllegalStateException.
        writeLock.lock();
    }

    public void h() {
        // Committing with no transaction open does nothing here, where Realm throws
        // IllegalStateException.
        if (writeLock.isHeldByCurrentThread()) {
            writeLock.unlock();
        }
    }

    public <E extends aj> E a(E record) {
        // Adding works outside a transaction here, where Realm throws IllegalStateException.
        writeLock.lock();
        try {
            synchronized (tables) {
                table(record.getClass()).add(record);
            }
        } finally {
            writeLock.unlock();
        }
        return record;
    }

    /**
     * A copy of the records of the class, in the order they were added.
     */
    List<Object> records(Class<?> type) {
        synchronized (tables) {
            return new ArrayList<>(table(type));
        }
    }

    void remove(Object record) {
        writeLock.lock();
        try {
            synchronized (tables) {
                List<Object> table = table(record.getClass());
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == record) {
                        table.remove(i);
                        break;
                    }
                }
            }
        } finally {
            writeLock.unlock();
        }
    }

    private List<Object> table(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }
}
