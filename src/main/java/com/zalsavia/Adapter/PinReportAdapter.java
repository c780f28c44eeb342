/*
 * Binds pin report records to rows of pin_report_item. RecyclerView asks onCreateViewHolder for a
 * row, and its holder looks up four TextViews once. onBindViewHolder then copies the used-by name,
 * product, date and pin number of the model at that position into those views.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.PinReportDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class PinReportAdapter extends RecyclerView.Adapter<PinReportAdapter.ViewHolder> {

    public Context context;

    /**
     * Held by reference. getItemCount and onBindViewHolder both read this same list, so every
     * position passed in stays below its size.
     */
    ArrayList<PinReportDataModel> pinReportArrayList;

    public PinReportAdapter(Context context, ArrayList<PinReportDataModel> pinReportArrayList) {
        this.context = context;
        this.pinReportArrayList = pinReportArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView _tvUsedBy,_tvPinNumber,_tvIssueDate,_tvProduct;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvUsedBy=(TextView)itemView.findViewById(R.id.tv_pinReportAdapter_usedBy);
            _tvPinNumber=(TextView)itemView.findViewById(R.id.tv_pinReportAdapter_pinNumber);
            _tvIssueDate=(TextView)itemView.findViewById(R.id.tv_pinReportAdapter_issueDate);
            _tvProduct=(TextView)itemView.findViewById(R.id.tv_pinReportAdapter_product);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pin_report_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Every field is set on each bind, so a recycled row never keeps text from the record it
        // showed before.
        PinReportDataModel reportDataModel=pinReportArrayList.get(position);
        holder._tvUsedBy.setText(reportDataModel.getUsedby());
        holder._tvProduct.setText(reportDataModel.getProduct());
        holder._tvIssueDate.setText(reportDataModel.getDate());
        holder._tvPinNumber.setText(reportDataModel.getPinNumber());
    }

    @Override
    public int getItemCount() {
        return pinReportArrayList.size();
    }

}
