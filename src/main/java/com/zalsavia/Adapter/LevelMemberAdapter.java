/*
 * Displays the members of one level, one level_member_adapter_item row per LevelMemberDataModel.
 * Each row shows track id, name, parent id, activation date and product name. The ViewHolder finds
 * its five TextViews once, and onBindViewHolder copies the model's strings into them for the
 * position being shown. Rows take no taps.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.LevelMemberDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class LevelMemberAdapter extends RecyclerView.Adapter<LevelMemberAdapter.ViewHolder> {
    ArrayList<LevelMemberDataModel> levelMemberDataArrayList;
    public Context context;

    public LevelMemberAdapter(Context context, ArrayList<LevelMemberDataModel> levelMemberDataArrayList) {
        this.context = context;
        this.levelMemberDataArrayList = levelMemberDataArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_member_adapter_item, parent, false);
        ViewHolder myviewHolder = new ViewHolder(view);

        return myviewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each getter goes straight to setText with no formatting, so dates appear exactly as the
        // model holds them.
        LevelMemberDataModel model=levelMemberDataArrayList.get(position);

        holder._tvAgentId.setText(model.getTrackid());
        holder._tvName.setText(model.getName());
        // The view labelled as sponsor id is filled from getParentid().
        holder._tvSponserId.setText(model.getParentid());
        holder._tvDate.setText(model.getActivedate());
        holder._tvProductName.setText(model.getProductName());

    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size; an empty list shows nothing.
        return levelMemberDataArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvAgentId,_tvName,_tvSponserId,_tvDate,_tvProductName;

        /**
         * Lookups run once per inflated row, so binding only assigns text.
         */
        public ViewHolder(View view) {
            super(view);

            _tvAgentId = view.findViewById(R.id.tv_levelReportMemberAdapterItem_agentId);
            _tvName = view.findViewById(R.id.tv_levelReportMemberAdapterItem_name);
            _tvSponserId = view.findViewById(R.id.tv_levelReportMemberAdapterItem_sponserId);
            _tvDate = view.findViewById(R.id.tv_levelReportMemberAdapterItem_date);
            _tvProductName = view.findViewById(R.id.tv_levelReportMemberAdapterItem_productName);
        }
    }
}
