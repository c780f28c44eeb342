/*
 * Drives the fund management menu. Each NetworkZoneModel becomes a row with a name and an icon
 * picked by position from a fixed table of three drawables. A tap on the ripple wrapper compares
 * the row's name with the exact strings Add Fund, Fund Transfer and History, then starts
 * AddFundActivity, FundTransferActivity_New or PackageHistoryActivity from the stored context. The
 * caller's list order must line up with the icon order.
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
import com.zalsavia.Activity.AddFundActivity;
import com.zalsavia.Activity.FundTransferActivity_New;
import com.zalsavia.Activity.PackageHistoryActivity;
import com.zalsavia.Model.NetworkZoneModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class FundManagentAdapter extends RecyclerView.Adapter<FundManagentAdapter.ViewHolder> {

    public Context context;
    ArrayList<NetworkZoneModel> networkZoneModelArrayList;

    /**
     * Indexed by adapter position, so the list may hold at most three entries; binding a fourth
     * row would throw ArrayIndexOutOfBoundsException.
     */
    int[] icon = {R.drawable.addfund, R.drawable.fundtransfer, R.drawable.history};

    public FundManagentAdapter(Context context, ArrayList<NetworkZoneModel> networkZoneModelArrayList) {
        this.context = context;
        this.networkZoneModelArrayList = networkZoneModelArrayList;
    }

    @Override
    public FundManagentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_zone_row, parent, false);
        return new FundManagentAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so the click listener can read this row's model when the row is tapped.
        final NetworkZoneModel memberZoneModel = networkZoneModelArrayList.get(position);
        holder._tvMemberZoneName.setText(memberZoneModel.getName());
        holder._image.setImageResource(icon[position]);
        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Matching uses the displayed name and must be exact in case and spelling. A name
                // that matches none of the three opens nothing, and a null name throws on tap.
                if (memberZoneModel.getName().equals("Add Fund")) {
                    Intent intent = new Intent(context, AddFundActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("Fund Transfer")) {
                    Intent intent = new Intent(context, FundTransferActivity_New.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("History")) {
                    Intent intent = new Intent(context, PackageHistoryActivity.class);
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
     * Holds the row's views; the ripple layout is the one that receives clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvMemberZoneName;
        LinearLayout _linearLayout;
        ImageView _image;
        MaterialRippleLayout materialRippleLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            _tvMemberZoneName = (TextView) itemView.findViewById(R.id.tv_memberZoneAdapter_memberName);
            materialRippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.ripple);
            _linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_memberZoneAdapter);
            _image = (ImageView) itemView.findViewById(R.id.iv_network_item_image);
        }
    }
}
