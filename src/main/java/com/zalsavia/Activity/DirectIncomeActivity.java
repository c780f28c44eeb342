package com.zalsavia.Activity;

import android.support.v4.app.Fragment;

import com.zalsavia.Fragments.DirectIncomeFragment;

public class DirectIncomeActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new DirectIncomeFragment();
    }

    @Override
    protected String screenTitle() {
        return "Direct Income";
    }
}
