/*
 * Loads the user's transaction report into a RecyclerView and reloads it on swipe-to-refresh.
 * initialization wires the list and the refresh control, then starts the first request.
 * packageHistoryReportNetCall sends the stored "userid" and "uid" on the io scheduler and passes
 * the result, on the main thread, to handleResponse or handleError. Requests are tracked in
 * mCompositeDisposable, which onDestroyView disposes.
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

import com.zalsavia.Adapter.HistoryReportAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.HistoryReportDataModel;
import com.zalsavia.Model.HistoryReportModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TransactionReportFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    CustomProgressDialog progressDialog;
    HistoryReportAdapter historyReportAdapter;
    /**
     * Owned by historyReportAdapter and only changed in place, so the adapter picks up changes
     * after notifyDataSetChanged.
     */
    ArrayList<HistoryReportDataModel>historyReportArrayList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ransaction_report, container, false);
        initialization(view);
        return view;
    }

    /*<---------------------Initialzation-------------------------->*/
    public void initialization(View view) {
        // Recreated with each view because onDestroyView disposes the previous one, and a disposed
        // CompositeDisposable would dispose new requests immediately.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView_packageHistoryFragment);
        historyReportAdapter = new HistoryReportAdapter(getActivity(), historyReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(historyReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh=(SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_packageHistoryFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                packageHistoryReportNetCall();
                // The swipe indicator is stopped right after the call starts, so progress during
                // the request is shown by the blocking progress dialog instead.
                sw_refresh.setRefreshing(false);
            }
        });
        // Loads the report as soon as the view is set up, without waiting for a swipe.
        packageHistoryReportNetCall();
    }

    /*<---------------------NetCall Transaction Report-------------------------->*/
    public void packageHistoryReportNetCall() {
        // Without a network this method does nothing, so no dialog appears and the current list
        // stays as it is.
        if(Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(ri.transactionReport(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /*<---------------------Response Transaction Report-------------------------->*/
    private void handleResponse(HistoryReportModel model) {
        if(progressDialog.isShowing() && progressDialog !=null)
        {
            progressDialog.dismiss();
        }

        // Clearing and notifying before the status check means a false status shows an empty list
        // with the server message, rather than the previous report.
        historyReportArrayList.clear();
        historyReportAdapter.notifyDataSetChanged();
        if(model.isStatus())
        {
            historyReportArrayList.addAll(model.getData());
            historyReportAdapter.notifyDataSetChanged();
        }
        else
        {
            Constant.toast(getActivity(),model.getMessage());
        }
    }

    /*<--------------------Error Page------------------------>*/
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog !=null)
        {
            progressDialog.dismiss();
        }

        // A failed request leaves the last shown report in place and only shows the toast.
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending report request so its handler does not touch the destroyed view.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
