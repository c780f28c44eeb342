/*
 * Shows a refreshable list of the current user's referral report rows fetched from the server.
 * onCreateView binds the RecyclerView to directArrayList and calls myDirectNetCall once, and each
 * swipe-to-refresh calls it again. The request sends the "userid" and "uid" values from
 * QuickStartPreferences, runs on an IO thread, and reports on the main thread to handleResponse or
 * handleError. Both handlers dismiss the shared progress dialog. Every subscription is collected
 * in mCompositeDisposable, which onDestroyView disposes.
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

import com.zalsavia.Adapter.MyDirectAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.MyDirectDataModel;
import com.zalsavia.Model.MyDirectModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyDirectFragment extends Fragment{

    /**
     * Holds each request subscription made while the view exists; a new one is created in every
     * onCreateView and disposed in onDestroyView.
     */
    private CompositeDisposable mCompositeDisposable;

    RecyclerView _recyclerView;

    SwipeRefreshLayout sw_refresh;

    CustomProgressDialog progressDialog;

    MyDirectAdapter myDirectAdapter;

    /**
     * Backing rows for myDirectAdapter; handleResponse clears and refills this same instance
     * rather than assigning a new list, then notifies the adapter.
     */
    ArrayList<MyDirectDataModel> directArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_direct, container, false);

        // Must exist before the first myDirectNetCall below, which adds its subscription to it.
        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        myDirectAdapter = new MyDirectAdapter(getActivity(), directArrayList);

        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_myDirectFragment);

        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(myDirectAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());

        sw_refresh = view.findViewById(R.id.sw_refresh_myDirectFragment);

        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                myDirectNetCall();

                // The request is asynchronous, so the swipe spinner is cleared at once, and the
                // progress dialog from myDirectNetCall serves as the loading indicator.
                sw_refresh.setRefreshing(false);
            }
        });

        myDirectNetCall();

        return view;
    }

    private void myDirectNetCall() {

        // With no network, no dialog is shown and no request is sent, so the list keeps its
        // current rows.
        if (Constant.isNetworkAvailable(getActivity())) {

            progressDialog.show();
            // Not cancelable, so the dialog stays up until handleResponse or handleError dismisses
            // it.
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The request itself is subscribed on Schedulers.io(), while both callbacks run on the
            // Android main thread, where the adapter and dialogs can be touched.
            mCompositeDisposable.add(requestInterface
                    .referralReport(QuickStartPreferences.getString(getActivity(),"userid"),
                            QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(MyDirectModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // A false status leaves the existing rows untouched and shows the server's message in an
        // alert instead.
        if (model.isStatus()) {

            directArrayList.clear();

            directArrayList.addAll(model.getData());

            myDirectAdapter.notifyDataSetChanged();

        } else {

            Constant.Alertdialog(getActivity(),model.getMessage(),false);

        }
    }

    private void handleError(Throwable e) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // Every failure, whether from the connection or from parsing, gives the same fixed toast,
        // and the throwable itself is not shown.
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Disposing stops any pending request from calling back into views that are being torn
        // down.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
