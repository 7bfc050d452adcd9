/*
 * Serializable gender option. Its constructor takes the type code first and the name second.
 */
package com.renrono.sigleshopping.bean;

public class Sexinfo extends BaseInfo {
    public String name;
    public String type; //1 男性   0女性

    public Sexinfo(String type, String name) {
        this.name = name;
        this.type = type;
    }
}
