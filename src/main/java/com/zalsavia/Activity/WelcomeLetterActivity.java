package com.zalsavia.Activity;

import android.support.v4.app.Fragment;

import com.zalsavia.Fragments.WelcomeLetterFragment;

public class WelcomeLetterActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new WelcomeLetterFragment();
    }

    @Override
    protected String screenTitle() {
        return "Welcome Letter";
    }
}
