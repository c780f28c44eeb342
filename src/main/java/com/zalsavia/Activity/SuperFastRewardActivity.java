/*
 * Lists the current user's super fast reward history in a RecyclerView, loading it when the screen
 * opens and again on each swipe-to-refresh. packageHistoryReportNetCall sends the stored "userid"
 * to the server. handleResponse replaces the contents of historyReportArrayList and tells
 * SuperFastReportAdapter to redraw, while handleError only reports a failure. Requests are tracked
 * in a CompositeDisposable that onDestroy disposes.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.zalsavia.Adapter.SuperFastReportAdapter;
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

public class SuperFastRewardActivity extends AppCompatActivity {

    private RecyclerView _recyclerView;
    private SuperFastReportAdapter superFastReportAdapter;
    SwipeRefreshLayout sw_refresh;
    CustomProgressDialog progressDialog;
    /**
     * These are the rows shown by the list, and handleResponse clears and refills it in place
     * before notifying the adapter created over it.
     */
    ArrayList<HistoryReportDataModel> historyReportArrayList = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_fast_reward);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Super Fast Reward");
        initialization();
    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_superFastActivity);
        superFastReportAdapter = new SuperFastReportAdapter(this, historyReportArrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(superFastReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_superFastActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                packageHistoryReportNetCall();
                // The swipe spinner is stopped right after the request starts, and the progress
                // dialog shows the loading instead.
                sw_refresh.setRefreshing(false);
            }
        });
        packageHistoryReportNetCall();
    }

    /**
     * Offline, nothing is requested and the current rows stay. Each call builds a fresh Retrofit
     * client, and the request runs on the io scheduler while its callbacks run on the main thread,
     * so they may update views. The dialog stays non-cancelable until a callback dismisses it.
     */
    public void packageHistoryReportNetCall() {
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            // Reads the user id saved in preferences under "userid", and the server returns that
            // user's records.
            mCompositeDisposable.add(ri.superfast(QuickStartPreferences.getString(getApplicationContext(), "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(HistoryReportModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // The list is emptied and redrawn before the status check, so an empty or failed reply
        // leaves no rows from the previous load.
        historyReportArrayList.clear();
        superFastReportAdapter.notifyDataSetChanged();

        // A failed response shows the server message, so its data may be null; an empty
        // successful one shows "Data not Available".
        if (model.isStatus() && model.getData().size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Available", Toast.LENGTH_LONG).show();
        } else if (model.isStatus()) {
            historyReportArrayList.addAll(model.getData());
            superFastReportAdapter.notifyDataSetChanged();
        } else {
            Constant.toast(getApplicationContext(), model.getMessage());
        }

    }

    /**
     * Any failure, such as a network or parsing error, dismisses the dialog and shows a generic
     * message, leaving existing rows unchanged.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up in the action bar behaves like the back button.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending request so its callbacks do not run on a destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
