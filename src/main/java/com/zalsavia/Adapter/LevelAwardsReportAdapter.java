/*
 * Shows a list of HistoryReportDataModel entries, one layout_history_adapter row each, with type,
 * amount, description and transaction date. onCreateViewHolder inflates a row, and its ViewHolder
 * finds the four TextViews once. onBindViewHolder writes the model's four strings into them for
 * each position. Rows have no click handling.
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

public class LevelAwardsReportAdapter extends RecyclerView.Adapter<LevelAwardsReportAdapter.ViewHolder> {
    ArrayList<HistoryReportDataModel> historyReportArrayList;
    public Context context;

    public LevelAwardsReportAdapter(Context context, ArrayList<HistoryReportDataModel> historyReportArrayList) {
        this.context = context;
        this.historyReportArrayList = historyReportArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_history_adapter, parent, false);
        ViewHolder myviewHolder = new ViewHolder(view);

        return myviewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Values are shown as returned by the getters, with no formatting or null handling.
        HistoryReportDataModel model=historyReportArrayList.get(position);

        holder._tvType.setText(model.getAmount_type());
        holder._tvAmount.setText(model.getAmount());
        holder._tvDesc.setText(model.getAmount_description());
        holder._tvDate.setText(model.getTransaction_date());

    }

    @Override
    public int getItemCount() {
        // Read on each call, so an empty list yields no rows.
        return historyReportArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public and set once per holder, then reused on every rebind of a recycled row.
         */
        public TextView _tvType,_tvAmount,_tvDesc,_tvDate;

        public ViewHolder(View view) {
            super(view);

            _tvType = view.findViewById(R.id.tv_historyReportAdapter_type);
            _tvAmount = view.findViewById(R.id.tv_historyReportAdapter_amount);
            _tvDesc = view.findViewById(R.id.tv_historyReportAdapter_description);
            _tvDate = view.findViewById(R.id.tv_historyReportAdapter_date);
        }
    }
}
