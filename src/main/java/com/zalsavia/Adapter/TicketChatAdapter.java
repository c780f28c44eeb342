/*
 * Shows a ticket's chat messages, choosing one of two row layouts for each message.
 * getItemViewType runs first for a position and returns SELF or 0 based on the model's type.
 * onCreateViewHolder uses that value to inflate chat_item_self or chat_item_other, and
 * onBindViewHolder fills in the message and date. Both layouts must contain views with the ids
 * message and date, since one ViewHolder class serves both.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.TicketChatDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class TicketChatAdapter extends RecyclerView.Adapter<TicketChatAdapter.ViewHolder> {
    public Context context;

    ArrayList<TicketChatDataModel> chatMessageArrayList;
    /**
     * View-type code for rows whose type is "receive". Any other number would work as long as it
     * differs from 0, the code returned for all other rows.
     */
    private int SELF = 100;


    public TicketChatAdapter(Context context, ArrayList<TicketChatDataModel> chatMessageArrayList) {
        this.context = context;
        this.chatMessageArrayList = chatMessageArrayList;

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView _tvMessage;
        TextView _tvDate;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvMessage = (TextView) itemView.findViewById(R.id.message);
            _tvDate = (TextView) itemView.findViewById(R.id.date);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // view type tells whether the message is a received one or from the other side
        // received messages use the chat_item_self layout
        // all others use the chat_item_other layout
        if (viewType == SELF) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_self, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_other, parent, false);
        }

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TicketChatDataModel TicketChatDataModel = chatMessageArrayList.get(position);

        holder._tvMessage.setText(TicketChatDataModel.getMessage());
        // The raw date is set first and is replaced below only when it is non-empty, so an empty
        // or null date leaves this raw text.
        holder._tvDate.setText(TicketChatDataModel.getCreateddate());

        if (!TextUtils.isEmpty(TicketChatDataModel.getCreateddate())) {
            // replace swaps every 'T', not just the first, so a value such as 10T12:00 is shown as
            // 10 12:00.
            String newStr = TicketChatDataModel.getCreateddate().replace("T", " ");
            holder._tvDate.setText(newStr);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All whitespace is removed before comparing, so " receive " and "re ceive" both count as
        // receive; the comparison stays case-sensitive.
        if (chatMessageArrayList.get(position).getType().replaceAll("\\s", "").equals("receive")) {
            return SELF;
        }
        return 0;
    }


    @Override
    public int getItemCount() {
        return chatMessageArrayList.size();
    }

}
