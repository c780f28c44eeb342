/*
 * Fills a RecyclerView with one row per PinManagementModel and turns a tap on a row into the
 * launch of one of four report screens. onCreateViewHolder inflates income_report_row, and the
 * ViewHolder looks up its widgets once. onBindViewHolder then sets the name, an icon chosen by row
 * position and a background from Constant, and attaches a listener that routes by the row's name.
 * The list is kept by reference, so getItemCount follows whatever size it has when asked.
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
import com.zalsavia.Activity.BinaryIncomeActivity;
import com.zalsavia.Activity.DirectIncomeActivity;
import com.zalsavia.Activity.GrowthIncomeActivity;
import com.zalsavia.Activity.TransactionReportActivity;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Model.PinManagementModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class IncomeReportAdapter extends RecyclerView.Adapter<IncomeReportAdapter.ViewHolder> {
    /**
     * Only the reference is stored. The caller must call one of the adapter's notify methods after
     * changing the list so the RecyclerView redraws.
     */
    ArrayList<PinManagementModel> pinManagementModelArrayList;
    /**
     * Context from which the click listener starts the chosen activity.
     */
    public Context context;

    public IncomeReportAdapter(Context context, ArrayList<PinManagementModel> pinManagementModelArrayList) {
        this.context = context;
        this.pinManagementModelArrayList = pinManagementModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.income_report_row, parent, false);
        ViewHolder myviewHolder = new ViewHolder(view);

        return myviewHolder;
    }

    /**
     * Icons are picked by adapter position, not by name: row 0 gets transition, row 1
     * direct_income, row 2 binary_income and row 3 growth_income. The list order must therefore
     * match, and it may hold at most four entries, because position 4 would throw
     * ArrayIndexOutOfBoundsException.
     */
    int []icon={R.drawable.transition,R.drawable.direct_income,R.drawable.binary_income,R.drawable.growth_income};
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so the anonymous click listener can capture the model bound here.
        final PinManagementModel memberZoneModel = pinManagementModelArrayList.get(position);
        holder._tvMemberZoneName.setText(memberZoneModel.getName());
        holder._image.setImageResource(icon[position]);
        holder._linearLayout.setBackground(Constant.getRandomDrawbleColor());
        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing compares the displayed name with exact, case-sensitive labels. A name
                // matching none of the four does nothing on tap; for example, "Direct income" with
                // a lower-case i opens nothing.
                if (memberZoneModel.getName().equals("Transaction Report")) {
                    Intent intent = new Intent(context, TransactionReportActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("Direct Income")) {
                    Intent intent = new Intent(context, DirectIncomeActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("Binary Income")) {
                    Intent intent = new Intent(context, BinaryIncomeActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("Growth Income")) {
                    Intent intent = new Intent(context, GrowthIncomeActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return pinManagementModelArrayList.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. The findViewById lookups run
     * once per holder, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvMemberZoneName;
        LinearLayout _linearLayout;
        ImageView _image;
        MaterialRippleLayout materialRippleLayout;

        public ViewHolder(View view) {
            super(view);
            _tvMemberZoneName = (TextView) view.findViewById(R.id.tv_memberZoneAdapter_memberName);
            materialRippleLayout=view.findViewById(R.id.ripple);
            _linearLayout=view.findViewById(R.id.ll_memberZoneAdapter);
            _image=view.findViewById(R.id.iv_network_item_image);
        }
    }
}
