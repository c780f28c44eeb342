package com.zalsavia.Activity;

import android.support.v4.app.Fragment;

import com.zalsavia.Fragments.TransactionReportFragment;

public class TransactionReportActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new TransactionReportFragment();
    }

    @Override
    protected String screenTitle() {
        return "Transaction Report";
    }
}
