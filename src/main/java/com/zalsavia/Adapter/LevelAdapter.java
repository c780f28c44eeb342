/*
 * Shows one row per LevelDataModel with its level and its total, active and non-active counts on a
 * background from Constant, and opens LevelMemberActivity for that level on tap. onBindViewHolder
 * fills the labels and attaches a listener that captures the bound model and position. On a tap,
 * the listener passes the level's member list, the level and the position to the new activity as
 * intent extras. View lookups happen once per holder in ViewHolder.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zalsavia.Activity.LevelMemberActivity;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Model.LevelDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {
    /**
     * Only the reference is kept; the caller must notify the adapter after changing it.
     */
    ArrayList<LevelDataModel> levelArrayList;

    public Context context;

    public LevelAdapter(Context context, ArrayList<LevelDataModel> levelArrayList) {
        this.context = context;
        this.levelArrayList = levelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.level_adapter_item, parent, false);
        ViewHolder myviewHolder = new ViewHolder(view);

        return myviewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so the click listener reads this row's model even after the holder is rebound.
        final LevelDataModel levelDataModel=levelArrayList.get(position);

        // Reassigned on every bind, including when a recycled row is bound again.
        holder.linearLayout.setBackground(Constant.getRandomDrawbleColor());

        // Each label is a fixed prefix plus the value; for example, a level of 3 renders as "level
        // : 3".
        holder._tvLevel.setText("level : "+levelDataModel.getLevel());
        holder._tvTotal.setText("Total : "+levelDataModel.getTotal());
        holder._tvActive.setText("Active: "+levelDataModel.getActive());
        holder._tvNonActive.setText("Non Active : "+levelDataModel.getNonactive());

        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, LevelMemberActivity.class);
                // For putParcelableArrayListExtra, getMembers() must be an ArrayList of a
                // Parcelable type. The receiving activity reads it under the key "model".
                intent.putParcelableArrayListExtra("model",levelDataModel.getMembers());
                intent.putExtra("level",levelDataModel.getLevel());
                // The position captured at bind time, which may no longer match if the list
                // changes before the tap.
                intent.putExtra("position",position);
                // NEW_TASK lets startActivity succeed when context is not an Activity. CLEAR_TOP
                // finishes any activities above an existing LevelMemberActivity and hands the
                // intent to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return levelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvLevel,_tvTotal,_tvActive,_tvNonActive;
        LinearLayout linearLayout;
        MaterialRippleLayout materialRippleLayout;
        public ViewHolder(View view) {
            super(view);
            _tvLevel = view.findViewById(R.id.tv_levelReportAdapter_level);
            _tvTotal = view.findViewById(R.id.tv_levelReportAdapter_total);
            _tvActive = view.findViewById(R.id.tv_levelReportAdapter_active);
            _tvNonActive = view.findViewById(R.id.tv_levelReportAdapter_nonActive);
            materialRippleLayout=view.findViewById(R.id.ripple);
            linearLayout=view.findViewById(R.id.ll_levelReportAdapter);
        }
    }
}
