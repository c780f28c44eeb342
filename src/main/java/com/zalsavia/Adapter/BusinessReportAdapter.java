/*
 * Shows business report entries in a RecyclerView, one BusinessDataModel per row with its track
 * id, name, date and commitment amount. RecyclerView calls onCreateViewHolder to inflate a row and
 * find its four TextViews once. It then calls onBindViewHolder to copy a model's values into them
 * for each position.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.BusinessDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class BusinessReportAdapter extends RecyclerView.Adapter<BusinessReportAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. getItemCount reads its size directly, so a caller that
     * changes the list must notify the adapter before the next layout pass.
     */
    private ArrayList<BusinessDataModel> businessDataModelArrayList;

    public BusinessReportAdapter(Context context, ArrayList<BusinessDataModel> businessDataModelArrayList) {
        this.context = context;
        this.businessDataModelArrayList = businessDataModelArrayList;
    }

    @Override
    public BusinessReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.busigness_report_row, parent, false);
        return new BusinessReportAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BusinessDataModel model = businessDataModelArrayList.get(position);
        // The track id fills the member id view, and the commitment amount below fills the points
        // view, so the view names differ from the model fields they show.
        holder.tv_business_MemberId.setText(model.getTrackid());
        holder.tv_business_MemberName.setText(model.getName());
        holder.tv_business_date.setText(model.getC_date());
        holder.tv_business_points.setText(model.getCommitmentAmount());

    }

    @Override
    public int getItemCount() {
        return businessDataModelArrayList.size();
    }

    /**
     * Caches the four TextViews found by id, so binding a recycled row does no further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_business_MemberId,tv_business_MemberName,tv_business_points,tv_business_date;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_business_MemberId = (TextView) itemView.findViewById(R.id.tv_business_MemberId);
            tv_business_MemberName = (TextView) itemView.findViewById(R.id.tv_business_MemberName);
            tv_business_points = (TextView) itemView.findViewById(R.id.tv_business_points);
            tv_business_date = (TextView) itemView.findViewById(R.id.tv_business_date);
        }
    }
}
