/*
 * An empty class that declares no fields or methods.
 */
package com.renrono.sigleshopping.test;

public class TestAdapter  {
}
