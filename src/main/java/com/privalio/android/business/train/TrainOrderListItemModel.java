/*
 * Summary of a train order for the list: id, status, amount, creation time, number of persons, the
 * tickets, and the pay string.
 */
package com.privalio.android.business.train;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单列表中的一个火车票订单。
 */
public class TrainOrderListItemModel implements Serializable {
    public String Id;
    public int status;
    public String amount;
    public String createTime; // /Date(毫秒)/
    public int persons;
    public ArrayList<TrainOrderTicketModel> tickets;
    public String payString; // 支付字符，空表示不能支付
}
