/*
 * Adds nothing to CustomAdapter; the caller chooses the row layout by resource id.
 */
package com.renrono.sigleshopping.adapter;

import com.renrono.sigleshopping.base.SActivity;

public class CollectAdapter extends CustomAdapter {
    public CollectAdapter(SActivity context, int itemLayOutId) {
        super(context, itemLayOutId);
    }
}
