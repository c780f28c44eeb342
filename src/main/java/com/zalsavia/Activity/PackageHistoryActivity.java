/*
 * Shows the signed-in user's history report in a vertical list, loaded when the screen opens and
 * again on each pull-to-refresh. initialization connects the adapter to historyReportArrayList and
 * then calls packageHistoryReportNetCall, which sends the stored "userid" preference through
 * Retrofit with RxJava. The reply reaches handleResponse or handleError on the main thread. Both
 * close the progress dialog, and handleResponse also updates the shared list. onDestroy disposes
 * the CompositeDisposable, which cancels any reply still pending.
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

public class PackageHistoryActivity extends AppCompatActivity {

    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;

    /**
     * The adapter holds this same list, so the screen is updated by changing the list and then
     * calling notifyDataSetChanged.
     */
    ArrayList<HistoryReportDataModel> historyReportArrayList = new ArrayList<>();
    HistoryReportAdapter historyReportAdapter;

    /**
     * Collects every request subscription so onDestroy can cancel them all at once. It is created
     * in initialization, before the first request adds to it.
     */
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_history);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("History");

        initialization();

    }


    public void initialization()
    {
        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(this,R.drawable.custom_progress_layout);


        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_packageHistoryFragment);
        historyReportAdapter = new HistoryReportAdapter(PackageHistoryActivity.this, historyReportArrayList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(historyReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_packageHistoryFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                packageHistoryReportNetCall();
                // The swipe spinner stops straight away rather than when the reply arrives. The
                // progress dialog shown by the request covers the wait instead.
                sw_refresh.setRefreshing(false);
            }
        });

        packageHistoryReportNetCall();
    }

    public void packageHistoryReportNetCall()
    {
        // With no network, nothing is sent and no dialog appears, so the list keeps what it
        // already had.
        if (Constant.isNetworkAvailable(getApplicationContext())) {

            progressDialog.show();
            // The dialog cannot be cancelled, so it stays up until handleResponse or handleError
            // dismisses it.
            progressDialog.setCancelable(false);

            // A new client is built for each request. Gson turns the JSON body into a
            // HistoryReportModel, and the RxJava2 adapter makes the call return a stream.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface ri = retrofit.create(RequestInterface.class);

            // subscribeOn sends the request to the io thread pool wherever it sits in the chain.
            // observeOn hands the result to the main thread so the handlers can touch views.
            // Adding the subscription to the composite ties it to the activity's lifetime.
            mCompositeDisposable.add(ri.history(QuickStartPreferences.getString(getApplicationContext(), "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));


        }//ends here
    }

    private void handleResponse(HistoryReportModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // The old rows are cleared before the reply is checked, so a failed or empty reply leaves
        // the list empty rather than stale.
        historyReportArrayList.clear();
        historyReportAdapter.notifyDataSetChanged();
        // A failed response shows the server message; an empty successful one shows "Data not
        // Available".
        if(model.isStatus() && model.getData().size()==0)
            Toast.makeText(getApplicationContext(),"Data not Available",Toast.LENGTH_LONG).show();
        else
        {
             if (model.isStatus()) {
                 // Rows are added only when the reply succeeds and holds at least one item.
                 historyReportArrayList.addAll(model.getData());
                 historyReportAdapter.notifyDataSetChanged();
             } else {
                 Constant.toast(getApplicationContext(), model.getMessage());
             }

        }

    }

    private void handleError(Throwable error) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Every transport or parsing failure ends here with one generic message, and the list is
        // left unchanged.
        Constant.toast(getApplicationContext(), "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still in flight so its handlers do not run against a destroyed
        // activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
