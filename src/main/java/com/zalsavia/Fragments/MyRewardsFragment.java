/*
 * Shows a refreshable list of the current user's reward report rows fetched from the server.
 * onCreateView binds the RecyclerView to rewardArrayList and calls myRewardNetCall once, and each
 * swipe-to-refresh calls it again. The request sends the "userid" and "uid" preference values,
 * runs on an IO thread, and delivers its result on the main thread to handleResponse or
 * handleError. Both handlers dismiss the shared progress dialog. Subscriptions gather in
 * mCompositeDisposable until onDestroyView disposes them.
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

import com.zalsavia.Adapter.MyRewardAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.RewardDataModel;
import com.zalsavia.Model.RewardModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRewardsFragment extends Fragment{

    /**
     * Collects every reward request subscription for the current view; it is recreated in
     * onCreateView and disposed in onDestroyView.
     */
    private CompositeDisposable mCompositeDisposable;

    RecyclerView _recyclerView;

    SwipeRefreshLayout sw_refresh;

    CustomProgressDialog progressDialog;

    MyRewardAdapter myRewardAdapter;

    /**
     * Shared with myRewardAdapter; it is refilled in place by handleResponse, so the same instance
     * stays bound to the adapter.
     */
    ArrayList<RewardDataModel> rewardArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_reward,container, false);

        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(getActivity(),R.drawable.custom_progress_layout);

        _recyclerView = view.findViewById(R.id.recyclerView_myRewardFragment);

        myRewardAdapter = new MyRewardAdapter(getActivity(), rewardArrayList);

        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(myRewardAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turns off the list's own nested scrolling so that it moves with an enclosing scrolling
        // parent instead.
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sw_refresh_myRewardFragment);

        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                myRewardNetCall();

                // The spinner is cleared immediately because the call returns before the response
                // arrives, and the progress dialog covers loading.
                sw_refresh.setRefreshing(false);
            }
        });

        myRewardNetCall();

        return view;
    }

    private void myRewardNetCall() {

        // Without a network nothing is shown or requested, and the previously loaded rewards
        // remain on screen.
        if (Constant.isNetworkAvailable(getActivity())) {

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The request is subscribed on Schedulers.io(), and both callbacks are delivered on
            // the main thread so they can update the adapter and dialogs.
            mCompositeDisposable.add(requestInterface
                    .rewardReprt(QuickStartPreferences.getString(getActivity(),"userid"),
                            QuickStartPreferences.getString(getActivity(),"uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(RewardModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // On success the old rows are replaced wholesale. For example, 5 shown rows and a 2-item
        // response leave exactly 2 rows.
        if (model.isStatus()) {

            rewardArrayList.clear();

            rewardArrayList.addAll(model.getData());

            myRewardAdapter.notifyDataSetChanged();

        } else {

            // On a false status the current rows stay, and the server's message appears in an
            // alert.
            Constant.Alertdialog(getActivity(),model.getMessage(),false);

        }

    }

    private void handleError(Throwable e) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // Every failure maps to one fixed toast, and the throwable's detail is not shown.
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Dropping the subscriptions keeps a late response from reaching views that are being
        // destroyed.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
