/*
 * Shows the user's paid payout rows, loading them only once the view exists and the fragment is
 * marked visible to the user. The isStarted and isVisible flags are set from onCreateView and
 * setUserVisibleHint respectively, and whichever of these runs second triggers
 * payoutReportNetCall; a swipe also triggers it. The request sends the "userid" preference and
 * reports on the main thread to handleResponse or handleError, which dismiss the progress dialog.
 * A successful but empty response is reported with a toast and leaves the list as it was.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zalsavia.Adapter.PaidReportAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.PendingDataModel;
import com.zalsavia.Model.PendingModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PaidPayoutFragment extends Fragment{

    private CompositeDisposable mCompositeDisposable;

    RecyclerView _rvPayoutReport;

    SwipeRefreshLayout sw_refresh;

    CustomProgressDialog progressDialog;

    PaidReportAdapter payoutReportAdapter;

    ArrayList<PendingDataModel> payoutReportArrayList = new ArrayList<>();

    /**
     * Assigned nowhere after initialisation in the code shown.
     */
    private boolean isViewShown = false;

    /**
     * Becomes true in onCreateView, once progressDialog and mCompositeDisposable exist, so a load
     * requested through setUserVisibleHint can use them.
     */
    private Boolean isStarted = false;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    private Boolean isVisible = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_paid_payout,container, false);

        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _rvPayoutReport = view.findViewById(R.id.rv_paidReport);

        payoutReportAdapter = new PaidReportAdapter(getActivity(), payoutReportArrayList);

        _rvPayoutReport.setLayoutManager(new LinearLayoutManager(getActivity()));
        _rvPayoutReport.setAdapter(payoutReportAdapter);
        _rvPayoutReport.setItemAnimator(new DefaultItemAnimator());
        _rvPayoutReport.setNestedScrollingEnabled(false);

        sw_refresh = view.findViewById(R.id.sw_refresh_paidReport);

        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                payoutReportNetCall();

                // The spinner is hidden at once, since the progress dialog shows loading while the
                // asynchronous request runs.
                sw_refresh.setRefreshing(false);
            }
        });

        // Set before the check below, so the load here depends only on whether the fragment was
        // already marked visible.
        isStarted = true;

        // Covers the case where setUserVisibleHint(true) arrived before the view was created: that
        // call skipped loading, so the load happens here instead.
        if (isVisible && isStarted) {

            payoutReportNetCall();

        }

        return view;
    }


    private void payoutReportNetCall() {

        // With no network nothing is sent or shown, and the existing rows stay.
        if (Constant.isNetworkAvailable(getActivity())) {

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Runs the payout request on Schedulers.io() with the stored "userid", and handles the
            // outcome on the main thread.
            mCompositeDisposable.add(requestInterface
                    .payout(QuickStartPreferences.getString(getActivity(),"userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(PendingModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // An empty successful result does not clear the list. For example, if 3 rows are shown and
        // the response has 0, those 3 rows remain, and a toast says no data is available.
        if (model.isStatus() && model.getData().size() == 0){

            Toast.makeText(getActivity(),"Data not Available",Toast.LENGTH_LONG).show();

        } else if (model.isStatus()) {

            payoutReportArrayList.clear();

            payoutReportArrayList.addAll(model.getData());

            payoutReportAdapter.notifyDataSetChanged();

        } else {

            // A false status shows the server's message as a toast and keeps the current rows.
            Constant.toast(getActivity(),model.getMessage());
        }
    }

    private void handleError(Throwable throwable) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // Every failure gives one fixed toast, and the throwable's details are not shown.
        Constant.toast(getActivity(), "Server Error");
    }

    /**
     * The hosting container calls this when the fragment becomes shown or hidden, possibly before
     * onCreateView runs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        isVisible = isVisibleToUser;

        // Loads each time the fragment becomes visible after its view exists; a hint that arrives
        // before onCreateView only records visibility.
        if (isStarted && isVisible) {

            payoutReportNetCall();

        }
    }

    @Override
    public void onDestroyView() {
        // Stops pending callbacks from reaching views and dialogs of a view being destroyed.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
