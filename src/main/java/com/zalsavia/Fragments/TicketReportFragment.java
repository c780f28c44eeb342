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

import com.zalsavia.Adapter.TicketReportAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Model.TicketReportDataModel;
import com.zalsavia.Model.TicketReportModel;
import com.zalsavia.R;
import com.zalsavia.RetrofitClass.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The member's support tickets; a ticket's action opens its chat.
 */
public class TicketReportFragment extends Fragment {
    RecyclerView _recyclerView;
    TicketReportAdapter ticketReportAdapter;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    ArrayList<TicketReportDataModel> ticketReportArrayList = new ArrayList<>();
    SwipeRefreshLayout sw_refresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_report, container, false);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView = view.findViewById(R.id.recyclerView_ticketReport);
        ticketReportAdapter = new TicketReportAdapter(getActivity(), ticketReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(ticketReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        sw_refresh = view.findViewById(R.id.sw_refresh_ticketReport);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ticketReportNetCall();
                sw_refresh.setRefreshing(false);
            }
        });
        ticketReportNetCall();
        return view;
    }

    private void ticketReportNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface ri = ApiClient.getClient().create(RequestInterface.class);
            mCompositeDisposable.add(ri.ticketReport(QuickStartPreferences.getString(getActivity(), "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(TicketReportModel model) {
        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        if (model.isStatus()) {
            ticketReportArrayList.clear();
            ticketReportArrayList.addAll(model.getData());
            ticketReportAdapter.notifyDataSetChanged();
        } else {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
