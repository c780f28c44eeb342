/*
 * Lists direct income transactions, one DirectIncomeDataModel per RecyclerView row with its
 * description, amount and transaction date. On bind the date string has each T turned into a
 * space; the other values are shown as the model stores them.
 */
package com.zalsavia.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Model.DirectIncomeDataModel;
import com.zalsavia.R;

import java.util.ArrayList;

public class DirectIncomeAdapter extends RecyclerView.Adapter<DirectIncomeAdapter.ViewHolder> {
    public Context context;
    ArrayList<DirectIncomeDataModel> directIncomeArrayList;

    public DirectIncomeAdapter(Context context, ArrayList<DirectIncomeDataModel> directIncomeArrayList) {
        this.context = context;
        this.directIncomeArrayList = directIncomeArrayList;
    }

    @Override
    public DirectIncomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_direct_income_adapter, parent, false);
        return new DirectIncomeAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DirectIncomeDataModel model = directIncomeArrayList.get(position);
        holder._tvOperation.setText(model.getAmount_description());
        holder._tvAmount.setText(model.getAmount());
        // String.replace swaps every T in the string, not just the first, so a value with a T
        // between its date and time parts shows a space there. The call throws if the transaction
        // date is null, so the model must always supply one.
        String s = model.getTransaction_date().replace("T", " ");
        holder._tvDate.setText(s);
    }

    @Override
    public int getItemCount() {
        return directIncomeArrayList.size();
    }

    /**
     * Caches the three row TextViews; the description is shown in the view named operation.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView _tvOperation,_tvAmount,_tvDate;
        public ViewHolder(View itemView) {
            super(itemView);
            _tvOperation = (TextView) itemView.findViewById(R.id.tv_directIncomeAdapter_operation);
            _tvAmount = (TextView) itemView.findViewById(R.id.tv_directIncomeAdapter_amount);
            _tvDate = (TextView) itemView.findViewById(R.id.tv_directIncomeAdapter_date);
        }
    }
}
