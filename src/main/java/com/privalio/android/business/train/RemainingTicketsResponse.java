/*
 * Remaining ticket reply: one RemainTicketItem per train, each carrying its own train_number.
 */
package com.privalio.android.business.train;

import com.privalio.android.api.CachedResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 余票查询结果。
 */
public class RemainingTicketsResponse extends CachedResponse implements Serializable {
    public ArrayList<RemainTicketItem> remainTickets;
}
