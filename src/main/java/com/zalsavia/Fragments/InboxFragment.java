/*
 * Shows the items returned by adminMessageReport as a refreshable list. Creating the view and the
 * swipe-to-refresh gesture each call inboxReportNetCall. When a connection is available, it shows
 * a non-cancelable progress dialog and runs the request with the stored userid and uid on an IO
 * thread. The reply reaches handleResponse or handleError on the main thread. Both dismiss the
 * dialog, then the list is refilled or a message is shown. onDestroyView disposes the
 * subscription.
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

import com.zalsavia.Adapter.InboxAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.InboxDataModel;
import com.zalsavia.Model.InboxModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InboxFragment extends Fragment {

    RecyclerView _recyclerView;
    InboxAdapter inboxAdapter;
    /**
     * Held by the fragment instance and passed to each new InboxAdapter, so successful responses
     * must refill this same object.
     */
    ArrayList<InboxDataModel> inboxReportArrayList = new ArrayList<>();
    SwipeRefreshLayout sw_refresh;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView_inbox);
        inboxAdapter = new InboxAdapter(getActivity(), inboxReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(inboxAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_inbox);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                inboxReportNetCall();
                // The spinner is dropped straight away; the progress dialog covers the loading
                // period instead.
                sw_refresh.setRefreshing(false);
            }
        });

        inboxReportNetCall();

        return view;
    }

    private void inboxReportNetCall() {
        // Without a connection the method does nothing, leaving the list and the dialog as they
        // were.
        if(Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show(); progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            // Takes no date arguments, unlike the income reports. Results return on the main
            // thread, and the subscription is tracked for disposal.
            mCompositeDisposable.add(requestInterface.adminMessageReport(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }
    private void handleResponse(InboxModel inboxReport) {
        if(progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if(inboxReport.isStatus()){
            // Clearing and adding into the existing list, rather than replacing it, keeps the
            // adapter pointing at the updated rows.
            inboxReportArrayList.clear();
            inboxReportArrayList.addAll(inboxReport.getData());
            inboxAdapter.notifyDataSetChanged();
        }else {
            // A false status keeps the current rows and shows the server's message.
            Constant.Alertdialog(getActivity(), inboxReport.getMessage(), false);
        }
    }
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Every failure gets the same toast regardless of cause.
        Constant.toast(getActivity(),"Server Error");
    }

    @Override
    public void onDestroyView() {
        // Dropping the subscription here stops a late reply from updating a destroyed view.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
