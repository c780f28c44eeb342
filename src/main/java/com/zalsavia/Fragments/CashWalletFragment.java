/*
 * Shows the cash wallet: the current balance in a text view, plus two lists of credit and debit
 * entries, each with its own CreditSummaryAdapter. Two independent requests fill these:
 * walletNetCall loads the balance and walletReportNetCall loads both lists. Both requests fire on
 * creation and again on swipe-to-refresh. They share one progress dialog and one error handler,
 * and every subscription is kept in a CompositeDisposable that is disposed with the view.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Adapter.CreditSummaryAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.Model.CreditReportModel;
import com.zalsavia.Model.WalletModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CashWalletFragment extends Fragment {


    RecyclerView _rvCredit, _rvDebit;
    TextView _tvWalletBalance;
    /**
     * Backing rows for the credit list. handleResponse refreshes both this list and the debit list
     * in place rather than replacing them.
     */
    ArrayList<CreditReportModel> creditReportArrayList = new ArrayList<>();
    ArrayList<CreditReportModel> debitReportArrayList = new ArrayList<>();
    /**
     * Two instances of the same adapter class, one per list, so credit and debit rows share a row
     * layout but not their data.
     */
    CreditSummaryAdapter creditSummaryAdapter, debitSummaryAdapter;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    SwipeRefreshLayout sw_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_wallet, container, false);

        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _rvCredit = (RecyclerView) view.findViewById(R.id.rv_cashWalletFragment_creditSummary);

        creditSummaryAdapter = new CreditSummaryAdapter(getActivity(),creditReportArrayList);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        _rvCredit.setLayoutManager(manager);
        _rvCredit.setAdapter(creditSummaryAdapter);
        _rvCredit.setItemAnimator(new DefaultItemAnimator());
        _rvCredit.setNestedScrollingEnabled(false);

        _rvDebit = (RecyclerView) view.findViewById(R.id.rv_cashWalletFragment_debitSummary);

        debitSummaryAdapter = new CreditSummaryAdapter(getActivity(),debitReportArrayList);
        RecyclerView.LayoutManager manager1 = new LinearLayoutManager(getActivity());
        _rvDebit.setLayoutManager(manager1);
        _rvDebit.setAdapter(debitSummaryAdapter);
        _rvDebit.setItemAnimator(new DefaultItemAnimator());
        _rvDebit.setNestedScrollingEnabled(false);

        _tvWalletBalance = (TextView) view.findViewById(R.id.tv_cashWalletFragment_walletBalance);


        sw_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sw_refresh_cashWalletFragment);

        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The two requests run in parallel, not one after the other. Each shows the shared
                // dialog, and whichever handler runs first dismisses it, so the dialog can close
                // while the other request is still pending.
                walletReportNetCall();
                walletNetCall();

                // Cleared immediately, since the progress dialog already shows that loading is
                // under way.
                sw_refresh.setRefreshing(false);
            }
        });



        //<-------------------function call------------------->
        walletNetCall();
        walletReportNetCall();


        return view;
    }




    /**
     * Fetches the credit and debit reports with the stored userid and uid. When offline nothing is
     * sent and both lists keep their previous rows.
     */
    private void walletReportNetCall(){

        if (Constant.isNetworkAvailable(getActivity())){
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface ri = retrofit.create(RequestInterface.class);

            // The network work runs on the io scheduler and the result arrives on the main thread,
            // so the handler can update the adapters.
            mCompositeDisposable.add(ri.WalletReport(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }


    /**
     * Handles only the report response. The balance goes through handleResponseWallet because it
     * parses into a different model type.
     */
    private void handleResponse(WalletModel model){
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        if (model.isStatus()){
            creditReportArrayList.clear();
            debitReportArrayList.clear();
            // Both lists are cleared before either is refilled, so a success leaves exactly the
            // server rows in each, with nothing left over from an earlier load.
            debitReportArrayList.addAll(model.getData().getDebitReport());
            creditReportArrayList.addAll(model.getData().getCreditReport());
            creditSummaryAdapter.notifyDataSetChanged();
            debitSummaryAdapter.notifyDataSetChanged();

        }
        else{
            // On a failure status the old rows remain and the server message is shown as a toast.
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Shared by both requests, so a failure of either one gives the same generic toast with no
     * hint of which call failed.
     */
    private void handleError(Throwable throwable){
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(), "Server Error");
    }





    /*....Call for total balance............*/
    private void walletNetCall(){

        // Requests the total balance with the same stored userid and uid. Without a network the
        // request is skipped and the balance text keeps its previous value.
        if (Constant.isNetworkAvailable(getActivity())){

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface ri = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(ri.walletBalance(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseWallet, this::handleError));

        }
    }


    private void handleResponseWallet(CheckStatusModel model){
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        if (model.isStatus()){
           // The balance is written exactly as returned in the data field, with no formatting
           // applied here.
           _tvWalletBalance.setText(model.getData());
        }
        else{
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels both pending requests before the view is torn down, so neither handler touches
        // views that no longer exist.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
