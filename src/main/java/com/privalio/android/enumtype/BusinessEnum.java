/*
 * Business lines, each with a fixed integer code from 0 to 5 returned by getValue; the code is
 * stored apart from the ordinal, so reordering the constants keeps the codes.
 */
package com.privalio.android.enumtype;

/**
 * The business lines of the app. The value is the "businessType" passed to CityListActivity
 * (0 flight, 1 hotel, 2 train).
 */
public enum BusinessEnum {
    BUSINESS_FLIGHT(0),
    BUSINESS_HOTEL(1),
    BUSINESS_TRAIN(2),
    BUSINESS_ACCOUNT(3),
    BUSINESS_COMMON(4),
    BUSINESS_TAXI(5);

    private final int value;

    BusinessEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
