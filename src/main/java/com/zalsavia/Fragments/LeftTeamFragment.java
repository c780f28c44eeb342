/*
 * Sets up a list of left downline members, backed by leftDownlineArrayList and LeftTeamAdapter,
 * and looks up three summary TextViews from the layout. Creating the view and the swipe-to-refresh
 * gesture both call leftDownlineNetCall. When a connection is available, leftDownlineNetCall shows
 * a non-cancelable progress dialog and builds a Retrofit RequestInterface with the Gson converter
 * and the RxJava2 call adapter. handleResponse copies a successful LeftDownlines result into the
 * list and refreshes the adapter, or otherwise shows the returned message. handleError dismisses
 * the dialog and shows a generic toast.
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

public class LeftTeamFragment extends Fragment {

    RecyclerView _recyclerView;
    TextView _tvLeftMember, _tvLeftPv, _tvLeftBusiness;
    LeftTeamAdapter leftTeamAdapter;
    /**
     * Owned by the fragment instance and given to each LeftTeamAdapter, so updates happen in place
     * on this object.
     */
    ArrayList<LeftDownlinesDataModel> leftDownlineArrayList = new ArrayList<>();
    SwipeRefreshLayout sw_refresh;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_left_team, container, false);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _tvLeftMember = (TextView)view.findViewById(R.id.tv_leftTeamFragment_leftMember);
        _tvLeftPv = (TextView)view.findViewById(R.id.tv_leftTeamFragment_leftPv);
        _tvLeftBusiness = (TextView)view.findViewById(R.id.tv_leftTeamFragment_leftBusiness);

        leftTeamAdapter = new LeftTeamAdapter(getActivity(), leftDownlineArrayList);
        _recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView_leftTeamFragment);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(leftTeamAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());

        sw_refresh = (SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_leftTeamFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                leftDownlineNetCall();
                // The swipe indicator is cleared right after the call, leaving loading feedback to
                // the progress dialog.
                sw_refresh.setRefreshing(false);
            }
        });

        leftDownlineNetCall();

        return view;
    }

    private void leftDownlineNetCall() {
        // With no connection the method returns without showing the dialog.
        if(Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show(); progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
        }
    }
    /**
     * Closes the progress dialog first, then, on a true status, replaces the list contents in
     * place and redraws the adapter; on a false status the rows stay and the message appears in an
     * alert.
     */
    private void handleResponse(LeftDownlines leftDownlines) {
        if(progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if(leftDownlines.isStatus()){
            leftDownlineArrayList.clear();
            leftDownlineArrayList.addAll(leftDownlines.getData());
            leftTeamAdapter.notifyDataSetChanged();
        }else {
            Constant.Alertdialog(getActivity(), leftDownlines.getMessage(), false);
        }
    }
    /**
     * Closes the progress dialog and shows the same toast for any throwable, whose details are not
     * read.
     */
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(),"Server Error");
    }
}
