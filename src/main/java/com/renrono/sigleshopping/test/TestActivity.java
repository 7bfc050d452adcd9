/*
 * Minimal screen that only supplies the test_ui layout; initData does nothing, so no views are
 * filled.
 */
package com.renrono.sigleshopping.test;

import android.os.Bundle;

import com.renrono.sigleshopping.R;
import com.renrono.sigleshopping.base.SActivity;

public class TestActivity extends SActivity {


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.test_ui;
    }



}
