/*
 * Lets the user type a message and send it to the server. Tapping send runs checkValidation, which
 * blocks an empty message with an inline error and also blocks when there is no network, then
 * posts the message with the stored userid and uid. A success clears the field and toasts the
 * server reply. A failure status shows the reply in a dialog, and a transport error shows a
 * generic toast. removeError installs a watcher that clears the inline error as soon as text is
 * typed.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ComposeEmailFragment extends Fragment {

    EditText _edtMessage;
    Button _btnSend;
    TextInputLayout _tilMessage;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compose_email, container, false);

        mCompositeDisposable = new CompositeDisposable();

        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtMessage = (EditText) view.findViewById(R.id.edt_composeFragment_message);
        _tilMessage = (TextInputLayout) view.findViewById(R.id.til_composeFragment_message);
        _btnSend = (Button) view.findViewById(R.id.btn_composeFragment_send);

        _btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //<--------------Call api function------------------>
                sendMessageNetCall();

            }
        });

        // Installed once per view creation, after the views are found, because the watcher refers
        // to both the field and its input layout.
        removeError();
        return view;
    }


    /**
     * Returns true only when the message is non-empty and a network is available. The offline case
     * returns false without setting any error on the field, so the user sees no inline message for
     * it.
     */
    private boolean checkValidation(){

        if (_edtMessage.getText().toString().equals("")){
            _tilMessage.setError("Please Enter the message");
            _tilMessage.requestFocus();
            return false;
        }
        if (Constant.isNetworkAvailable(getActivity())){
            return true;
        }else {
            return false;
        }
    }




    /**
     * Does nothing when validation fails. Otherwise it shows a non-cancelable dialog that stays
     * until one of the handlers dismisses it.
     */
    private void sendMessageNetCall(){

        if (checkValidation()){

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface ri = retrofit.create(RequestInterface.class);

            // The message text is read at the moment of sending, after validation has passed, and
            // is sent with the stored userid and uid.
            mCompositeDisposable.add(ri.sendMessage(
                    QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"),
                    _edtMessage.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }

    }



    private void handleResponse(CheckStatusModel model){
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        if (model.isStatus()){
            // Clearing the field after success means a second tap hits the empty-message error
            // instead of resending. The watcher ignores this change because the text is then
            // empty.
            _edtMessage.setText("");
            Constant.toast(getActivity(), model.getMessage());
        }
        else{
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }


    }


    private void handleError(Throwable throwable){
        if (progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(), "Server Error");
    }


    public void removeError(){

        _edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Only non-empty text clears the error, so deleting back to empty leaves no error
                // shown until the next send attempt.
                if (_edtMessage.getText().toString().length() > 0) {
                    _tilMessage.setError(null);
                    _tilMessage.setErrorEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        // Disposing cancels a send still in flight, so its handlers never run against a destroyed
        // view.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
