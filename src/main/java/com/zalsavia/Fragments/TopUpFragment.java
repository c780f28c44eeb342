/*
 * Looks up an agent by the entered id, shows the returned name, mobile, top-up rows and pins, and
 * then submits a top-up for that agent using the pin chosen in the spinner. The flow has two
 * steps. Tapping the show field fetches details through getPinDetailsNetCall, and handleResponse
 * fills the list, the text fields and the spinner. Tapping the top-up field sends the agent id
 * with pinNumber through getPinTopUpNetCall. Both requests run on the io scheduler, deliver on the
 * main thread, share handleError, and are held in mCompositeDisposable so onDestroyView can cancel
 * them.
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

public class TopUpFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    EditText _edtAgentId;
    EditText _edtShow;
    EditText _edtName;
    EditText _edtMobile;
    EditText _edtTopUp;
    RecyclerView _recyclerView;
    TopUpAdapter topUpAdapter;
    /**
     * Backing list owned by topUpAdapter; each successful detail response clears and refills it in
     * place, so the adapter keeps the same list reference.
     */
    ArrayList<TopUpDataModel>topUpDataArrayList=new ArrayList<>();
    /**
     * Parallel to the spinner entries: setSpinnerData adds one label per element in this order, so
     * a spinner position indexes straight into this list.
     */
    ArrayList<TopUpPinsModel>topUpPinArrayList=new ArrayList<>();
    Spinner _spinnerPin;
    /**
     * Set only by the spinner's selection listener; it stays null until a selection is reported,
     * and the top-up request sends whatever value it last held.
     */
    String pinNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_up, container, false);
        // Created here for each new view because onDestroyView disposes it, and a disposed
        // CompositeDisposable disposes anything added later instead of keeping it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView_topUpFragment);
        topUpAdapter = new TopUpAdapter(getActivity(), topUpDataArrayList);
        _recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        _recyclerView.setAdapter(topUpAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());
        _recyclerView.setNestedScrollingEnabled(false);

        _edtAgentId=(EditText)view.findViewById(R.id.edt_topUpFragment_agentId);
        _edtShow=(EditText)view.findViewById(R.id.edt_topUpFragment_show);
        _edtName=(EditText)view.findViewById(R.id.edt_topUpFragment_name);
        _edtMobile=(EditText)view.findViewById(R.id.edt_topUpFragment_mobile);
        _edtTopUp=(EditText)view.findViewById(R.id.edt_topUpFragment_topUp);
        _spinnerPin=(Spinner)view.findViewById(R.id.spinner_topUpFragment_pin);

        // The show field acts as a button; the same validation runs again inside
        // getPinDetailsNetCall, so the request goes out only when the agent id is filled and the
        // network check passes.
        _edtShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    getPinDetailsNetCall();
                }
            }
        });

        // No validation here because getPinTopUpNetCall runs checkValidationTopUp itself.
        _edtTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPinTopUpNetCall();
            }
        });
        return view;
    }

    /*<------------------Validation------------------>*/
    private boolean checkValidation()
    {
        // Returns at the first failing check: an empty agent id marks the field with an error and
        // focuses it, while a failed network check returns false with no message from this method.
        if (_edtAgentId.getText().toString().equals(""))
        {
            _edtAgentId.setError("Please enter the agent id");
            _edtAgentId.requestFocus();
            return false;
        }
        else if(Constant.isNetworkAvailable(getActivity()) ==false)
        {
            return false;
        }

        return true;
    }
    /**
     * Same checks as checkValidation plus a selected pin; getSelectedItem is null while the
     * spinner has no adapter or an empty one, for example before the first successful lookup or
     * after a lookup that returned no pins.
     */
    private boolean checkValidationTopUp()
    {
        if (_edtAgentId.getText().toString().equals(""))
        {
            _edtAgentId.setError("Please enter the agent id");
            _edtAgentId.requestFocus();
            return false;
        }
        else if(_spinnerPin.getSelectedItem()==null)
        {
            Constant.toast(getActivity(), "Please select the pin");
            return false;
        }
        else if(Constant.isNetworkAvailable(getActivity()) ==false)
        {
            return false;
        }

        return true;
    }

    /*<------------------Top Up Pin Details------------------>*/
    private void getPinDetailsNetCall()
    {
        if(checkValidation()) {
            // Made non-cancelable so the dialog stays up until handleResponse or handleError
            // dismisses it.
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            // Sends the stored "userid" and "uid" preferences with the typed agent id; subscribeOn
            // moves the request to the io scheduler wherever it sits in the chain, and observeOn
            // delivers the TopUpModel or error on the main thread.
            mCompositeDisposable.add(ri.getTopUpDetails(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"),
                    _edtAgentId.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(TopUpModel model) {
        if(progressDialog.isShowing() && progressDialog !=null)
        {
            progressDialog.dismiss();
        }

        // On a false status the lists, fields and spinner keep whatever an earlier successful
        // lookup put there, and only the server message is shown.
        if(model.isStatus())
        {
            // Both lists are cleared before addAll so a new lookup replaces the previous agent's
            // rows and pins instead of appending to them.
            topUpDataArrayList.clear();
            topUpPinArrayList.clear();
            _edtName.setText(model.getName());
            _edtMobile.setText(model.getMobile());
            topUpDataArrayList.addAll(model.getTopup());
            topUpPinArrayList.addAll(model.getPins());
            topUpAdapter.notifyDataSetChanged();
            // Runs after topUpPinArrayList is refilled because setSpinnerData reads that list to
            // build the spinner labels.
            setSpinnerData();
        }
        else
        {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }

    /**
     * Shared by the detail and top-up requests, so both report a failed call with the same toast
     * and leave the screen data unchanged.
     */
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog !=null)
        {
            progressDialog.dismiss();
        }

        Constant.toast(getActivity(), "Network Connection Problem");
    }

    /*<------------------Spinner-------------------->*/
    public void setSpinnerData()
    {
        // Labels come from getPin, while the listener reads getPinNumber from the model at the
        // same position, so the spinner shows one field and the request sends another.
        List<String> allPinList = new ArrayList<String>();
        for(int i=0;i<topUpPinArrayList.size();i++)
        {
            allPinList.add(topUpPinArrayList.get(i).getPin());
        }

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, allPinList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Setting a new adapter replaces the entries from any previous lookup.
        _spinnerPin.setAdapter(adapter);
        _spinnerPin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                _spinnerPin.getSelectedItem().toString();
                // The position maps directly into topUpPinArrayList because allPinList was filled
                // from it index by index; for example, picking the third entry stores
                // topUpPinArrayList.get(2).getPinNumber().
                pinNumber=topUpPinArrayList.get(position).getPinNumber();
                Constant.toast(getActivity(),pinNumber);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /*<------------------Pin Top Up-------------------->*/
    private void getPinTopUpNetCall()
    {
        if(checkValidationTopUp()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            // Sends the same stored ids and agent id as the detail call, plus pinNumber; the reply
            // is a CheckStatusModel handled by handleResponseTopUp.
            mCompositeDisposable.add(ri.topUpId(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"),
                    _edtAgentId.getText().toString(),
                    pinNumber)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseTopUp, this::handleError));
        }
    }

    private void handleResponseTopUp(CheckStatusModel model) {
        if(progressDialog.isShowing() && progressDialog !=null)
        {
            progressDialog.dismiss();
        }

        // A successful top-up only shows the message as a toast; the list, fields and spinner are
        // not reloaded afterwards.
        if(model.isStatus())
        {
            Constant.toast(getActivity(),model.getMessage());
        }
        else
        {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any request still in flight so its handler does not run against a destroyed
        // view.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
