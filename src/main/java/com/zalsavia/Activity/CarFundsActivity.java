/*
 * Loads the car funds history for the user id stored under "userid" and lists it. initialization
 * binds the shared list to the adapter, sets up swipe-to-refresh and sends the first request.
 * packageHistoryReportNetCall gets its Observable from fundsRequest and handles the result on the
 * main thread. handleResponse empties the list before it decides whether to refill it or show a
 * message.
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

import com.zalsavia.Adapter.CarFundsAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.HistoryReportDataModel;
import com.zalsavia.Model.HistoryReportModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CarFundsActivity extends AppCompatActivity {

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    private RecyclerView _recyclerView;
    private CarFundsAdapter carFundsAdapter;
    /**
     * Shared with carFundsAdapter by reference, so it is cleared and refilled in place and
     * followed by notifyDataSetChanged.
     */
    ArrayList<HistoryReportDataModel> historyReportArrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_funds);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Car Funds");

        initialization();
    }

    public void initialization(){

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _recyclerView=(RecyclerView)findViewById(R.id.recyclerView_carFundsActivity);
        carFundsAdapter=new CarFundsAdapter(CarFundsActivity.this,historyReportArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(carFundsAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh=(SwipeRefreshLayout)findViewById(R.id.sw_refresh_carFundsActivity);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                packageHistoryReportNetCall();
                // Stops the swipe indicator immediately; the progress dialog covers the wait.
                sw_refresh.setRefreshing(false);

            }
        });

        packageHistoryReportNetCall();
    }

    public void packageHistoryReportNetCall(){
        // No request, dialog or message when Constant.isNetworkAvailable returns false.
        if(Constant.isNetworkAvailable(getApplicationContext())){
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The user id is read from preferences on every call, not cached in a field.
            mCompositeDisposable.add(fundsRequest(requestInterface, QuickStartPreferences.getString(getApplicationContext(),"userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Protected so a subclass can return a different Observable; the default just calls carFunds
     * with the given track id.
     */
    protected Observable<HistoryReportModel> fundsRequest(RequestInterface requestInterface, String trackId) {
        return requestInterface.carFunds(trackId);
    }

    private void handleResponse(HistoryReportModel response) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Clearing happens before the status check, so a failed response also empties the list
        // that was shown.
        historyReportArrayList.clear();
        carFundsAdapter.notifyDataSetChanged();
        // A failed response shows the server message, so its data may be null.
        if(response.isStatus() && response.getData().size()==0){
            // Reached only when the status is true and there are no rows, leaving the list empty.
            Toast.makeText(getApplicationContext(), "Data not Available", Toast.LENGTH_LONG).show();
        } else {
            // For example, status true with 3 rows skips the branch above and adds all 3; status
            // false stops the earlier condition before getData is read and shows the server
            // message.
            if(response.isStatus()){

                historyReportArrayList.addAll(response.getData());
                carFundsAdapter.notifyDataSetChanged();
            }else {

                Constant.toast(getApplicationContext(),response.getMessage());

            }
        }

    }

    /**
     * Any request failure dismisses the dialog and shows a generic toast; the list is left as it
     * was.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels a request still pending so its handlers do not run after the activity is gone.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
