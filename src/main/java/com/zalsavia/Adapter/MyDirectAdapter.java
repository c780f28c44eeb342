/*
 * Shows a list of direct-member records in a RecyclerView, one row per MyDirectDataModel. The
 * constructor keeps the caller's list by reference. onCreateViewHolder inflates the row layout,
 * and the ViewHolder looks up its text views once per inflated row. onBindViewHolder then copies
 * the model's fields into those views for each position, rewriting the joining date for display.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavia.Model.MyDirectDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class MyDirectAdapter extends RecyclerView.Adapter<MyDirectAdapter.ViewHolder> {

    public Context context;
    /**
     * The caller's list, held by reference; its size is the row count, so after the caller changes
     * it the adapter's notify methods must be called.
     */
    ArrayList<MyDirectDataModel> directArrayList;


    public MyDirectAdapter(Context context, ArrayList<MyDirectDataModel> directArrayList) {
        this.context = context;
        this.directArrayList = directArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_direct_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MyDirectDataModel model = directArrayList.get(position);

        holder._tvTrackId.setText(model.getTrackid());
        holder._tvName.setText(model.getName());
        holder._tvSponserId.setText(model.getSponsorid());
        // The sponsor-name column is always blanked instead of filled from the model, which also
        // clears any text left over from a recycled row.
        holder._tvSponserName.setText("");
        // This text is replaced a few lines below by the reformatted date, so only that later
        // value is ever shown.
        holder._tvActivationDate.setText(model.getJdate());
        holder._tvPlacement.setText(model.getPlacement());


        // getJdate() must not be null here, since replace is called on it; a value shaped like
        // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss", because every "T" is swapped for a
        // space.
        String dateFromServer = model.getJdate();
        String dateToShow = dateFromServer.replace("T", " ");
        holder._tvActivationDate.setText(dateToShow);

    }

    @Override
    public int getItemCount() {
        return directArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the row is inflated and kept while RecyclerView recycles the row, so
         * binding only sets values.
         */
        public TextView _tvTrackId, _tvName, _tvSponserId, _tvSponserName, _tvPv, _tvPackage, _tvActivationDate, _tvPlacement;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvTrackId = (TextView) itemView.findViewById(R.id.tv_myDirectAdapter_trackId);
            _tvName = (TextView) itemView.findViewById(R.id.tv_myDirectAdapter_name);
            _tvSponserId = (TextView) itemView.findViewById(R.id.tv_myDirectAdapter_sponserId);
            _tvSponserName = (TextView) itemView.findViewById(R.id.tv_myDirectAdapter_sponserName);
            _tvPv = (TextView) itemView.findViewById(R.id.tv_myDirectAdapter_pv);
            _tvPackage = (TextView) itemView.findViewById(R.id.tv_myDirectAdapter_package);
            _tvActivationDate = (TextView) itemView.findViewById(R.id.tv_myDirectAdapter_activationDate);
            _tvPlacement = (TextView) itemView.findViewById(R.id.tv_myDirectAdapter_placement);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_myDirectAdapter);

        }
    }
}
