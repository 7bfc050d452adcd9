/*
 * Serializable base type with a public no-argument constructor; subclasses inherit Java
 * serialization.
 */
package com.renrono.sigleshopping.bean;

import java.io.Serializable;

public class BaseInfo implements Serializable{
    public BaseInfo() {
    }
}
