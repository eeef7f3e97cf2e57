/*
 * Holds one process-wide set of booking inputs as public mutable fields reached through
 * getInstance: trip type, passenger counts, cities, dates, cabin, chosen flights and classes, and
 * reason selections.
 */
package com.privalio.android.device;

import com.privalio.android.business.account.ReasonModel;
import com.privalio.android.business.flight.FlightClassModel;
import com.privalio.android.business.flight.FlightListModel;

public class BookingState {
    public String tripType;
    public int passengerCount;
    public int adultCount;
    public int childCount;
    public int infantCount;
    public String departureCity;
    public String arrivalCity;
    public String departureDate;
    public String returnDate;
    public String cabin;

    public FlightListModel outboundFlight;
    public FlightListModel returnFlight;
    public FlightClassModel outboundClass;
    public FlightClassModel returnClass;

    public ReasonModel refundReason;
    public ReasonModel changeReason;
    public ReasonModel endorseReason;
    public ReasonModel cancelReason;
    public ReasonModel delayReason;
    public ReasonModel noShowReason;

    private BookingState() {

    }

    /**
     * The holder class loads on the first call, so the single instance is created once, lazily,
     * without explicit locking.
     */
    public static BookingState getInstance() {
        return BookingStateHolder.INSTANCE;
    }

    /**
     * Clears the trip strings and all six reasons; passenger counts and the flight and class
     * selections keep their values.
     */
    public void reset() {
        tripType = null;
        departureCity = null;
        arrivalCity = null;
        departureDate = null;
        returnDate = null;
        cabin = null;
        refundReason = null;
        changeReason = null;
        endorseReason = null;
        cancelReason = null;
        delayReason = null;
        noShowReason = null;
    }

    private static final class BookingStateHolder {
        public static final BookingState INSTANCE = new BookingState();
    }
}
