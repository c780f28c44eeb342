/*
 * Lists payout records as RecyclerView rows, one PendingDataModel per row in the
 * layout_payout_report_adapter layout. Each row shows totals, deductions, the payable amount,
 * request dates and a paid status. It shares that layout and its view lookups with
 * PayoutReportAdapter. The ViewHolder finds the text views once, and onBindViewHolder fills them
 * for a position, turning the raw paid-status string into a word.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavia.Model.PendingDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class PaidReportAdapter extends RecyclerView.Adapter<PaidReportAdapter.ViewHolder> {

    public Context context;
    /**
     * The caller's list, held by reference; the row count follows its size.
     */
    ArrayList<PendingDataModel> payoutReportArrayList;

    public PaidReportAdapter(Context context, ArrayList<PendingDataModel> payoutReportArrayList) {
        this.context = context;
        this.payoutReportArrayList = payoutReportArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_payout_report_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PendingDataModel model = payoutReportArrayList.get(position);

        // The amount strings are shown exactly as the model holds them, with no number formatting.
        holder._tvGrossTotal.setText(model.getTotal());
        holder._tvTds.setText(model.getTds());
        holder._tvMaintenance.setText(model.getMaintenance());
        holder._tvPayableAmount.setText(model.getAmount());
        // Both dates are shown as given; unlike MyDirectAdapter, no "T" is replaced here.
        holder._tvRequestDate.setText(model.getRequestDate());
        holder._tvRequestCompleteDate.setText(model.getRequestCompleteDate());

        // The text set here is always overwritten below. A null or "false" paid status shows
        // "Pending", as in PayoutReportAdapter; any other value shows "Paid".
        holder._tvStatus.setText(model.getPaidStatus());
        // The null test must stay first: || stops there, so equals is never called on a null
        // status.
        if (model.getPaidStatus()== null || model.getPaidStatus().equals("false")) {
            holder._tvStatus.setText("Pending");
        } else {
            holder._tvStatus.setText("Paid");
        }

    }

    @Override
    public int getItemCount() {
        return payoutReportArrayList.size();
    }

    /**
     * Resolves each view id in the shared payout row layout once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView _tvGrossTotal, _tvTds, _tvMaintenance,
                _tvPayableAmount, _tvRequestDate, _tvRequestCompleteDate, _tvStatus, _tvDetails;
        LinearLayout _llChangeBg;

        public ViewHolder(View itemView) {
            super(itemView);

            _tvGrossTotal = (TextView) itemView.findViewById(R.id.tv_PayoutReportAdapter_grossTotal);
            _tvTds = (TextView) itemView.findViewById(R.id.tv_PayoutReportAdapter_tds);
            _tvMaintenance = (TextView) itemView.findViewById(R.id.tv_PayoutReportAdapter_maintenance);
            _tvPayableAmount = (TextView) itemView.findViewById(R.id.tv_PayoutReportAdapter_payableAmount);
            _tvRequestDate = (TextView) itemView.findViewById(R.id.tv_PayoutReportAdapter_requestDate);
            _tvRequestCompleteDate = (TextView) itemView.findViewById(R.id.tv_PayoutReportAdapter_requestCompleteDate);
            _tvStatus = (TextView) itemView.findViewById(R.id.tv_PayoutReportAdapter_status);
            _tvDetails = (TextView) itemView.findViewById(R.id.tv_PayoutReportAdapter_details);
            _llChangeBg = (LinearLayout) itemView.findViewById(R.id.ll_homeAdapterLink_changeColor);
        }
    }
}
