/*
 * Shows history transactions in rows of layout_history_adapter, one row per
 * HistoryReportDataModel. The holder looks up four TextViews once. onBindViewHolder then copies
 * the amount type, amount, description and transaction date of the model at the given position
 * into them.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.HistoryReportDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class SuperFastReportAdapter extends RecyclerView.Adapter<SuperFastReportAdapter.ViewHolder> {

    public Context context;

    /**
     * Held by reference: its size gives the row count, and get(position) gives the record for each
     * bind.
     */
    ArrayList<HistoryReportDataModel> historyReportArrayList;

    public SuperFastReportAdapter(Context context, ArrayList<HistoryReportDataModel> historyReportArrayList) {
        this.context = context;
        this.historyReportArrayList = historyReportArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvType, _tvAmount, _tvDesc, _tvDate;


        public ViewHolder(View itemView) {
            super(itemView);

            _tvType = (TextView) itemView.findViewById(R.id.tv_historyReportAdapter_type);
            _tvAmount = (TextView) itemView.findViewById(R.id.tv_historyReportAdapter_amount);
            _tvDesc = (TextView) itemView.findViewById(R.id.tv_historyReportAdapter_description);
            _tvDate = (TextView) itemView.findViewById(R.id.tv_historyReportAdapter_date);


        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_history_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        HistoryReportDataModel reportDataModel = historyReportArrayList.get(position);
        // All four fields are set on every bind, so a recycled row takes on the new record
        // completely. Values are shown as the getters return them, with no formatting of the
        // amount or the date.
        holder._tvType.setText(reportDataModel.getAmount_type());
        holder._tvAmount.setText(reportDataModel.getAmount());
        holder._tvDesc.setText(reportDataModel.getAmount_description());
        holder._tvDate.setText(reportDataModel.getTransaction_date());

    }

    @Override
    public int getItemCount() {
        return historyReportArrayList.size();
    }

}
