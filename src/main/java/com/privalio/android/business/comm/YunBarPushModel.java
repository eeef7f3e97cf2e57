/*
 * Carries one push notice. Dividing action by 1000 picks the business: for example, 2105 / 1000
 * gives 2, the hotel group.
 */
package com.privalio.android.business.comm;

import java.io.Serializable;

/**
 * 推送消息：action 按千位分类(1xxx 机票、2xxx 酒店、3xxx 火车、6xxx 审批)，infoId 为订单或审批编号
 */
public class YunBarPushModel implements Serializable {
    public int action;
    public String alert;
    public String infoId;
}
