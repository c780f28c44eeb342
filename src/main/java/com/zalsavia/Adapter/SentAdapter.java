/*
 * Shows sent messages in rows of sent_item, each with a request date and the message text taken
 * from the model at that position. The holder finds the two TextViews once. onBindViewHolder fills
 * them and attaches a click listener to the whole row.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.SentDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class SentAdapter extends RecyclerView.Adapter<SentAdapter.ViewHolder> {


    public Context context;

    /**
     * Held by reference. Both getItemCount and onBindViewHolder read it, so any change to it needs
     * the adapter to be notified.
     */
    ArrayList<SentDataModel> sentReportArrayList;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvDate, _tvMessage;


        public ViewHolder(View itemView) {
            super(itemView);

            _tvDate = (TextView) itemView.findViewById(R.id.tv_sent_item_date);
            _tvMessage = (TextView) itemView.findViewById(R.id.tv_sent_item_message);


        }
    }

    public SentAdapter(Context context, ArrayList<SentDataModel> sentReportArrayList) {

        this.context = context;
        this.sentReportArrayList = sentReportArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sent_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SentDataModel reportDataModel = sentReportArrayList.get(position);
        if (holder._tvMessage.equals("")) {
            holder._tvMessage.setText("");
        } else {
            holder._tvMessage.setText(reportDataModel.getMessagebox());

        }
        // The date is shown exactly as getRequestDate returns it, with no formatting.
        holder._tvDate.setText(reportDataModel.getRequestDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return sentReportArrayList.size();
    }

}
