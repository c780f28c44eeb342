/*
 * Shows the user's growth income records in a list, fetched from the IncomeReport endpoint with
 * the type fixed to "Growth". The list loads once in onCreate and again on pull-to-refresh, both
 * with empty dates, while tapping the find field reloads with the start and end dates picked
 * through datePicker. Retrofit delivers the DirectIncomeModel on the main thread to
 * handleResponse, which refills the list the adapter already holds. Each call's subscription sits
 * in a CompositeDisposable disposed in onDestroy.
 */
package com.zalsavia.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.zalsavia.Adapter.DirectIncomeAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.DirectIncomeDataModel;
import com.zalsavia.Model.DirectIncomeModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GrowthIncomeActivity extends AppCompatActivity implements View.OnClickListener {

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    RecyclerView _recyclerView;
    EditText _edtStartDate, _edtEndDate, _edtFind;
    /**
     * The adapter is built on this same list instance, so updates must change it in place rather
     * than replace it, then notify the adapter.
     */
    ArrayList<DirectIncomeDataModel>growthIncomeArrayList = new ArrayList<>();
    DirectIncomeAdapter directIncomeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_income);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Growth Income");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(GrowthIncomeActivity.this,R.drawable.custom_progress_layout);
        _edtStartDate = (EditText)findViewById(R.id.edt_growthIncomeFragment_startDate);
        _edtEndDate = (EditText)findViewById(R.id.edt_growthIncomeFragment_endDate);
        _edtFind = (EditText)findViewById(R.id.edt_growthIncomeFragment_find);
        _edtStartDate.setOnClickListener(GrowthIncomeActivity.this);
        _edtEndDate.setOnClickListener(GrowthIncomeActivity.this);
        _edtFind.setOnClickListener(GrowthIncomeActivity.this);

        _recyclerView = (RecyclerView)findViewById(R.id.recyclerView_growthIncomeFragment);
        directIncomeAdapter = new DirectIncomeAdapter(GrowthIncomeActivity.this, growthIncomeArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(directIncomeAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout)findViewById(R.id.sw_refresh_growthIncomeFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always reloads with empty dates, ignoring any dates already in the
                // fields.
                growthIncomeNetCall("", "");
                // The spinner is hidden straight away; the progress dialog shown by the net call
                // serves as the loading indicator.
                sw_refresh.setRefreshing(false);
            }
        });
        growthIncomeNetCall("", "");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.edt_growthIncomeFragment_startDate:
                datePicker(1);
                break;

            case R.id.edt_growthIncomeFragment_endDate:
                datePicker(2);
                break;

            // The find field acts as a button: a tap reloads with whatever text the date fields
            // hold, empty or not.
            case R.id.edt_growthIncomeFragment_find:
                growthIncomeNetCall(_edtStartDate.getText().toString(),_edtEndDate.getText().toString());
                break;

        }
    }

    /**
     * Opens a picker set to today; type 1 writes the chosen date into the start field, 2 into the
     * end field, and any other value only shows the dialog.
     */
    public void datePicker(final int type){
        Calendar mcurrentDate=Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(GrowthIncomeActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                // Picker months count from 0, hence the +1, and no part is zero-padded: month
                // index 2 and day 5 give a string ending in -3-5.
                String dateString = String.valueOf(selectedyear)+ "-" + String.valueOf(selectedmonth+1) +"-"+String.valueOf(selectedday);
                if(type == 1)
                    _edtStartDate.setText(dateString);
                else if (type == 2)
                    _edtEndDate.setText(dateString);
            }
        }, mYear, mMonth, mDay);
        mDatePicker.show();
    }

    /**
     * Does nothing, with no message, when the network is down. Otherwise a new Retrofit client
     * sends the stored userid and uid with the type "Growth" and both dates, passing empty dates
     * as empty strings.
     */
    private void growthIncomeNetCall(String startDate, String endDate){
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(ri.IncomeReport(
                    QuickStartPreferences.getString(getApplicationContext(), "userid"),
                    QuickStartPreferences.getString(getApplicationContext(), "uid"), "Growth",
                    startDate, endDate )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * A true status replaces the whole list with the returned data, so an empty result empties the
     * list; a false status keeps the old rows and shows the server message in a dialog.
     */
    private void handleResponse(DirectIncomeModel directIncomeModel) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        if (directIncomeModel.isStatus()) {
            growthIncomeArrayList.clear();
            growthIncomeArrayList.addAll(directIncomeModel.getData());
            directIncomeAdapter.notifyDataSetChanged();
        } else {
            Constant.Alertdialog(GrowthIncomeActivity.this, directIncomeModel.getMessage(), false);
        }
    }

    /**
     * Any failure only closes the dialog and toasts; rows from earlier loads stay on screen.
     */
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(),"Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels any call still running so handleResponse does not touch the views of a destroyed
        // activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
