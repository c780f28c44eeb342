/*
 * Lists LeftDownlinesDataModel members, one left_team_item row each, showing track id, name,
 * sponsor id, total BV, placement and joining date. The ViewHolder resolves its widgets once per
 * row view. onBindViewHolder fills them for the position shown and rewrites the date text along
 * the way. Rows respond to no taps.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavia.Model.LeftDownlinesDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class LeftTeamAdapter extends RecyclerView.Adapter<LeftTeamAdapter.ViewHolder> {
    ArrayList<LeftDownlinesDataModel> leftDownlineArrayList;
    public Context context;

    public LeftTeamAdapter(Context context, ArrayList<LeftDownlinesDataModel> leftDownlineArrayList) {
        this.context = context;
        this.leftDownlineArrayList = leftDownlineArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.left_team_item, parent, false);
        ViewHolder myviewHolder = new ViewHolder(view);

        return myviewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LeftDownlinesDataModel model=leftDownlineArrayList.get(position);
        holder._tvTrackId.setText(model.getTrackid());
        holder._tvName.setText(model.getName());
        holder._tvSponserId.setText(model.getSponsorid());
        // The view named _tvPv receives getTotalBv(), so that column shows the total BV value.
        holder._tvPv.setText(model.getTotalBv());
        holder._tvPlacement.setText(model.getPlacement());
        // getJdate() must not return null, because replace is called on it directly.
        String date=model.getJdate();
        // Every "T" becomes a space, so a value shaped like yyyy-MM-ddTHH:mm:ss is shown as
        // yyyy-MM-dd HH:mm:ss.
        String JDate=date.replace("T"," ");
        holder._tvActivationDate.setText(JDate);

    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size; an empty list shows nothing.
        return leftDownlineArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvTrackId,_tvName,_tvSponserId,_tvSponserName,_tvPv,_tvPackage,_tvActivationDate,_tvPlacement;
        LinearLayout linearLayout;
        /**
         * Lookups run once per inflated row, so binding only sets text.
         */
        public ViewHolder(View view) {
            super(view);
            _tvTrackId = (TextView) view.findViewById(R.id.tv_leftAdapter_trackId);
            _tvName = (TextView) view.findViewById(R.id.tv_leftAdapter_name);
            _tvSponserId = (TextView) view.findViewById(R.id.tv_leftAdapter_sponserId);
            _tvSponserName = (TextView) view.findViewById(R.id.tv_leftAdapter_sponserName);
            _tvPv = (TextView) view.findViewById(R.id.tv_leftAdapter_pv);
            _tvPackage = (TextView) view.findViewById(R.id.tv_leftAdapter_binaryValue);
            _tvActivationDate = (TextView) view.findViewById(R.id.tv_leftAdapter_activationDate);
            _tvPlacement = (TextView) view.findViewById(R.id.tv_leftAdapter_placement);
            linearLayout=view.findViewById(R.id.ll_leftAdapter);
        }
    }
}
