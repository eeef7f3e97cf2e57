package io.realm;

/**
 * Stand-in for the Realm model base class (the code names it aj), which needs Realm's native
 * library: a stored record of the in-memory store (see o) extends it.
 */
public abstract class aj {
}
