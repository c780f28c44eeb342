/*
 * Lets the signed-in user look up an agent by ID and then top up that agent with one of the pins
 * the server returns. A first request, started by tapping the show field, fills the agent's name
 * and mobile, the top-up history list and the pin spinner. A second request, started by tapping
 * the top-up field, sends the agent ID with the pin number chosen in the spinner. Both requests
 * carry the stored userid and uid preferences, run on the io scheduler, report on the main thread
 * and are tracked in one CompositeDisposable disposed in onDestroy.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalsavia.Adapter.TopUpAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.Model.TopUpDataModel;
import com.zalsavia.Model.TopUpModel;
import com.zalsavia.Model.TopUpPinsModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TopUpActivity extends AppCompatActivity {

    /**
     * These EditTexts serve as inputs, outputs and buttons: the agent ID is read from one, name
     * and mobile are filled by the lookup, and taps on the show and top-up fields start the two
     * requests.
     */
    EditText _edtAgentId, _edtShow, _edtName, _edtMobile, _edtTopUp;
    RecyclerView _recyclerView;
    TopUpAdapter topUpAdapter;
    SwipeRefreshLayout sw_refresh;
    Spinner _spinnerPin;
    CustomProgressDialog progressDialog;

    /**
     * Two lists filled from the same lookup response: history rows that back the adapter, and pin
     * entries whose order matches the spinner's labels.
     */
    ArrayList<TopUpDataModel> topUpDataArrayList = new ArrayList<>();
    ArrayList<TopUpPinsModel> topUpPinArrayList = new ArrayList<>();

    /**
     * Set only by the spinner's selection listener and sent as the pin in the top-up request.
     */
    String pinNumber;

    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("TopUp");
        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(TopUpActivity.this, R.drawable.custom_progress_layout);

        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_topUpFragment);
        topUpAdapter = new TopUpAdapter(TopUpActivity.this, topUpDataArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        _recyclerView.setAdapter(topUpAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        _edtAgentId = (EditText) findViewById(R.id.edt_topUpFragment_agentId);
        _edtShow = (EditText) findViewById(R.id.edt_topUpFragment_show);
        _edtName = (EditText) findViewById(R.id.edt_topUpFragment_name);
        _edtMobile = (EditText) findViewById(R.id.edt_topUpFragment_mobile);
        _edtTopUp = (EditText) findViewById(R.id.edt_topUpFragment_topUp);
        _spinnerPin = (Spinner) findViewById(R.id.spinner_topUpFragment_pin);

        _edtShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs here and again inside getPinDetailsNetCall, and both checks must
                // pass for the lookup to start.
                if (checkValidation()) {
                    getPinDetailsNetCall();
                }
            }
        });

        _edtTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No check here; getPinTopUpNetCall runs checkValidationTopUp itself before
                // sending anything.
                getPinTopUpNetCall();
            }
        });

    }

    private boolean checkValidation() {
        if (_edtAgentId.getText().toString().equals("")) {
            _edtAgentId.setError("Please enter the agent id");
            _edtAgentId.requestFocus();
            return false;
        }
        if (!Constant.isNetworkAvailable(getApplicationContext())) {
            return false;
        }
        return true;
    }

    /**
     * Adds a spinner check to the agent ID and network checks; the spinner has no selected item
     * until a lookup has supplied at least one pin, so a top-up cannot start before that.
     */
    private boolean checkValidationTopUp() {
        if (_edtAgentId.getText().toString().equals("")) {
            _edtAgentId.setError("Please enter the agent id");
            _edtAgentId.requestFocus();
            return false;
        }
        if (_spinnerPin.getSelectedItem() == null) {
            Constant.toast(getApplicationContext(), "Please select the pin");
            return false;
        }
        if (!Constant.isNetworkAvailable(getApplicationContext())) {
            return false;
        }
        return true;
    }

    private void getPinDetailsNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The lookup sends the stored userid and uid with the typed agent ID, and the method
            // reference picks the handleResponse that takes TopUpModel.
            mCompositeDisposable.add(requestInterface.getTopUpDetails
                    (QuickStartPreferences.getString(getApplicationContext(), "userid"),
                            QuickStartPreferences.getString(getApplicationContext(), "uid"), _edtAgentId.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * On success both lists are cleared before refilling, so a repeat lookup replaces the earlier
     * results instead of appending to them; on failure the server message is shown in an alert and
     * the earlier results stay on screen.
     */
    private void handleResponse(TopUpModel jsonResponse) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (jsonResponse.isStatus()) {
            topUpDataArrayList.clear();
            topUpPinArrayList.clear();
            _edtName.setText(jsonResponse.getName());
            _edtMobile.setText(jsonResponse.getMobile());
            topUpDataArrayList.addAll(jsonResponse.getTopup());
            topUpPinArrayList.addAll(jsonResponse.getPins());
            topUpAdapter.notifyDataSetChanged();
            // Rebuilds the spinner adapter from the freshly filled pin list.
            setSpinnerData();
        } else {
            Constant.Alertdialog(TopUpActivity.this, jsonResponse.getMessage(), false);
        }
    }

    /**
     * Both requests share this handler, so a failed lookup and a failed top-up show the same
     * toast.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Network Connection Problem");
    }

    /**
     * Labels come from getPin while the value sent comes from getPinNumber; both are read by index
     * from topUpPinArrayList, so arr_type must be built in list order for positions to line up.
     */
    public void setSpinnerData() {
        List<String> arr_type = new ArrayList<String>();
        for (int i = 0; i < topUpPinArrayList.size(); i++) {
            arr_type.add(topUpPinArrayList.get(i).getPin());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                android.R.layout.simple_spinner_item, arr_type);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerPin.setAdapter(adapter);
        _spinnerPin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _spinnerPin.getSelectedItem().toString();
                // The position maps straight back to the pin list: with pins [P0, P1], choosing
                // the second label gives position 1 and the pin number of P1.
                pinNumber = topUpPinArrayList.get(position).getPinNumber();
                Constant.toast(getApplicationContext(), pinNumber);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getPinTopUpNetCall() {
        if (checkValidationTopUp()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The agent ID is read from the field again at this moment, so it can differ from the
            // one used in the lookup that supplied the pins.
            mCompositeDisposable.add(requestInterface.topUpId
                    (QuickStartPreferences.getString(getApplicationContext(), "userid"),
                            QuickStartPreferences.getString(getApplicationContext(), "uid"),
                            _edtAgentId.getText().toString(), pinNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseTopUp, this::handleError));
        }
    }

    /**
     * The result only shows a toast on success or an alert on failure; the history list and the
     * spinner are not reloaded after a top-up.
     */
    private void handleResponseTopUp(CheckStatusModel jsonResponse) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (jsonResponse.isStatus()) {
            Constant.toast(getApplicationContext(), jsonResponse.getMessage());
        } else {
            Constant.Alertdialog(TopUpActivity.this, jsonResponse.getMessage(), false);
        }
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
        // Cancels pending requests, so no handler runs after the activity is gone.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
