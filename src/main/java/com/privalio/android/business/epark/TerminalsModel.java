/*
 * Names one terminal, the leaf of the city, airport and terminal chain.
 */
package com.privalio.android.business.epark;

import java.io.Serializable;

/**
 * 机场的一个航站楼。
 */
public class TerminalsModel implements Serializable {
    public String terminalName;
}
