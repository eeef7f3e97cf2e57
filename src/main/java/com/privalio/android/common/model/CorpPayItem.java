/*
 * Stores a text label and an integer amount; the public getters and setters delegate to the
 * overridden b, c_ and d methods, which read and write the two private fields.
 */
package com.privalio.android.common.model;

import io.realm.aj;
import io.realm.b;

public class CorpPayItem extends aj implements b {
    public CorpPayItem() {

    }

    private String label;
    /**
     * PayManager.addPassengers stores an order-type code here, not a money amount.
     */
    private int amount;

    public String getLabel() {
        return c_();
    }

    public void setLabel(String label) {
        b(label);
    }

    public int getAmount() {
        return d();
    }

    public void setAmount(int amount) {
        b(amount);
    }

    @Override
    public void b(int amount) {
        this.amount = amount;
    }

    @Override
    public void b(String label) {
        this.label = label;
    }

    @Override
    public String c_() {
        return label;
    }

    @Override
    public int d() {
        return amount;
    }
}
