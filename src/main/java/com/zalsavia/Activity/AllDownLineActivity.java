package com.zalsavia.Activity;

import android.os.Bundle;

import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Model.LeftDownlines;

import io.reactivex.Observable;

/**
 * The downline list of both legs, at every depth.
 */
public class AllDownLineActivity extends RightTeamActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("All Downlines");
    }

    @Override
    protected Observable<LeftDownlines> downlineRequest(RequestInterface requestInterface, String trackId) {
        return requestInterface.allDownline(trackId, "All");
    }
}
