/*
 * Shows the signed-in user's pin report in a vertical list that loads when the view is created and
 * again on each swipe-down. The fetch builds a Retrofit client with Gson and RxJava2, sends the
 * stored "userid" and "uid" preferences, and delivers the parsed result on the main thread to a
 * success or an error handler. The success handler refills the list that the adapter also holds
 * and tells the adapter to redraw. Every request is added to a CompositeDisposable, which is
 * disposed when the view is destroyed.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavia.Adapter.TransferPinReportAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.PinReportDataModel;
import com.zalsavia.Model.PinReportModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TransferPinReportFragment extends Fragment{

    public TransferPinReportFragment() {
        // Required empty public constructor
    }

    private CompositeDisposable mCompositeDisposable;
    RecyclerView _recyclerView;
    TransferPinReportAdapter transferPinReportAdapter;
    SwipeRefreshLayout sw_refresh;
    CustomProgressDialog progressDialog;
    /**
     * The adapter keeps a reference to this same list, so results must be copied into it in place,
     * as handleResponse does; assigning a new list here would leave the adapter showing the old
     * rows.
     */
    ArrayList<PinReportDataModel> pinReportArrayList=new ArrayList<PinReportDataModel>();
    public static int refresh=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_transfer_pin_report, container, false);
        // Created again for each view, because a CompositeDisposable that has been disposed in
        // onDestroyView would dispose every later request straight away.
        mCompositeDisposable = new CompositeDisposable();

        progressDialog =new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_transferPinReportFragment);
        transferPinReportAdapter = new TransferPinReportAdapter(getActivity(),pinReportArrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(transferPinReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);
        sw_refresh=(SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_transferPinReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                transferPinReportNetCall();
                // The swipe spinner is cleared at once, without waiting for the reply; the
                // progress dialog opened by the fetch is what shows that loading is still going
                // on.
                sw_refresh.setRefreshing(false);
            }
        });
        transferPinReportNetCall();
        return view;
    }

    private void transferPinReportNetCall()
    {
        // With no network, no request is sent, no dialog appears and the list keeps what it
        // already shows.
        if (Constant.isNetworkAvailable(getActivity())){
            progressDialog.show();
            // Not cancelable, so the user cannot close the dialog before handleResponse or
            // handleError dismisses it.
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The "userid" preference is sent as trackid and "uid" as UID. With subscribeOn(io)
            // the request runs on a background thread, and observeOn(mainThread) lets the handlers
            // touch views.
            mCompositeDisposable.add(requestInterface.getTransferPinReport(QuickStartPreferences.getString(getActivity(), "userid"),QuickStartPreferences.getString(getActivity(),"uid"))

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }

    private void handleResponse(PinReportModel model) {
        // Closes the dialog opened by the fetch before the result is applied.
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // When the status is false, the old rows stay in place and only the server's message is
        // shown.
        if(model.isStatus())
        {
            pinReportArrayList.clear();
            pinReportArrayList.addAll(model.getData());
            transferPinReportAdapter.notifyDataSetChanged();
        }
        else
        Constant.toast(getActivity(),model.getMessage());
    }

    /**
     * Reached for any error the request emits, such as a failed connection or a non-2xx HTTP reply
     * under Retrofit's RxJava2 adapter. Each of these shows the same fixed toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(),"Network Connection Problem");
    }

    @Override
    public void onDestroyView() {
        // Disposing cancels requests still in flight, so their handlers do not run against a view
        // that no longer exists.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
