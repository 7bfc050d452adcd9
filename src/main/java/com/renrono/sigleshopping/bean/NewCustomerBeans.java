/*
 * Index-and-flag pair. Both shorter constructors delegate to the full one and set the flag to
 * false. The no-argument one also uses index 0.
 */
package com.renrono.sigleshopping.bean;

public class NewCustomerBeans {
   public int index ;
    public boolean isTrue;

    public NewCustomerBeans(int index) {
        this(index,false);
    }

    public NewCustomerBeans() {
        this(0,false);
    }

    public NewCustomerBeans(int index, boolean isTrue) {
        this.index = index;
        this.isTrue = isTrue;
    }
}
