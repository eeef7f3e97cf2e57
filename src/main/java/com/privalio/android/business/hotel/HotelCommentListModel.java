/*
 * One hotel review, holding the overall rating, the creation date as text, and the content.
 */
package com.privalio.android.business.hotel;

import java.io.Serializable;

/**
 * 一条酒店点评
 */
public class HotelCommentListModel implements Serializable {
    public int overallRating;
    public String createDate;
    public String content;
}
