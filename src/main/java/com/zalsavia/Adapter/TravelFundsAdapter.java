package com.zalsavia.Adapter;

import android.content.Context;

import com.zalsavia.Model.HistoryReportDataModel;

import java.util.ArrayList;

/**
 * Travel fund rows, shown as the car fund rows are.
 */
public class TravelFundsAdapter extends CarFundsAdapter {

    public TravelFundsAdapter(Context context, ArrayList<HistoryReportDataModel> historyReportArrayList) {
        super(context, historyReportArrayList);
    }
}
