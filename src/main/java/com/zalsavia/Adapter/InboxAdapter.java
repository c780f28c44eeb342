/*
 * Lists inbox messages in a RecyclerView, one InboxDataModel per row showing its title, message
 * and date. Binding copies the three values into the cached TextViews. It also attaches a click
 * listener to the whole row, but that listener's handler does nothing.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.InboxDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    public Context context;
    /**
     * Held by reference; its size is the row count.
     */
    ArrayList<InboxDataModel> inboxReportArrayList;

    public InboxAdapter(Context context, ArrayList<InboxDataModel> inboxReportArrayList) {
        this.context = context;
        this.inboxReportArrayList = inboxReportArrayList;
    }

    @Override
    public InboxAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inbox_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InboxDataModel model = inboxReportArrayList.get(position);
        holder._tvTitle.setText(model.getTitle());
        if(holder._tvMessage.equals("")){
            holder._tvMessage.setText("");
        }else{
            holder._tvMessage.setText(model.getMessage());
        }

        holder._tvDate.setText(model.getDate());

        // A new listener is set on every bind, replacing the one left from the row's previous
        // position. Its body is empty, so a tap has no effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return inboxReportArrayList.size();
    }

    /**
     * The date view is found by an id with the global item prefix, not the inbox one, so
     * inbox_item must define a view under that id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView _tvTitle,_tvDate,_tvMessage;
        public ViewHolder(View itemView) {
            super(itemView);
            _tvTitle = (TextView) itemView.findViewById(R.id.tv_inbox_item_title);
            _tvDate = (TextView) itemView.findViewById(R.id.tv_global_item_date);
            _tvMessage = (TextView) itemView.findViewById(R.id.tv_inbox_item_message);
        }
    }
}
