package com.zalsavia.Activity;

import android.os.Bundle;

import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Model.HistoryReportModel;

import io.reactivex.Observable;

/**
 * The car funds list, filled from the family funds call.
 */
public class FamilyFundsActivity extends CarFundsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Family Funds");
    }

    @Override
    protected Observable<HistoryReportModel> fundsRequest(RequestInterface requestInterface, String trackId) {
        return requestInterface.familyfunds(trackId);
    }
}
