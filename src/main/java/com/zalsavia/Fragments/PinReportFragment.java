/*
 * Shows pin report rows fetched from the server, and lets the user fetch them again for the report
 * type chosen in a spinner. onCreateView binds the RecyclerView to an adapter that shares
 * pinReportArrayList, then starts a first request with an empty report type. getPinReportNetCall
 * sends the stored user ids and the report type through Retrofit with RxJava. handleResponse or
 * handleError then dismisses the progress dialog and either refills the list or reports the
 * failure. Requests are held in a CompositeDisposable, which onDestroyView disposes.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PinReportFragment extends Fragment {


    RecyclerView _recyclerView;
    SwipeRefreshLayout sw_refresh;
    EditText _edtOk;
    Spinner _spinnerReportType;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    PinReportAdapter pinReportAdapter;
    /**
     * Shared with PinReportAdapter by reference; handleResponse refills this same list in place
     * and then notifies the adapter, so the list object itself must not be replaced.
     */
    ArrayList<PinReportDataModel> pinReportArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_report, container, false);
        // Created with each view because onDestroyView disposes it, and a disposed
        // CompositeDisposable would at once dispose any request added later.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView = view.findViewById(R.id.recyclerView_businessReportFragment);
        pinReportAdapter = new PinReportAdapter(getActivity(), pinReportArrayList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(pinReportAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        sw_refresh = view.findViewById(R.id.sw_refresh_businessReportFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only hides the indicator; pulling down does not fetch again, only a click on the
                // OK field does.
                sw_refresh.setRefreshing(false);
            }
        });

        _edtOk = view.findViewById(R.id.edt_pinReportFragment_ok);
        _spinnerReportType = view.findViewById(R.id.spinner_pinReportFragment_reportType);


        // The OK field acts as a button: a click checks the selection and the network, then
        // requests the report for the text of the selected spinner item.
        _edtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    getPinReportNetCall(_spinnerReportType.getSelectedItem().toString());
                }
            }
        });

        // First load uses an empty report type, before the user has chosen anything in the
        // spinner.
        getPinReportNetCall("");
        return view;
    }

    /**
     * Returns true only when the spinner has a selection and Constant.isNetworkAvailable reports a
     * connection; a missing selection also shows a toast.
     */
    private boolean checkValidation() {
        if (_spinnerReportType.getSelectedItem() == null) {
            Constant.toast(getActivity(), "Please select the report type");
            return false;
        } else if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        }
        return false;
    }


    private void getPinReportNetCall(String reportType) {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            // Sends the stored userid and uid with the report type; subscribeOn runs the request
            // on an io thread and observeOn delivers the result on the main thread, where the
            // handlers update views.
            mCompositeDisposable.add(ri.getPinReport(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"), reportType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(PinReportModel model) {

        // Hiding the progress dialog after all task complete.
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // A true status replaces all rows; a false one keeps the previous rows and shows the
        // server's message in a dialog.
        if (model.isStatus()) {
            pinReportArrayList.clear();
            pinReportArrayList.addAll(model.getData());
            pinReportAdapter.notifyDataSetChanged();
        } else {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }

    }

    private void handleError(Throwable error) {
        // Hiding the progress dialog after all task complete.
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Any failure, whether from the network or from parsing, shows this same toast and leaves
        // the current rows in place.
        Constant.toast(getActivity(), "Network Connection Problem");
    }

    @Override
    public void onDestroyView() {
        // Cancels a request still running, so no handler touches the views after they are gone.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
