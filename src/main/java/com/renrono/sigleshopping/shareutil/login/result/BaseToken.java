package com.renrono.sigleshopping.shareutil.login.result;

/**
 * Token of a platform login. Only named by LoginListener and LoginInstance.
 */
public class BaseToken {
}
