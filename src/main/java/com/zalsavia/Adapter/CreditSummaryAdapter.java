/*
 * Shows a credit summary as a RecyclerView list, one CreditReportModel per row with its amount,
 * type and description. onCreateViewHolder inflates the row and caches its three TextViews.
 * onBindViewHolder copies the model's values into them for the given position.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.CreditReportModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class CreditSummaryAdapter extends RecyclerView.Adapter<CreditSummaryAdapter.ViewHolder> {
    public Context context;
    /**
     * Held by reference. Because getItemCount reads its size directly, callers that change it must
     * notify the adapter.
     */
    ArrayList<CreditReportModel> creditReportArrayList;

    public CreditSummaryAdapter(Context context, ArrayList<CreditReportModel> creditReportArrayList) {
        this.context = context;
        this.creditReportArrayList = creditReportArrayList;
    }

    @Override
    public CreditSummaryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cridit_summary_adapter, parent, false);
        return new CreditSummaryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Unlike the history and direct income rows, this row carries no date.
        CreditReportModel model = creditReportArrayList.get(position);

        holder._tvAmonunt.setText(model.getAmount());
        holder._tvType.setText(model.getType());
        holder._tvDesc.setText(model.getDescription());
    }

    @Override
    public int getItemCount() {
        return creditReportArrayList.size();
    }

    /**
     * Looks up the three TextViews once, so recycled rows rebind without searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView _tvAmonunt,_tvType,_tvDesc;
        public ViewHolder(View itemView) {
            super(itemView);
            _tvAmonunt = (TextView) itemView.findViewById(R.id.tv_creditSummaryAdapter_amount);
            _tvType = (TextView) itemView.findViewById(R.id.tv_creditSummaryAdapter_type);
            _tvDesc = (TextView)itemView.findViewById(R.id.tv_creditSummaryAdapter_description);
        }
    }
}
