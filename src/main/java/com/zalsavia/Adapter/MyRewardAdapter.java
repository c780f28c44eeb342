/*
 * Lists reward records in a RecyclerView, each row of layout_my_reward_adapter showing one
 * RewardDataModel. A row holds the reward, achievement date, delivered date and status as text.
 * The ViewHolder finds the four text views once, and onBindViewHolder copies the model's strings
 * into them for the given position.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.RewardDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class MyRewardAdapter extends RecyclerView.Adapter<MyRewardAdapter.ViewHolder> {

    public Context context;
    /**
     * The caller's list, held by reference; the row count is its size, so changes to it need the
     * adapter's notify calls.
     */
    ArrayList<RewardDataModel> rewardArrayList;


    public MyRewardAdapter(Context context, ArrayList<RewardDataModel> rewardArrayList) {
        this.context = context;
        this.rewardArrayList = rewardArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_reward_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final RewardDataModel model = rewardArrayList.get(position);

        // Every field is set on each bind, so no text from a recycled row survives; values are
        // shown as given, with no formatting.
        holder._tvReward.setText(model.getRewards());
        holder._tvAchievementDate.setText(model.getAchivementDate());
        holder._tvDeliverdDate.setText(model.getDeliverdDate());
        holder._tvStatus.setText(model.getStatus());

    }

    @Override
    public int getItemCount() {
        return rewardArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvReward, _tvAchievementDate, _tvDeliverdDate, _tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvReward = (TextView) itemView.findViewById(R.id.tv_myRewardAdapter_reward);
            _tvAchievementDate = (TextView) itemView.findViewById(R.id.tv_myRewardAdapter_achievementDate);
            _tvDeliverdDate = (TextView) itemView.findViewById(R.id.tv_myRewardAdapter_deliverdDate);
            _tvStatus = (TextView) itemView.findViewById(R.id.tv_myRewardAdapter_status);
        }
    }
}
