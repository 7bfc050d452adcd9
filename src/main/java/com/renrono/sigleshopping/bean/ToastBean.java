package com.renrono.sigleshopping.bean;

import com.renrono.sigleshopping.view.MyToast;

import java.io.Serializable;

/**
 * One message for MyToast/MyDialogs: its text and type, the flag that tells the screen what to do
 * afterwards (-1 nothing) and an object handed on with it.
 */
public class ToastBean implements Serializable {
    private String mess;
    private MyToast.Types type;
    private int flag = -1;
    private Object obj;

    public ToastBean(String mess, MyToast.Types type) {
        this.mess = mess;
        this.type = type;
    }

    public ToastBean(String mess, MyToast.Types type, int flag, Object obj) {
        this.mess = mess;
        this.type = type;
        this.flag = flag;
        this.obj = obj;
    }

    public String getMess() {
        return mess;
    }

    public MyToast.Types getType() {
        return type;
    }

    public int getFlag() {
        return flag;
    }

    public Object getObj() {
        return obj;
    }
}
