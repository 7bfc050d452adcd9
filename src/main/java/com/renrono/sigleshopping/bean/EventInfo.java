/*
 * Serializable pair of an integer code and a payload. The one-argument constructor leaves the
 * payload null.
 */
package com.renrono.sigleshopping.bean;

import java.io.Serializable;

public class EventInfo implements Serializable{
    public int code ;
    public Object data;

    public EventInfo(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public EventInfo(int code) {
        this.code = code;
        this.data = null;
    }
}
