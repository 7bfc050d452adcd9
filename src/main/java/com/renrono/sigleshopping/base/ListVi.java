/*
 * Calls a presenter makes on a list screen: rows, status, stop loading.
 */
package com.renrono.sigleshopping.base;

import java.util.List;
import java.util.Map;

/**
 *
 * view接口通用的
 */

public interface ListVi {
    void setData(List<Map<String,Object>> list);
    void showStatus(int state);
    void stopReLoad();
}
