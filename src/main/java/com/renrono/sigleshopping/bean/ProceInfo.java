/*
 * Empty serializable subtype of BaseInfo that declares no fields of its own.
 */
package com.renrono.sigleshopping.bean;

public class ProceInfo extends BaseInfo {
}
