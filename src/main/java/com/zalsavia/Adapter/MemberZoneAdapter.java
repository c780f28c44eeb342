/*
 * Builds the member menu: one layout_member_zone_adapter row per MemberZoneModel, labelled with
 * its name. A tap opens the screen whose label matches that name. onCreateViewHolder inflates the
 * row, and the ViewHolder finds its widgets once. onBindViewHolder sets the text and attaches a
 * listener that compares the name against nine fixed labels in order and starts the first matching
 * activity. The menu's content and its routing are both driven by the name strings in the list.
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
import com.zalsavia.Activity.BanklDetailsActivity;
import com.zalsavia.Activity.ChangePasswordActivity;
import com.zalsavia.Activity.ChangeTransactionalPasswordActivity;
import com.zalsavia.Activity.EditProfileActivity;
import com.zalsavia.Activity.IdCardActivity;
import com.zalsavia.Activity.KycActivity;
import com.zalsavia.Activity.NewDistributorRegistrationActivity;
import com.zalsavia.Activity.UserProfileActivity;
import com.zalsavia.Activity.WelcomeLetterActivity;
import com.zalsavia.Model.MemberZoneModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class MemberZoneAdapter extends RecyclerView.Adapter<MemberZoneAdapter.ViewHolder> {
    /**
     * Only the reference is kept; its order sets the menu order, and the caller must notify the
     * adapter after changing it.
     */
    ArrayList<MemberZoneModel> memberZoneArrayList;
    /**
     * Context used to start each target activity.
     */
    public Context context;

    public MemberZoneAdapter(Context context, ArrayList<MemberZoneModel> memberZoneArrayList) {
        this.context = context;
        this.memberZoneArrayList = memberZoneArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_member_zone_adapter, parent, false);
        ViewHolder myviewHolder = new ViewHolder(view);

        return myviewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so the click listener can read this row's name when the tap happens.
        final MemberZoneModel memberZoneModel = memberZoneArrayList.get(position);
        holder._tvMemberZoneName.setText(memberZoneModel.getName());
        // The listener is set on the ripple view, so taps are caught on that wrapper rather than
        // on the text itself.
        holder.materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching is exact and case-sensitive. A name has to equal one of the nine labels
                // character for character, or the tap does nothing; for example, "Kyc" opens
                // KycActivity but "KYC" opens nothing.
                if (memberZoneModel.getName().equals("Profile")) {
                    Intent intent=new Intent(context, UserProfileActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("Edit Profile")) {
                    Intent intent=new Intent(context, EditProfileActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("Change Password")) {
                    Intent intent=new Intent(context, ChangePasswordActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("Change Trans Password")) {
                    Intent intent=new Intent(context, ChangeTransactionalPasswordActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("My Bank Details")) {
                    Intent intent=new Intent(context, BanklDetailsActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("Kyc")) {
                    Intent intent=new Intent(context, KycActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("New Distributor Registration")) {
                    Intent intent=new Intent(context, NewDistributorRegistrationActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("Welcome Letter")) {
                    Intent intent=new Intent(context, WelcomeLetterActivity.class);
                    context.startActivity(intent);
                }
                else if (memberZoneModel.getName().equals("Id Card")) {
                    Intent intent=new Intent(context, IdCardActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size; an empty list shows an empty menu.
        return memberZoneArrayList.size();
    }

    /**
     * Inner class holding the row's widgets, found once per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvMemberZoneName;
        /**
         * Looked up here; the binding code in this adapter never changes it.
         */
        LinearLayout _linearLayout;
        MaterialRippleLayout materialRippleLayout;
        public ViewHolder(View view) {
            super(view);
            _tvMemberZoneName = (TextView) view.findViewById(R.id.tv_memberZoneAdapter_memberName);
            materialRippleLayout=view.findViewById(R.id.ripple);
            _linearLayout=view.findViewById(R.id.ll_memberZoneAdapter);
        }
    }
}
