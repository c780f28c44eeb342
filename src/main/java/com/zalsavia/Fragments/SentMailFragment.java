/*
 * Lists the messages sent by the logged-in user. onCreateView wires SentAdapter to
 * sentReportArrayList and calls transactionReportNetCall on creation and on each swipe. When a
 * network is available, that call requests sentMessageReport with the stored "userid" and "uid"
 * preferences through Retrofit and RxJava, doing the I/O on a background scheduler. Results are
 * delivered on the main thread to handleResponse or handleError. Subscriptions are collected in a
 * CompositeDisposable that is disposed in onDestroyView, so results arriving after the view is
 * gone are dropped.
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

import com.zalsavia.Adapter.SentAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.SentDataModel;
import com.zalsavia.Model.SentModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SentMailFragment extends Fragment {
    RecyclerView _recyclerView;
    SentAdapter sentAdapter;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    /**
     * The adapter holds this list, so updates clear and refill it in place.
     */
    ArrayList<SentDataModel> sentReportArrayList = new ArrayList<>();
    SwipeRefreshLayout sw_refresh;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sent_mail, container, false);

        // Recreated with each view, because a CompositeDisposable cannot be reused after
        // onDestroyView disposes it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView = view.findViewById(R.id.recyclerView_sent);
        sentAdapter = new SentAdapter(getActivity(), sentReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(sentAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Stops the RecyclerView from taking part in nested scrolling with a scrolling parent.
        _recyclerView.setNestedScrollingEnabled(false);
        sw_refresh=view.findViewById(R.id.sw_refresh_sent);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                transactionReportNetCall();
                // Only the swipe spinner is cleared here; the blocking dialog stays up until a
                // handler dismisses it.
                sw_refresh.setRefreshing(false);
            }
        });
        transactionReportNetCall();
        return view;
    }
    /**
     * Skipped silently when Constant reports no network. A swipe while offline therefore changes
     * nothing and shows no message.
     */
    private void transactionReportNetCall() {
        if(Constant.isNetworkAvailable(getActivity())){
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            // Both ids are read from QuickStartPreferences at call time, so a change of user is
            // picked up on the next refresh. subscribeOn puts the request on the io scheduler
            // regardless of its position in the chain. observeOn brings the handlers onto the main
            // thread, which they need because they touch the dialog and the adapter.
            mCompositeDisposable.add(ri.sentMessageReport(QuickStartPreferences.getString(getActivity(),"userid"),QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }
    /**
     * On a true status it replaces the rows with getData() and notifies the adapter. Otherwise it
     * shows the server's message in an alert and keeps the current rows.
     */
    private void handleResponse(SentModel transactionReport) {
        if(progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        if(transactionReport.isStatus()){
            sentReportArrayList.clear();
            sentReportArrayList.addAll(transactionReport.getData());
            sentAdapter.notifyDataSetChanged();
        }
        else{
            Constant.Alertdialog(getActivity(), transactionReport.getMessage(),false);
        }
    }
    /**
     * Any failure, including a parse failure of the reply, reaches this handler and is reported
     * only as "Network Connection Problem".
     */
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        Constant.toast(getActivity(),"Network Connection Problem");
    }

    @Override
    public void onDestroyView() {
        // Disposing cancels any request still in flight, so neither handler runs after the view
        // and its dialog are gone.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
