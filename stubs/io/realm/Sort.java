package io.realm;

/**
 * Stand-in for Realm's sort order, used by the in-memory store's sorted queries (see RealmQuery).
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
