package com.renrono.sigleshopping.shareutil.login;

/**
 * Result of a platform login. Only named by LoginListener; no login runs through it.
 */
public class LoginResult {
}
