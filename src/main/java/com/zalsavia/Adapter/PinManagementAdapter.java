/*
 * Shows a menu of pin actions as a list and opens the matching screen when a row is tapped. The
 * constructor stores the caller's context and list. RecyclerView then calls onCreateViewHolder to
 * inflate network_zone_row, onBindViewHolder to fill each row from the model at that position, and
 * getItemCount for the row count. Each row shows the model's name, an icon picked by position from
 * the icon array, and a background from Constant. Tapping the ripple layout compares the name with
 * five fixed labels to choose which activity to start.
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
import com.zalsavia.Activity.PinReportActivity;
import com.zalsavia.Activity.PinRequestActivity;
import com.zalsavia.Activity.TopUpActivity;
import com.zalsavia.Activity.TransferPinActivity;
import com.zalsavia.Activity.TransferPinReport_Activity;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Model.PinManagementModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class PinManagementAdapter extends RecyclerView.Adapter<PinManagementAdapter.ViewHolder> {

    /**
     * Context from the constructor; the click handlers build their Intents with it and call
     * startActivity on it.
     */
    public Context context;

    /**
     * The caller's list is held by reference, not copied; the row count and every bind read it
     * directly.
     */
    ArrayList<PinManagementModel> pinManagementModelArrayList;

    /**
     * Looks up the four views of a row once, when the row is created, so binding does not search
     * for them again.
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

    public PinManagementAdapter(Context context, ArrayList<PinManagementModel> pinManagementModelArrayList) {

        this.context = context;
        this.pinManagementModelArrayList = pinManagementModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_zone_row, parent, false);
        return new ViewHolder(view);
    }

   /**
    * Indexed directly by adapter position, so it covers rows 0 to 4 only: rows 0–2 get ic_team and
    * rows 3–4 get direct. The list is therefore expected to hold no more than five items.
    */
   int[] icon={R.drawable.ic_team,R.drawable.ic_team,R.drawable.ic_team,R.drawable.direct,R.drawable.direct};

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Final so the click listener created below reads the model of the row it was bound for.
        final PinManagementModel memberZoneModel = pinManagementModelArrayList.get(position);
        holder._tvMemberZoneName.setText(memberZoneModel.getName());
        holder._image.setImageResource(icon[position]);
        // The background is assigned again on every bind, so a recycled row shows whatever
        // drawable Constant returns for this call.
        holder._linearLayout.setBackground(Constant.getRandomDrawbleColor());

        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Dispatch is by exact, case-sensitive name. A model named "Top Up" or "topup" matches
            // no branch, and the tap then does nothing.
            if(memberZoneModel.getName().equals("TopUp"))
            {
                Intent topUpIntent = new Intent(context, TopUpActivity.class);
                context.startActivity(topUpIntent);
            }else if(memberZoneModel.getName().equals("Transfer Pin"))
            {
                Intent transferPinIntent = new Intent(context, TransferPinActivity.class);
                context.startActivity(transferPinIntent);
            } else if(memberZoneModel.getName().equals("Pin Report"))
            {
                Intent pinReportIntent = new Intent(context, PinReportActivity.class);
                context.startActivity(pinReportIntent);
            } else if(memberZoneModel.getName().equals("Transfer Pin Report"))
            {
                Intent pinReportIntent = new Intent(context, TransferPinReport_Activity.class);
                context.startActivity(pinReportIntent);
            }
            else if(memberZoneModel.getName().equals("Pin Request"))
            {
                Intent pinReportIntent = new Intent(context, PinRequestActivity.class);
                context.startActivity(pinReportIntent);
            }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size; after the list changes, the adapter must be
        // notified for the rows to update.
        return pinManagementModelArrayList.size();
    }

}
