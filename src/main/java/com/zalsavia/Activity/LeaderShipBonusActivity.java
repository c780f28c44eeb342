/*
 * Shows the leadership bonus history for the user id stored in preferences, in a RecyclerView.
 * initialization builds the adapter over historyReportArrayList, wires up swipe-to-refresh and
 * makes the first request. packageHistoryReportNetCall fetches the report through Retrofit with
 * RxJava, and handleResponse replaces the list contents. The subscription is kept in a
 * CompositeDisposable that is disposed in onDestroy.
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

import com.zalsavia.Adapter.LeaderShipBonusAdapter;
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

public class LeaderShipBonusActivity  extends AppCompatActivity {

    /**
     * Backing list shared with the adapter. It is changed in place and the adapter notified, never
     * replaced, so the adapter always sees the same list object.
     */
    ArrayList<HistoryReportDataModel> historyReportArrayList = new ArrayList<>();
    private CompositeDisposable mCompositeDisposable;
    private RecyclerView _recyclerView;
    private LeaderShipBonusAdapter leaderShipBonusAdapter;
    SwipeRefreshLayout sw_refresh;
    CustomProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_ship_bonus);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("LeaderShip Bonus");



        initialization();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){

            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public void initialization(){
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this,R.drawable.custom_progress_layout);


        _recyclerView = (RecyclerView)findViewById(R.id.recyclerView_lBeaderShiponusActivity);
        leaderShipBonusAdapter = new LeaderShipBonusAdapter(this, historyReportArrayList);


        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(leaderShipBonusAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);
        sw_refresh = (SwipeRefreshLayout)findViewById(R.id.sw_refresh_lBeaderShiponusActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                packageHistoryReportNetCall();
                // The refresh spinner is hidden at once without waiting for the response; the
                // progress dialog shows the loading instead.
                sw_refresh.setRefreshing(false);
            }
        });

        packageHistoryReportNetCall();

    }

    //leadership bonus report Network Call
    public void packageHistoryReportNetCall(){
        // With no network, nothing is requested here and no dialog is shown.
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface request = retrofit.create(RequestInterface.class);

            // Added to the composite so that disposing it in onDestroy cancels a pending request.
            // The work runs on the io scheduler and results arrive on the main thread, where views
            // can be updated.
            mCompositeDisposable.add(request.leaderShipAwards(QuickStartPreferences.getString(getApplicationContext(), "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(HistoryReportModel historyReportModel){

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // The list is cleared before the status is checked, so an error or empty response also
        // removes previously shown rows.
        historyReportArrayList.clear();
        leaderShipBonusAdapter.notifyDataSetChanged();

        // A false status shows the server message; an empty list with a true status shows
        // "Data not Available".
        if (historyReportModel.isStatus() && historyReportModel.getData().size() == 0){
            Toast.makeText(getApplicationContext(), "Data not Available", Toast.LENGTH_LONG).show();
        }else if (historyReportModel.isStatus()) {
            historyReportArrayList.addAll(historyReportModel.getData());
            leaderShipBonusAdapter.notifyDataSetChanged();
        } else{
            Constant.toast(getApplicationContext(),historyReportModel.getMessage());
        }
    }

    /**
     * Any error shows a generic message, leaves the list as it was and only dismisses the dialog.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
