// Stand-in for the QQ open SDK, which cannot be had here: an error answer.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
