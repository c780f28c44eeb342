/*
 * Shows the user's binary income entries in a list, optionally limited to a start and end date
 * picked through date dialogs. Every load goes through binaryIncomeNetCall, which asks the shared
 * IncomeReport endpoint for report type "Binary" using the stored "userid" and "uid".
 * handleResponse replaces the contents of binaryIncomeArrayList, the list the adapter was built
 * on, and notifies the adapter. Loads start on creation and on swipe-to-refresh with empty dates,
 * and on the find field with the chosen dates. onDestroy disposes the CompositeDisposable holding
 * the requests.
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

public class BinaryIncomeActivity extends AppCompatActivity implements View.OnClickListener{
    EditText _edtStartDate,_edtEndDate,_edtFind;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    private CompositeDisposable mCompositeDisposable;
    RecyclerView _recyclerView;
    DirectIncomeAdapter directIncomeAdapter;
    /**
     * The adapter keeps this same list instance, so handleResponse must change it in place rather
     * than replace it.
     */
    ArrayList<DirectIncomeDataModel> binaryIncomeArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binary_income);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Binary Income");
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtStartDate = findViewById(R.id.edt_binaryIncomeFragment_startDate);
        _edtEndDate = findViewById(R.id.edt_binaryIncomeFragment_endDate);
        _edtFind = findViewById(R.id.edt_binaryIncomeFragment_find);

        _edtStartDate.setOnClickListener(this);
        _edtEndDate.setOnClickListener(this);
        _edtFind.setOnClickListener(this);

        _recyclerView = findViewById(R.id.recyclerView_binaryIncomeFragment);
        directIncomeAdapter = new DirectIncomeAdapter(this, binaryIncomeArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(directIncomeAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = findViewById(R.id.sw_refresh_binaryIncomeFragment);
        // The swipe spinner is hidden straight away and the progress dialog covers the wait; a
        // refresh sends empty dates, so it drops any range chosen earlier.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binaryIncomeNetCall("", "");
                sw_refresh.setRefreshing(false);
            }
        });
        binaryIncomeNetCall("", "");
    }


    /**
     * The find field acts as a button and sends whatever text the two date fields currently hold,
     * empty strings if none were picked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edt_binaryIncomeFragment_startDate:
                datePicker(1);
                break;

            case R.id.edt_binaryIncomeFragment_endDate:
                datePicker(2);
                break;

            case R.id.edt_binaryIncomeFragment_find:
                binaryIncomeNetCall(_edtStartDate.getText().toString(), _edtEndDate.getText().toString());

                break;
        }
    }


    /**
     * Opens a picker on today's date; dateType 1 writes the result to the start field and 2 to the
     * end field, any other value is ignored.
     */
    public void datePicker(final int dateType) {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int mathYear, int i1, int i2) {
                // The picker's month is zero-based, so 1 is added, and no zero padding is applied:
                // month index 0 with day 7 gives "<year>-1-7".
                String date = (String.valueOf(mathYear) + "-" + String.valueOf(i1 + 1) + "-" + String.valueOf(i2));
                if (dateType == 1) {
                    _edtStartDate.setText(date);
                } else if (dateType == 2) {
                    _edtEndDate.setText(date);
                }

            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Nothing happens while offline; otherwise the dialog blocks input until a handler dismisses
     * it.
     */
    private void binaryIncomeNetCall(String start, String end) {
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.IncomeReport(QuickStartPreferences.getString(getApplicationContext(), "userid"), QuickStartPreferences.getString(getApplicationContext(), "uid"), "Binary", start, end)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(DirectIncomeModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            // Clearing before adding replaces the old results instead of appending to them.
            binaryIncomeArrayList.clear();
            binaryIncomeArrayList.addAll(model.getData());
            directIncomeAdapter.notifyDataSetChanged();
        } else {
            // On a failed status the previous list stays on screen and the server message is
            // shown.
            Constant.Alertdialog(this, model.getMessage(), false);

        }

    }

    /**
     * Any failure of the request leaves the list unchanged and shows a generic toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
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
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
