/*
 * Shows top-up pin records in rows of topup_pin_adapter_item. The holder finds four TextViews
 * once. onBindViewHolder fills them from the TopUpDataModel at the position: product name, track
 * id, amount and pin.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.TopUpDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class TopUpAdapter extends RecyclerView.Adapter<TopUpAdapter.ViewHolder> {


    public Context context;

    /**
     * Held by reference and read by both getItemCount and onBindViewHolder.
     */
    ArrayList<TopUpDataModel> topUpDataArrayList;

    public TopUpAdapter(Context context, ArrayList<TopUpDataModel> topUpDataArrayList) {
        this.context = context;
        this.topUpDataArrayList = topUpDataArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvname, _tvAgentId, _tvAmount, _tvPinNumber;


        public ViewHolder(View itemView) {
            super(itemView);

            // _tvAgentId is the view that onBindViewHolder fills with the model's track id.
            _tvAgentId = (TextView) itemView.findViewById(R.id.tv_topUpAdapterItem_agentId);
            _tvname = (TextView) itemView.findViewById(R.id.tv_topUpAdapterItem_name);
            _tvAmount = (TextView) itemView.findViewById(R.id.tv_topUpAdapterItem_amount);
            _tvPinNumber = (TextView) itemView.findViewById(R.id.tv_topUpAdapterItem_pinNumber);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.topup_pin_adapter_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TopUpDataModel reportDataModel = topUpDataArrayList.get(position);
        holder._tvname.setText(reportDataModel.getProduct_name());
        holder._tvAgentId.setText(reportDataModel.getTrackid());
        // Values are set exactly as returned, with no currency symbol or formatting added.
        holder._tvAmount.setText(reportDataModel.getAmount());
        holder._tvPinNumber.setText(reportDataModel.getPin());
    }

    @Override
    public int getItemCount() {
        return topUpDataArrayList.size();
    }

}
