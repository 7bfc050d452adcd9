/*
 * FileProvider subclass adding no behaviour, giving a separate provider class name.
 */
package com.renrono.sigleshopping.until;

import android.support.v4.content.FileProvider;

public class SeleFileProvider extends FileProvider {
}
