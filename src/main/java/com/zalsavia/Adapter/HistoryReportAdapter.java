/*
 * Renders transaction history in a RecyclerView, one HistoryReportDataModel per row with its
 * amount type, amount, description and transaction date. onCreateViewHolder inflates the history
 * row layout and caches its views, and onBindViewHolder copies a model's values into them.
 * getItemCount ties the row count to the list's size.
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

public class HistoryReportAdapter  extends RecyclerView.Adapter<HistoryReportAdapter.ViewHolder> {

    public Context context;
    /**
     * Kept by reference; rows reflect changes to the list only after its owner notifies the
     * adapter.
     */
    ArrayList<HistoryReportDataModel> historyReportArrayList;

    public HistoryReportAdapter(Context context, ArrayList<HistoryReportDataModel> historyReportArrayList) {
        this.context = context;
        this.historyReportArrayList = historyReportArrayList;
    }

    @Override
    public HistoryReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_history_adapter, parent, false);
        return new HistoryReportAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryReportDataModel model = historyReportArrayList.get(position);
        holder._tvType.setText(model.getAmount_type());
        holder._tvAmount.setText(model.getAmount());
        holder._tvDesc.setText(model.getAmount_description());
        // The date string is displayed unchanged.
        holder._tvDate.setText(model.getTransaction_date());

    }

    @Override
    public int getItemCount() {
        return historyReportArrayList.size();
    }

    /**
     * Uses the same view ids as CarFundsAdapter, since both inflate layout_history_adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView _tvType,_tvAmount,_tvDesc,_tvDate;
        public ViewHolder(View itemView) {
            super(itemView);
            _tvType = (TextView) itemView.findViewById(R.id.tv_historyReportAdapter_type);
            _tvAmount = (TextView) itemView.findViewById(R.id.tv_historyReportAdapter_amount);
            _tvDesc = (TextView) itemView.findViewById(R.id.tv_historyReportAdapter_description);
            _tvDate = (TextView) itemView.findViewById(R.id.tv_historyReportAdapter_date);
        }
    }
}
