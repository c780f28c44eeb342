/*
 * Shows a menu of income sections as a RecyclerView list, and tapping a row opens the screen for
 * that section. Each row carries a NetworkZoneModel name and an icon, and rows reuse the
 * network_zone_row layout. onBindViewHolder picks the icon by row position and fills in the name.
 * It then installs a click listener that matches the name against fixed labels to choose which
 * activity to start through the stored context.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zalsavia.Activity.CarFundsActivity;
import com.zalsavia.Activity.FamilyFundsActivity;
import com.zalsavia.Activity.LeaderShipBonusActivity;
import com.zalsavia.Activity.LevelAwardsActivity;
import com.zalsavia.Activity.MatchingBonousActivity;
import com.zalsavia.Activity.SuperFastRewardActivity;
import com.zalsavia.Activity.TransactionReportActivity;
import com.zalsavia.Activity.TravelFundsActivity;
import com.zalsavia.Model.NetworkZoneModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class MyIncomeAdapter extends RecyclerView.Adapter<MyIncomeAdapter.ViewHolder> {

    /**
     * Used to start the section activities; the intents set no FLAG_ACTIVITY_NEW_TASK, so this
     * should be an Activity context.
     */
    public Context context;
    ArrayList<NetworkZoneModel> networkZoneModelArrayList;
    /**
     * Icons by row position, with entry i shown for row i. The list's order must follow this
     * order, and the list may hold at most 8 rows, or icon[position] throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] icon = {
            R.drawable.bonus, R.drawable.reward, R.drawable.lewalawards, R.drawable.l_bonous, R.drawable.t_fund, R.drawable.car_fund, R.drawable.family, R.drawable.transition,

    };

    public MyIncomeAdapter(Context context, ArrayList<NetworkZoneModel> networkZoneModelArrayList) {
        this.context = context;
        this.networkZoneModelArrayList = networkZoneModelArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.network_zone_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NetworkZoneModel memberZoneModel = networkZoneModelArrayList.get(position);
        holder._tvMemberZoneName.setText(memberZoneModel.getName());
        // For example, position 2 shows R.drawable.lewalawards whatever that row's name is, since
        // the icon follows position and not the name.
        holder._image.setImageResource(icon[position]);

        // A new listener is set on every bind, replacing the one from the row this holder showed
        // before, so each click acts on the model bound last.
        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Names are compared exactly and case-sensitively; getName() must not be null, and
                // a name matching none of the labels makes the tap do nothing.
                if (memberZoneModel.getName().equals("Matching Bonus")) {

                    Intent intent = new Intent(context, MatchingBonousActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("Super Fast Reward")) {

                    Intent intent = new Intent(context, SuperFastRewardActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("Level Awards")) {

                    Intent intent = new Intent(context, LevelAwardsActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("LeaderShip Bonus")) {

                    Intent intent = new Intent(context, LeaderShipBonusActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("Travel Funds")) {

                    Intent intent = new Intent(context, TravelFundsActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("Car Funds")) {

                    Intent intent = new Intent(context, CarFundsActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("Family Funds")) {

                    Intent intent = new Intent(context, FamilyFundsActivity.class);
                    context.startActivity(intent);
                }  else if (memberZoneModel.getName().equals("Transaction Report")) {

                    Intent intent = new Intent(context, TransactionReportActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return networkZoneModelArrayList.size();
    }

    /**
     * Finds the row's name, ripple, layout and image views once, so binding only has to set
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvMemberZoneName;
        MaterialRippleLayout materialRippleLayout;
        LinearLayout _linearLayout;
        ImageView _image;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvMemberZoneName = (TextView) itemView.findViewById(R.id.tv_memberZoneAdapter_memberName);
            materialRippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.ripple);
            _linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_memberZoneAdapter);
            _image = (ImageView) itemView.findViewById(R.id.iv_network_item_image);
        }
    }
}
