/*
 * Shows the travel funds list for the stored userid. initialization wires the list and swipe
 * refresh and makes the first request; each response empties the shared list and then refills it
 * or reports why not. The list instance is shared with the adapter, so every update is an in-place
 * change followed by notifyDataSetChanged. Pending requests are disposed in onDestroy.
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

import com.zalsavia.Adapter.TravelFundsAdapter;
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

public class TravelFundsActivity extends AppCompatActivity {
    private RecyclerView _recyclerView;
    private TravelFundsAdapter travelFundsAdapter;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    /**
     * Shared with the adapter; mutated in place so the adapter always sees the current rows.
     */
    ArrayList<HistoryReportDataModel> historyReportArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_funds);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Travel Funds");
        initialization();
    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(TravelFundsActivity.this, R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_travelFundsActivity);
        travelFundsAdapter = new TravelFundsAdapter(this, historyReportArrayList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        _recyclerView.setLayoutManager(layoutManager);
        _recyclerView.setAdapter(travelFundsAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout)findViewById(R.id.sw_refresh_travelFundsActivity);
        // The indicator is cleared as soon as the request starts; the progress dialog shows the
        // wait.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                packageHistoryReportNetCall();
                sw_refresh.setRefreshing(false);
            }
        });
        packageHistoryReportNetCall();
    }

    /**
     * Sends only the stored userid to travelFunds; with no network there is no request and no
     * message.
     */
    public void packageHistoryReportNetCall(){
        if (Constant.isNetworkAvailable(getApplicationContext())){
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The request runs on the io scheduler and the HistoryReportModel is handled on the
            // main thread.
            mCompositeDisposable.add(requestInterface
                    .travelFunds(QuickStartPreferences.getString(getApplicationContext(), "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }

    /**
     * Three outcomes: status true with 0 items shows an empty list and a "Data not Available"
     * toast; status true with 3 items shows 3 rows; status false shows an empty list and the
     * server's message.
     */
    private void handleResponse(HistoryReportModel model) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // The list is emptied and the adapter notified before the status is read, so each outcome
        // starts from a cleared screen and old rows never survive a reload.
        historyReportArrayList.clear();
        travelFundsAdapter.notifyDataSetChanged();
        // The empty-data case is tested first, because the plain status check below would
        // otherwise take it and add nothing.
        if(model.isStatus() && model.getData().size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Available", Toast.LENGTH_LONG).show();
        }
        else if(model.isStatus()) {
            historyReportArrayList.addAll(model.getData());
            travelFundsAdapter.notifyDataSetChanged();
        }
        else {
            Constant.toast(getApplicationContext(), model.getMessage());
        }
    }

    /**
     * Any request or conversion failure ends here with a fixed toast; the list keeps whatever it
     * held before.
     */
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() ==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending calls from reaching the dialog or adapter after the activity is
        // gone.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
