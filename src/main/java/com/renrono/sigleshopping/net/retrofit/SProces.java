/*
 * Progress snapshot of bytes transferred, total length and a done flag, all set by the
 * constructor.
 */
package com.renrono.sigleshopping.net.retrofit;

/**
 * 上传进度的   数据
 */

public  class SProces{
    public long BytesRead;
    public long ontentLength;
    public boolean Done;
    public SProces(long bytesRead, long ontentLength, boolean done) {
        BytesRead = bytesRead;
        this.ontentLength = ontentLength;
        Done = done;
    }
}
