/*
 * Shows a list of binary income records fetched from the server, optionally filtered by a start
 * and end date. onCreateView wires the views, binds the shared list to a DirectIncomeAdapter and
 * fires an unfiltered request straight away. Swipe-to-refresh repeats that unfiltered request,
 * while the find field sends whatever dates the two pickers have written into the date fields.
 * Each request goes through Retrofit and RxJava: handleResponse replaces the list contents or
 * shows the server message, and handleError shows a toast. All subscriptions go into one
 * CompositeDisposable that is disposed when the view is destroyed.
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

public class BinaryIncomeFragment extends Fragment implements View.OnClickListener {

    CustomProgressDialog progressDialog;
    RecyclerView _recyclerView;

    /**
     * Holds every in-flight request subscription. It is recreated in onCreateView and disposed in
     * onDestroyView, so a response that arrives after the view is gone does not reach the
     * handlers.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Backing rows for the adapter. handleResponse refreshes this list in place with clear and
     * addAll, then notifies the adapter, instead of assigning a new list.
     */
    ArrayList<DirectIncomeDataModel> binaryIncomeArrayList = new ArrayList<>();
    DirectIncomeAdapter directIncomeAdapter;
    EditText _edtStartDate, _edtEndDate, _edtFind;
    SwipeRefreshLayout sw_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_binary_income, container, false);

        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);



        _edtStartDate = (EditText) view.findViewById(R.id.edt_binaryIncomeFragment_startDate);
        _edtEndDate = (EditText) view.findViewById(R.id.edt_binaryIncomeFragment_endDate);
        _edtFind = (EditText) view.findViewById(R.id.edt_binaryIncomeFragment_find);

        _edtStartDate.setOnClickListener(this);
        _edtEndDate.setOnClickListener(this);
        _edtFind.setOnClickListener(this);


        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_binaryIncomeFragment);

        directIncomeAdapter = new DirectIncomeAdapter(getActivity(), binaryIncomeArrayList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        _recyclerView.setLayoutManager(layoutManager);
        _recyclerView.setAdapter(directIncomeAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = (SwipeRefreshLayout) view.findViewById(R.id.sw_refresh_binaryIncomeFragment);

        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always reloads without a date range and ignores any dates in the fields.
                // The swipe spinner is cleared straight away because the progress dialog covers
                // the wait.
                binaryIncomeNetCall("","");
                sw_refresh.setRefreshing(false);
            }
        });

        //<---------------------call api-------------------------->
        binaryIncomeNetCall("","");

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.edt_binaryIncomeFragment_startDate:
                datePicker(1);
                break;
            case R.id.edt_binaryIncomeFragment_endDate:
                datePicker(2);
                break;
            case R.id.edt_binaryIncomeFragment_find:
               // Sends the current text of both date fields. A field that was never picked sends
               // an empty string, the same as the unfiltered load.
               binaryIncomeNetCall(_edtStartDate.getText().toString(), _edtEndDate.getText().toString());
                break;
        }
    }



    /**
     * type selects the target field: 1 writes the picked date into the start field and 2 into the
     * end field. Any other value opens the dialog but discards the result. The dialog opens on
     * today's date.
     */
    public void datePicker(final int type){
        final Calendar c = Calendar.getInstance();

        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        //date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, so month index 2 becomes 3. The parts
                        // are joined with hyphens and not zero-padded, so a pick of March 7 gives
                        // year-3-7.
                        String date = String.valueOf(year) +"-"+ String.valueOf(monthOfYear+1) +"-"+ String.valueOf(dayOfMonth);
                       if (type == 1){
                           _edtStartDate.setText(date);
                       }else if (type == 2){
                           _edtEndDate.setText(date);
                       }

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * When no network is available the request is skipped and the list is left unchanged.
     * Otherwise a non-cancelable progress dialog blocks the screen until one of the two handlers
     * dismisses it.
     */
    private void binaryIncomeNetCall(String start_date, String end_date){

        if (Constant.isNetworkAvailable(getActivity())){
            progressDialog.show();
            progressDialog.setCancelable(false);

            // A fresh Retrofit client is built on each call. It uses the RxJava2 call adapter so
            // the interface returns an observable, and Gson to parse the body into a
            // DirectIncomeModel.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface ri = retrofit.create(RequestInterface.class);

            // Sends the stored userid and uid, the fixed report type Binary and the two dates. The
            // network work runs on the io scheduler and the result is handled on the main thread,
            // where views may be touched.
            mCompositeDisposable.add(ri.IncomeReport(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"),
                    "Binary",
                    start_date,
                    end_date)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }

    }


    private void handleResponse(DirectIncomeModel model){
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // On a success status the server rows replace the old ones entirely. On failure the
        // existing rows stay on screen and the message appears in a dialog.
        if (model.isStatus()){
            binaryIncomeArrayList.clear();
            binaryIncomeArrayList.addAll(model.getData());
            directIncomeAdapter.notifyDataSetChanged();

        }
        else{

            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }

    }


    private void handleError(Throwable throwable){
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // Every transport or parsing failure gives the same generic toast, and the throwable
        // itself is not shown.
        Constant.toast(getActivity(), "Server Error");
    }

    @Override
    public void onDestroyView() {
        // Disposing cancels pending requests before the view goes away. After dispose, the
        // container also cancels anything added to it later.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
