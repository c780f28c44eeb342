package com.zalsavia.Activity;

import android.os.Bundle;

/**
 * The member's profile, read only, as the id card shows it.
 */
public class UserProfileActivity extends IdCardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Profile");
    }
}
