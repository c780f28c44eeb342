/*
 * Shows the network section menu as a RecyclerView list, and tapping a row opens the matching
 * screen. Each row has a NetworkZoneModel name and an icon chosen by position. It uses the same
 * network_zone_row layout and view ids as MyIncomeAdapter and works the same way. Binding sets the
 * name and icon, then sets a click listener that compares the name with six fixed labels and
 * starts the chosen activity through the stored context.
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
import com.zalsavia.Activity.AllDownLineActivity;
import com.zalsavia.Activity.BussinessReportActivity;
import com.zalsavia.Activity.LeftTeamActivity;
import com.zalsavia.Activity.MyDirectActivity;
import com.zalsavia.Activity.RightTeamActivity;
import com.zalsavia.Activity.TreeViewActivity;
import com.zalsavia.Model.NetworkZoneModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class NetworkZoneAdapter extends RecyclerView.Adapter<NetworkZoneAdapter.ViewHolder> {

    /**
     * Starts the screens on tap; because the intents carry no FLAG_ACTIVITY_NEW_TASK, this should
     * be an Activity context.
     */
    public Context context;
    ArrayList<NetworkZoneModel> networkZoneModelArrayList;
    /**
     * Icon i belongs to row i, so the list must be in the same order as these six icons. It may
     * hold at most six rows, or icon[position] throws ArrayIndexOutOfBoundsException.
     */
    int[] icon = {
            R.drawable.membertree, R.drawable.leftdownline, R.drawable.rightdownline, R.drawable.direct, R.drawable.ic_team, R.drawable.business,


    };

    public NetworkZoneAdapter(Context context, ArrayList<NetworkZoneModel> networkZoneModelArrayList) {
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
        // For example, position 0 always gets R.drawable.membertree, even if that row's name is
        // not "Member Tree".
        holder._image.setImageResource(icon[position]);

        // Set again on every bind, so a recycled holder's listener acts on the current row's model
        // and not an earlier one.
        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exact, case-sensitive match against the labels; a null name throws here, and an
                // unknown name leaves the tap without effect.
                if (memberZoneModel.getName().equals("Member Tree")) {

                    Intent intent = new Intent(context, TreeViewActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("Left Downlines")) {

                    Intent intent = new Intent(context, LeftTeamActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("Right Downlines")) {

                    Intent intent = new Intent(context, RightTeamActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("My Directs")) {

                    Intent intent = new Intent(context, MyDirectActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("All Downlines")) {

                    Intent intent = new Intent(context, AllDownLineActivity.class);
                    context.startActivity(intent);
                } else if (memberZoneModel.getName().equals("Business Report")) {

                    Intent intent = new Intent(context, BussinessReportActivity.class);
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
     * Looks up the row's views once when the row is inflated; binding only fills them.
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
