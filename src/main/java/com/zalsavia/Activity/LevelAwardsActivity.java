/*
 * Loads the signed-in user's level-award report from the levelAwards endpoint and shows it in a
 * list that pull-to-refresh reloads. packageHistoryReportNetCall sends the stored "userid" on the
 * io scheduler and delivers the result or the error on the main thread. handleResponse always
 * empties the list before deciding what to show, so an empty result or a false status leaves the
 * screen blank. handleError hides the dialog and toasts a generic error, and onDestroy disposes
 * the pending subscription.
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

import com.zalsavia.Adapter.LevelAwardsReportAdapter;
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

public class LevelAwardsActivity extends AppCompatActivity {

   CustomProgressDialog progressDialog;
   /**
    * The adapter reads from this same list object, so results are cleared and added in place and
    * the field is never reassigned.
    */
   ArrayList<HistoryReportDataModel> historyReportArrayList = new ArrayList<>();
   SwipeRefreshLayout sw_refresh;
   private CompositeDisposable mCompositeDisposable;
   private RecyclerView _recyclerView;
   private LevelAwardsReportAdapter  levelAwardsReportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_awards);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Level Awards");
        initialization();
    }

    public void initialization(){
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(LevelAwardsActivity.this,R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_levelAwardsActivity);
        levelAwardsReportAdapter = new LevelAwardsReportAdapter(LevelAwardsActivity.this,historyReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(levelAwardsReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turned off so that the list does not take part in nested scrolling with an enclosing
        // scrolling parent.
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_levelAwardsActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                packageHistoryReportNetCall();
                // The spinner stops at once; the non-cancelable progress dialog shows the actual
                // wait.
                sw_refresh.setRefreshing(false);
            }
        });

        packageHistoryReportNetCall();

    }

    /**
     * Sends the request only when Constant.isNetworkAvailable returns true; otherwise no dialog or
     * request is started and the current rows stay.
     */
    public void packageHistoryReportNetCall(){
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit rf = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface ri = rf.create(RequestInterface.class);

            // The subscription is kept in the composite so that onDestroy can cancel it before the
            // handlers touch destroyed views.
            mCompositeDisposable.add(ri.levelAwards(QuickStartPreferences.getString(getApplicationContext(), "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }

    private void handleResponse(HistoryReportModel historyReportModel){
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // Clearing and notifying before the checks means every branch starts from an empty list.
        // For example, 4 rows followed by a false-status reply leaves 0 rows plus a toast with the
        // server message.
        historyReportArrayList.clear();
        levelAwardsReportAdapter.notifyDataSetChanged();
        // A false status shows the server message; an empty list with a true status shows
        // "Data not Available".
        if (historyReportModel.isStatus() && historyReportModel.getData().size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Available", Toast.LENGTH_LONG).show();

        } else {

            // Only this branch refills the list, adding every returned item and notifying the
            // adapter again.
            if (historyReportModel.isStatus()) {
                historyReportArrayList.addAll(historyReportModel.getData());
                levelAwardsReportAdapter.notifyDataSetChanged();
            }  else {
                Constant.toast(getApplicationContext(), historyReportModel.getMessage());
            }


        }
    }
    /**
     * Covers connection and parse failures alike with one generic toast; the rows from the last
     * load stay visible.
     */
    private void handleError(Throwable t){
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id= item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that no pending result reaches this activity
        // afterwards.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
