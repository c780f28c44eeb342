/*
 * Shows transferred pins in rows of layout_transfer_pin_report_adapter, using the same
 * PinReportDataModel as PinReportAdapter. The holder caches four TextViews. onBindViewHolder
 * copies the pin number, product, date and issued-to value of the model at the position into them.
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

public class TransferPinReportAdapter extends RecyclerView.Adapter<TransferPinReportAdapter.ViewHolder> {

    public Context context;

    /**
     * Held by reference: getItemCount returns its size, and each bind reads the record at the
     * given position.
     */
    ArrayList<PinReportDataModel> transferPinReportArrayList;

    public TransferPinReportAdapter(Context context, ArrayList<PinReportDataModel> transferPinReportArrayList) {
        this.context = context;
        this.transferPinReportArrayList = transferPinReportArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView _tvPinNumber,_tvProduct,_tvTransferDate,_tvTransferTo;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvPinNumber=(TextView)itemView.findViewById(R.id.tv_transferPinReport_pinNumber);
            _tvProduct=(TextView)itemView.findViewById(R.id.tv_transferPinReport_product);
            _tvTransferDate=(TextView)itemView.findViewById(R.id.tv_transferPinReport_transferDate);
            _tvTransferTo=(TextView)itemView.findViewById(R.id.tv_transferPinReport_transferTo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_transfer_pin_report_adapter, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        PinReportDataModel reportDataModel=transferPinReportArrayList.get(position);
        holder._tvPinNumber.setText(reportDataModel.getPinNumber());
        holder._tvProduct.setText(reportDataModel.getProduct());
        holder._tvTransferDate.setText(reportDataModel.getDate());
        // The transfer-to column is filled from getIssuedTo, and the transfer date comes from the
        // general getDate field. Every field is set on each bind, so a recycled row never keeps
        // old text.
        holder._tvTransferTo.setText(reportDataModel.getIssuedTo());
    }

    @Override
    public int getItemCount() {
        return transferPinReportArrayList.size();
    }

}
