/*
 * Lists transaction history entries in a RecyclerView, one HistoryReportDataModel per row with its
 * amount type, amount, description and transaction date. It inflates the same row layout and uses
 * the same view ids as HistoryReportAdapter, so both render an entry the same way.
 * onCreateViewHolder builds each row and onBindViewHolder fills it for a position.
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

public class CarFundsAdapter extends RecyclerView.Adapter<CarFundsAdapter.ViewHolder> {


        public Context context;
        /**
         * Package-private and held by reference; the row count is always its current size.
         */
        ArrayList<HistoryReportDataModel> historyReportArrayList;

    public CarFundsAdapter(Context context, ArrayList<HistoryReportDataModel> historyReportArrayList) {
        this.context = context;
        this.historyReportArrayList = historyReportArrayList;
    }

    @Override
    public CarFundsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_history_adapter, parent, false);
        return new CarFundsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HistoryReportDataModel model = historyReportArrayList.get(position);
        holder._tvType.setText(model.getAmount_type());
        holder._tvAmount.setText(model.getAmount());
        holder._tvDesc.setText(model.getAmount_description());
        // The date is shown exactly as stored, unlike DirectIncomeAdapter, which turns each T into
        // a space.
        holder._tvDate.setText(model.getTransaction_date());

    }

    @Override
    public int getItemCount() {
        return historyReportArrayList.size();
    }

    /**
     * Looks up the four TextViews once per inflated row; the ids are the ones defined in the
     * shared history row layout.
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
