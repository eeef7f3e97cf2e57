package io.realm;

/**
 * Stand-in for the Realm accessor interface that CorpPayItem implements (the code names it b):
 * its label and amount setters and getters.
 */
public interface b {
    void b(int amount);

    void b(String label);

    String c_();

    int d();
}
