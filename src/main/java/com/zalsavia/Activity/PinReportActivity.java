/*
 * Shows the user's pin report in a vertical list. It loads once with an empty report type when the
 * screen opens, and again with the chosen type when the OK field is tapped. getPinReportNetCall
 * sends the stored "userid" and "uid" preferences and the type through Retrofit with RxJava.
 * handleResponse or handleError then closes the progress dialog on the main thread. A successful
 * reply replaces pinReportArrayList, which the adapter reads directly. A failure shows a dialog or
 * toast and leaves the list unchanged.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalsavia.Adapter.PinReportAdapter;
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

public class PinReportActivity extends AppCompatActivity {

    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    EditText _edtOk;
    Spinner _spinnerReportType;

    /**
     * The adapter holds this same list, so replacing its contents and notifying the adapter
     * redraws the screen.
     */
    ArrayList<PinReportDataModel> pinReportArrayList = new ArrayList<>();

    PinReportAdapter pinReportAdapter;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_report);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pin Report");


        // Must exist before the first load below, because getPinReportNetCall adds its
        // subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_businessReportFragment);
        pinReportAdapter = new PinReportAdapter(PinReportActivity.this, pinReportArrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(pinReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_businessReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe only stops its own spinner and sends no request, so new data comes
                // only from tapping OK.
                sw_refresh.setRefreshing(false);
            }
        });

        _edtOk = (EditText) findViewById(R.id.edt_pinReportFragment_ok);
        _spinnerReportType = (Spinner) findViewById(R.id.spinner_pinReportFragment_reportType);

        _edtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected spinner item's text becomes the report type, and it is sent only
                // after checkValidation passes.
                if (checkValidation())
                    getPinReportNetCall(_spinnerReportType.getSelectedItem().toString());
            }
        });


        // The first load sends an empty report type, before the user has chosen one.
        getPinReportNetCall("");

    }//oncreate ends here


    private boolean checkValidation() {

        // A null selection means the spinner has nothing selected, and the user is told to pick a
        // type. Otherwise the result is the network check, which fails without a message when
        // offline.
        if (_spinnerReportType.getSelectedItem() == null) {
            Constant.toast(getApplicationContext(), "Please select the report type");
            return false;
        } else if (Constant.isNetworkAvailable(getApplicationContext()))
            return true;
        else
            return false;

    }


    private void getPinReportNetCall(String reportType) {

        // Repeats the network check so the first load, which skips checkValidation, also sends
        // nothing when offline.
        if (Constant.isNetworkAvailable(getApplicationContext())) {

            progressDialog.show();
            // The dialog cannot be cancelled, so it stays up until one of the two handlers
            // dismisses it.
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface ri = retrofit.create(RequestInterface.class);

            // The request runs on an io thread and its result arrives on the main thread. The
            // composite holds the subscription so onDestroy can cancel it.
            mCompositeDisposable.add(ri.getPinReport(QuickStartPreferences.getString(getApplicationContext(), "userid"),
                    QuickStartPreferences.getString(getApplicationContext(), "uid"),
                    reportType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }//ends here

    }


    private void handleResponse(PinReportModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        if (model.isStatus()) {
            // Old rows are dropped only on success, so a failed reply keeps what was already
            // shown.
            pinReportArrayList.clear();
            pinReportArrayList.addAll(model.getData());
            pinReportAdapter.notifyDataSetChanged();

        } else {
            // A failure reported by the server shows its message in a dialog. Transport failures
            // go to handleError and get a toast instead.
            Constant.Alertdialog(PinReportActivity.this, model.getMessage(), false);
        }

    }

    private void handleError(Throwable error) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        Constant.toast(getApplicationContext(), "Network Connection Problem");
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
        // Cancels any request still pending so its handlers never run after the activity is gone.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
