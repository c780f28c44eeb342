/*
 * Shows a growth income report as a date-filterable list. It follows the same flow as the direct
 * income screen but passes "Growth" as the third IncomeReport argument. View creation and
 * swipe-to-refresh request it with empty dates. The find field sends whatever the two date pickers
 * wrote. The reply comes back on the main thread to handleResponse or handleError. Either way the
 * progress dialog closes, and then the list is refilled or a message shown. The subscription
 * container is rebuilt for each view and disposed in onDestroyView.
 */
package com.zalsavia.Fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class GrowthIncomeFragment extends Fragment implements View.OnClickListener {

    EditText _edtStartDate, _edtEndDate, _edtFind;
    RecyclerView _recyclerView;
    DirectIncomeAdapter directIncomeAdapter;
    /**
     * Lives with the fragment, not the view, so it is the list given to each adapter created in
     * onCreateView and keeps its rows across view recreation.
     */
    ArrayList<DirectIncomeDataModel> growthIncomeArrayList = new ArrayList<>();
    SwipeRefreshLayout sw_refresh;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_growth_income, container, false);

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtStartDate = (EditText)view.findViewById(R.id.edt_growthIncomeFragment_startDate);
        _edtEndDate = (EditText)view.findViewById(R.id.edt_growthIncomeFragment_endDate);
        _edtFind = (EditText)view.findViewById(R.id.edt_growthIncomeFragment_find);

        _edtStartDate.setOnClickListener(this);
        _edtEndDate.setOnClickListener(this);
        _edtFind.setOnClickListener(this);

        _recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView_growthIncomeFragment);
        directIncomeAdapter = new DirectIncomeAdapter(getActivity(), growthIncomeArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(directIncomeAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_growthIncomeFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                growthIncomeNetCall("", "");
                // Turned off immediately; loading is shown by the progress dialog that
                // growthIncomeNetCall opens, and only when a connection is available.
                sw_refresh.setRefreshing(false);
            }
        });

        growthIncomeNetCall("", "");

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.edt_growthIncomeFragment_startDate:
                datePicker(1);
                break;
            case R.id.edt_growthIncomeFragment_endDate:
                datePicker(2);
                break;
            case R.id.edt_growthIncomeFragment_find:
                // Both dates go out as raw field text; if neither picker was used, both are empty,
                // just as in the initial load.
                growthIncomeNetCall(_edtStartDate.getText().toString(), _edtEndDate.getText().toString());
                break;
        }
    }

    /**
     * 1 targets the start field, 2 the end field, and other values write nothing. The picker
     * starts on the current date.
     */
    public void datePicker(final int dateType){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // month+1 undoes DatePicker's zero-based month; values are not padded, so month
                // index 0 and day 9 produce year-1-9.
                String dateText = String.valueOf(year)+"-"+String.valueOf(month+1)+"-"+String.valueOf(day);
                if (dateType == 1){
                    _edtStartDate.setText(dateText);
                }else if (dateType == 2){
                    _edtEndDate.setText(dateText);
                }
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    // Requests the growth income report for the given date range
    private void growthIncomeNetCall(String startDate, String endDate) {
        // With no connection nothing happens here: no dialog, no request, and no message.
        if(Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show(); progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);

            // The request runs on an IO thread, and the result arrives on the main thread because
            // the handlers touch views and the dialog.
            mCompositeDisposable.add(requestInterface.IncomeReport(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"), "Growth", startDate, endDate)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }
    private void handleResponse(DirectIncomeModel directIncome) {
        if(progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if(directIncome.isStatus()){
            // The list is refilled in place, keeping the object the adapter holds.
            growthIncomeArrayList.clear();
            growthIncomeArrayList.addAll(directIncome.getData());
            directIncomeAdapter.notifyDataSetChanged();
        }else {
            // On a false status the existing rows stay and the server's message is shown in an
            // alert.
            Constant.Alertdialog(getActivity(), directIncome.getMessage(), false);
        }
    }
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Any throwable gives the same toast; its type and message are not examined.
        Constant.toast(getActivity(),"Server Error");
    }

    @Override
    public void onDestroyView() {
        // Cancels an outstanding request before the view is torn down, so no handler runs on
        // destroyed views.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
