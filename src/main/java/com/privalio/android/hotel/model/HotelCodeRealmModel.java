/*
 * A Realm model holding a city code's id, autoId, name and subName. The public getters and setters
 * don't touch the fields directly. Each one goes through an overridden one-letter method: e, f, g
 * and h for reads, and c and d for writes. Both paths therefore share the same four private
 * fields.
 */
package com.privalio.android.hotel.model;

import io.realm.aj;
import io.realm.n;

public class HotelCodeRealmModel extends aj implements n {
    private int id;
    private int autoId;
    private String name;
    private String subName;

    public int getId() {
        return e();
    }

    public void setId(int id) {
        c(id);
    }

    public int getAutoId() {
        return f();
    }

    public void setAutoId(int autoId) {
        d(autoId);
    }

    public String getName() {
        return g();
    }

    public void setName(String name) {
        c(name);
    }

    public String getSubName() {
        return h();
    }

    public void setSubName(String subName) {
        d(subName);
    }

    /**
     * c and d are overloaded: the int versions set id and autoId and the String versions set the
     * names.
     */
    @Override
    public void c(int i) {
        id=i;
    }

    @Override
    public void c(String str) {
        name=str;
    }

    @Override
    public void d(int i) {
        autoId=i;
    }

    @Override
    public void d(String str) {
        subName=str;
    }

    /**
     * e, f, g and h return id, autoId, name and subName in that order, matching the public
     * getters.
     */
    @Override
    public int e() {
        return id;
    }

    @Override
    public int f() {
        return autoId;
    }

    @Override
    public String g() {
        return name;
    }

    @Override
    public String h() {
        return subName;
    }
}
