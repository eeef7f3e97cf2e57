package com.privalio.android.hotel.model;

import io.realm.aj;
import io.realm.n;

/**
 * The public getters and setters go through the single-letter methods of n rather than touching
 * the fields directly.
 */
public class HotelCodeRealmModel extends aj implements n {
    private int primaryCode;
    private int secondaryCode;
    private String primaryName;
    private String secondaryName;

    public int getPrimaryCode() {
        return e();
    }

    public void setPrimaryCode(int primaryCode) {
        c(primaryCode);
    }

    public int getSecondaryCode() {
        return f();
    }

    public void setSecondaryCode(int secondaryCode) {
        d(secondaryCode);
    }

    public String getPrimaryName() {
        return g();
    }

    public void setPrimaryName(String primaryName) {
        c(primaryName);
    }

    public String getSecondaryName() {
        return h();
    }

    public void setSecondaryName(String secondaryName) {
        d(secondaryName);
    }

    /**
     * c and d are overloaded: the int versions set the codes and the String versions set the
     * names.
     */
    @Override
    public void c(int i) {
        primaryCode=i;
    }

    @Override
    public void c(String str) {
        primaryName=str;
    }

    @Override
    public void d(int i) {
        secondaryCode=i;
    }

    @Override
    public void d(String str) {
        secondaryName=str;
    }

    @Override
    public int e() {
        return primaryCode;
    }

    @Override
    public int f() {
        return secondaryCode;
    }

    @Override
    public String g() {
        return primaryName;
    }

    @Override
    public String h() {
        return secondaryName;
    }
}
