/*
 * Shows the list of pin transfers for the stored userid and uid. The list is loaded in onCreate
 * and again on each swipe refresh. A successful response replaces the contents of
 * pinReportArrayList in place, the same list the adapter was built with, and notifies the adapter.
 * Requests run on the io scheduler, results come back on the main thread, and pending ones are
 * disposed in onDestroy.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.zalsavia.Adapter.TransferPinReportAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.PinReportDataModel;
import com.zalsavia.Model.PinReportModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TransferPinReport_Activity extends AppCompatActivity {
    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    TransferPinReportAdapter transferPinReportAdapter;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Same instance handed to the adapter, so it is changed in place and never reassigned;
     * replacing it would detach the adapter from new data.
     */
    ArrayList<PinReportDataModel> pinReportArrayList = new ArrayList<>();
    CustomProgressDialog progressDialog;

    public static int refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_pin_report_);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transfer Pin Report");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(TransferPinReport_Activity.this, R.drawable.custom_progress_layout);
        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_transferPinReportFragment);
        // The adapter starts with the empty list; rows appear only after a response fills it.
        transferPinReportAdapter = new TransferPinReportAdapter(this, pinReportArrayList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        _recyclerView.setLayoutManager(layoutManager);
        _recyclerView.setAdapter(transferPinReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout)findViewById(R.id.sw_refresh_transferPinReportFragment);
        // The refresh indicator is hidden immediately; the progress dialog covers the wait
        // instead.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                transferPinReportNetCall();
                sw_refresh.setRefreshing(false);
            }
        });
        transferPinReportNetCall();
    }

    private void transferPinReportNetCall(){
        // Without a network the call is skipped silently and the current rows stay.
        if (Constant.isNetworkAvailable(getApplicationContext())){
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn runs the request on io regardless of its position, and observeOn brings
            // the PinReportModel back to the main thread for handleResponse.
            mCompositeDisposable.add(requestInterface
                    .getTransferPinReport(QuickStartPreferences.getString(getApplicationContext(), "userid"),
                            QuickStartPreferences.getString(getApplicationContext(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }

    /**
     * On a false status the previous rows are kept and only the server message is shown; for
     * example, a refresh that comes back with status false leaves the last loaded report visible.
     */
    private void handleResponse(PinReportModel model) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        if(model.isStatus()) {
            pinReportArrayList.clear();
            pinReportArrayList.addAll(model.getData());
            transferPinReportAdapter.notifyDataSetChanged();
        }
        else {
            Constant.toast(getApplicationContext(), model.getMessage());
        }
    }

    /**
     * Any failure, including a response that cannot be converted, gets the same fixed toast.
     */
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Network Connection Problem");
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
        // Cancels in-flight calls so their handlers do not run against a destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
