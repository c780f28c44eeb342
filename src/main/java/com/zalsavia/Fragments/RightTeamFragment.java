/*
 * Holds the screen for the right-hand downline team: three summary text views and a RecyclerView
 * backed by LeftTeamAdapter over rightDownlineArrayList. The list and adapter are created once per
 * view. handleResponse refills that same list in place and notifies the adapter, so the adapter is
 * never replaced. leftRightDownlineNetCall runs when the view is created and on each swipe. When
 * Constant reports a network, it shows the progress dialog and builds a Retrofit client with Gson
 * conversion and RxJava2 call support. handleError dismisses the dialog and shows a fixed toast.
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
import android.widget.TextView;

import com.zalsavia.Adapter.LeftTeamAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.LeftDownlines;
import com.zalsavia.Model.LeftDownlinesDataModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RightTeamFragment extends Fragment {
    TextView _tvLeftMember, _tvLeftPv, _tvLeftBusiness;
    RecyclerView _recyclerView;
    LeftTeamAdapter leftTeamAdapter;
    /**
     * The adapter keeps a reference to this exact list, so it must be cleared and refilled rather
     * than reassigned.
     */
    ArrayList<LeftDownlinesDataModel> rightDownlineArrayList = new ArrayList<>();
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    SwipeRefreshLayout sw_refresh;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_right_team, container, false);

        // A new container is made each time the view is created.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);


        _tvLeftMember = view.findViewById(R.id.tv_rightTeamFragment_rightMember);
        _tvLeftPv = view.findViewById(R.id.tv_rightTeamFragment_rightPv);
        _tvLeftBusiness = view.findViewById(R.id.tv_rightTeamFragment_rightBusiness);

        leftTeamAdapter = new LeftTeamAdapter(getActivity(), rightDownlineArrayList);

        _recyclerView = view.findViewById(R.id.recyclerView_rightTeamFragment);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(leftTeamAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());


        sw_refresh=view.findViewById(R.id.sw_refresh_rightTeamFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                leftRightDownlineNetCall();
                // The refresh spinner is cleared right away; the custom progress dialog is the
                // loading indicator instead.
                sw_refresh.setRefreshing(false);
            }
        });

        leftRightDownlineNetCall();

        return view;
    }
    /**
     * Does nothing at all when Constant.isNetworkAvailable returns false: no dialog and no
     * message. Otherwise it shows a non-cancelable dialog and creates the RequestInterface from a
     * Retrofit instance pointed at API.BASE_URL.
     */
    private void leftRightDownlineNetCall() {
        if(Constant.isNetworkAvailable(getActivity())){
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
        }
    }
    /**
     * On a true status it replaces the list contents with getData() and refreshes the adapter.
     * Otherwise it shows the server message through Constant.Alertdialog and leaves the current
     * rows untouched.
     */
    private void handleResponse(LeftDownlines leftDownlines) {
        if(progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        if(leftDownlines.isStatus()){
            rightDownlineArrayList.clear();
            rightDownlineArrayList.addAll(leftDownlines.getData());
            leftTeamAdapter.notifyDataSetChanged();
        }
        else{
            Constant.Alertdialog(getActivity(), leftDownlines.getMessage(),false);
        }
    }
    /**
     * Whatever the failure, the user only sees "Server Error". The throwable itself is not logged.
     */
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null)
            progressDialog.dismiss();
        Constant.toast(getActivity(),"Server Error");
    }
}
