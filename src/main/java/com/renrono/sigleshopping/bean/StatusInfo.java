/*
 * Serializable pair of a name and an integer status, both set by the constructor.
 */
package com.renrono.sigleshopping.bean;

public class StatusInfo extends BaseInfo {
    public String name;
    public int stat;

    public StatusInfo(String name, int stat) {
        this.name = name;
        this.stat = stat;
    }
}
