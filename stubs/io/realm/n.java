package io.realm;

/**
 * Stand-in for the Realm accessor interface that HotelCodeRealmModel implements (the code names it
 * n): c/d set the two codes (int) or the two names (String), e/f read the codes, g/h the names.
 */
public interface n {
    void c(int code);

    void c(String name);

    void d(int code);

    void d(String name);

    int e();

    int f();

    String g();

    String h();
}
