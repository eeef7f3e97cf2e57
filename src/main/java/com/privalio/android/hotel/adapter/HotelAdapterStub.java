/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.privalio.android.hotel.adapter;

class HotelAdapterStub {}
