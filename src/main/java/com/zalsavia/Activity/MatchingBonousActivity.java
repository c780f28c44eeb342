/*
 * Shows the signed-in user's matching bonus history in a vertical list loaded from the server.
 * onCreate sets up the action bar and calls initialization, which builds the list, wires
 * pull-to-refresh and sends the first request. packageHistoryReportNetCall issues the binaryIncome
 * request for the stored user id and passes the reply to handleResponse or handleError on the main
 * thread; both close the progress dialog. The adapter reads historyReportArrayList directly, so
 * each change to it is followed by notifyDataSetChanged. Pending requests are held in
 * mCompositeDisposable and disposed in onDestroy.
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

import com.zalsavia.Adapter.MatchingBonusAdapter;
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

public class MatchingBonousActivity extends AppCompatActivity {
    private MatchingBonusAdapter matchingBonusAdapter;
    private RecyclerView _recyclerView;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    /**
     * Handed to the adapter by reference; handleResponse clears and refills this same list rather
     * than replacing it, so the adapter keeps seeing the current rows.
     */
    ArrayList<HistoryReportDataModel> historyReportArrayList = new ArrayList<>();
    SwipeRefreshLayout sw_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching_bonous);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Matching Bonus");
        initialization();
    }

    public void initialization() {
        // Must exist before packageHistoryReportNetCall runs at the end of this method, because
        // that call adds its subscription here.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog=new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _recyclerView = findViewById(R.id.recyclerView_matchingBonusActivity);
        matchingBonusAdapter = new MatchingBonusAdapter(this, historyReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(matchingBonusAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = findViewById(R.id.sw_refresh_matchingBonusActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                packageHistoryReportNetCall();
                // The swipe spinner is hidden at once, before the request returns; the progress
                // dialog shown by the call is what marks the request as running.
                sw_refresh.setRefreshing(false);
            }
        });
        packageHistoryReportNetCall();
    }

    public void packageHistoryReportNetCall() {
        // With no network the method does nothing: no dialog, no message, and the list keeps its
        // current rows.
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            // Not cancelable, so the user cannot dismiss it by tapping away; only handleResponse
            // or handleError close it.
            progressDialog.setCancelable(false);
            // A new Retrofit instance is built on each call, with Gson mapping the JSON body into
            // HistoryReportModel and the RxJava2 adapter returning an observable.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn runs the request on the io scheduler and observeOn delivers results on
            // the main thread, so the handlers can touch the dialog and adapter directly; the user
            // id comes from preferences under the key "userid".
            mCompositeDisposable.add(requestInterface.binaryIncome(QuickStartPreferences.getString(getApplicationContext(),"userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(HistoryReportModel historyReportModel) {
        if (progressDialog.isShowing()&&progressDialog!=null){
            progressDialog.dismiss();
        }
        // Clearing and notifying before the status check means an empty result or a false status
        // leaves the list empty instead of showing old rows.
        historyReportArrayList.clear();
        matchingBonusAdapter.notifyDataSetChanged();
        // A false status shows the server message, whatever the data list holds.
        if (historyReportModel.isStatus() && historyReportModel.getData().size() == 0) {
            Toast.makeText(getApplicationContext(), "Data not Available", Toast.LENGTH_LONG).show();
        } else {
            if (historyReportModel.isStatus()) {
                historyReportArrayList.addAll(historyReportModel.getData());
                matchingBonusAdapter.notifyDataSetChanged();


            } else {
                Constant.toast(getApplicationContext(), historyReportModel.getMessage());
            }
        }
    }

    private void handleError(Throwable throwable) {
        if (progressDialog.isShowing()&&progressDialog!=null){
            progressDialog.dismiss();
        }

        // Network, HTTP and parsing failures all reach this handler and show the same generic
        // toast; unlike handleResponse it does not clear the list, so earlier rows stay.
        Constant.toast(getApplicationContext(), "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a request still in flight, so its handlers do not run against a
        // destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
