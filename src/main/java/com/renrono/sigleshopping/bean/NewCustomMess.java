/*
 * A flag-and-text pair that defaults to false and an empty message. It does not extend BaseInfo.
 */
package com.renrono.sigleshopping.bean;

public class NewCustomMess {
   public boolean istrue = false;
    public String mess = "";
}
