/*
 * Lists support tickets in rows of layout_ticket_report_adapter and opens a ticket's chat when its
 * action view is tapped. onBindViewHolder fills the ticket id, title and date from the model at
 * the position. It sets a listener on the action TextView only, not on the whole row. That
 * listener starts TicketChatActivity with the ticket's id and title as extras, under the keys
 * ticketNo and title.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Activity.TicketChatActivity;
import com.zalsavia.Model.TicketReportDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class TicketReportAdapter extends RecyclerView.Adapter<TicketReportAdapter.ViewHolder> {

    public Context context;

    /**
     * Held by reference; the positions passed to onBindViewHolder index this list directly.
     */
    ArrayList<TicketReportDataModel> ticketReportArrayList;

    public TicketReportAdapter(Context context, ArrayList<TicketReportDataModel> ticketReportArrayList) {
        this.context = context;
        this.ticketReportArrayList = ticketReportArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvTicketNo, _tvSubject, _tvTime, _tvAction;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvTicketNo = (TextView) itemView.findViewById(R.id.tv_ticketReportAdapter_ticket);
            _tvSubject = (TextView) itemView.findViewById(R.id.tv_ticketReportAdapter_subject);
            _tvTime = (TextView) itemView.findViewById(R.id.tv_ticketReportAdapter_time);
            _tvAction = (TextView) itemView.findViewById(R.id.tv_ticketReportAdapter_action);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_ticket_report_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final so the listener below, which may run long after binding, reads the id and title of
        // the ticket this row showed when it was bound.
        final TicketReportDataModel ticketReportDataModel = ticketReportArrayList.get(position);
        holder._tvTicketNo.setText(ticketReportDataModel.getTiketID());
        holder._tvSubject.setText(ticketReportDataModel.getTitle());
        holder._tvTime.setText(ticketReportDataModel.getDate());
        holder._tvAction.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent i = new Intent(context, TicketChatActivity.class);
                                                    // The extras are stored under the exact strings
                                                    // ticketNo and title, so the receiving screen has to
                                                    // read them with those same keys.
                                                    i.putExtra("ticketNo", ticketReportDataModel.getTiketID());
                                                    i.putExtra("title", ticketReportDataModel.getTitle());
                                                    // FLAG_ACTIVITY_NEW_TASK allows the start from a
                                                    // context that is not an Activity. With
                                                    // FLAG_ACTIVITY_CLEAR_TOP, if TicketChatActivity is
                                                    // already in the task, the activities above it are
                                                    // closed and it receives this intent, instead of
                                                    // another copy being stacked on top.
                                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    context.startActivity(i);
                                                }
                                            }

        );
    }

    @Override
    public int getItemCount() {
        return ticketReportArrayList.size();
    }

}
