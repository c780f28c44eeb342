/*
 * Lets the user send an amount to another member identified by an id. Typing more than eight
 * characters in the member id field fires a Volley lookup that fills or clears the member name
 * field. The transfer button checks that amount, id and name are filled and the network is up,
 * then sends a Retrofit call whose result arrives through RxJava in handleResponse or handleError
 * on the main thread. Every Rx subscription goes into one CompositeDisposable that onDestroy
 * disposes.
 */
package com.zalsavia.Activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FundTransferActivity_New extends AppCompatActivity {

    EditText _edtAmount, _edtMemberId, _edtMemberName;
    TextView _tvBalance;
    Button _btnFundTransfer;
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_transfer__new);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Fund Transfer");
        initialization();
    }

    /**
     * Must run after setContentView, since every view lookup here depends on the inflated layout;
     * it also creates the disposable container that fundTransferNetCall fills.
     */
    public void initialization(){
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(FundTransferActivity_New.this,R.drawable.custom_progress_layout);
        _edtAmount = (EditText) findViewById(R.id.edt_fundTransferFragment_amount);
        _edtMemberId = (EditText) findViewById(R.id.edt_fundTransferFragment_memberid);
        _edtMemberName = (EditText) findViewById(R.id.edt_fundTransferFragment_memberName);
        _tvBalance = (TextView) findViewById(R.id.tv_fundTransferFragment_balance);
        _btnFundTransfer = (Button) findViewById(R.id.btn_fundTransferFragment_fundTransfer);

        _btnFundTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fundTransferNetCall();
            }
        });

        _edtMemberId.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so each keystroke past eight characters starts a new lookup
                // with its own blocking dialog; a nine-character id triggers a lookup, while
                // deleting back to eight clears the name.
                if(_edtMemberId.getText().toString().length() > 8) {
                    validateMemberId();
                }else {
                    _edtMemberName.setText("");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void fundTransferNetCall(){
        if(checkValidation()) {            // check all fields are filled and network is available
            progressDialog.show();
            progressDialog.setCancelable(false);
            // A new Retrofit client is built on each tap, with Gson turning the reply into a
            // CheckStatusModel and the Rx adapter returning it as a stream.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            // Sends the stored userid as sender with the amount and member id as typed. Network
            // work runs on the io scheduler and both handlers run on the main thread, where they
            // may touch views.
            mCompositeDisposable.add(ri.fundTransfer(
                    QuickStartPreferences.getString(getApplicationContext(), "userid"),
                    _edtAmount.getText().toString(),
                    _edtMemberId.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    /**
     * Closes the dialog opened by fundTransferNetCall and toasts the server message in either
     * case; only a true status clears the three fields for the next transfer.
     */
    private void handleResponse(CheckStatusModel checkStatusModel){
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        if (checkStatusModel.isStatus()) {
            _edtAmount.setText("");
            // Clearing the id fires the TextWatcher with length 0, which clears the name again and
            // starts no lookup.
            _edtMemberId.setText("");
            _edtMemberName.setText("");
             Constant.toast(getApplicationContext(), checkStatusModel.getMessage());
        }else {
            Constant.toast(getApplicationContext(), checkStatusModel.getMessage());
        }
    }

    /**
     * Any failure of the call, network or parsing alike, gives the same generic toast and leaves
     * the form as it was for a retry.
     */
    private void handleError(Throwable error){
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(),"Server Error");
    }

    /**
     * Checks amount, then member id, then member name, stopping at the first empty one with an
     * error and focus on it. Only exact emptiness fails, so whitespace passes. With the network
     * down it returns false without setting any field error.
     */
    private boolean checkValidation(){
        String amount, memberId, memberName;

        amount = _edtAmount.getText().toString();
        memberId = _edtMemberId.getText().toString();
        memberName = _edtMemberName.getText().toString();

        if(amount.equals("")){
            _edtAmount.setError("Please enter the amount");
            _edtAmount.requestFocus();
            return false;
        }

        if(memberId.equals("")){
            _edtMemberId.setError("Please enter the member id");
            _edtMemberId.requestFocus();
            return false;
        }

        // Short ids and failed lookups clear the name field, so after either of those this check
        // blocks the transfer.
        if(memberName.equals("")){
            _edtMemberName.setError("Please enter the member name");
            _edtMemberName.requestFocus();
            return false;
        }

        if (Constant.isNetworkAvailable(getApplicationContext())) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Looks up the member name with a Volley POST whose only parameter is the trimmed, URI-encoded
     * id in the query string. The dialog is local, so overlapping lookups each show and dismiss
     * their own.
     */
    private void validateMemberId() {
        final ProgressDialog progress=new ProgressDialog(FundTransferActivity_New.this);
        progress.setMessage("Please wait..");
        progress.setCancelable(false);
        progress.show();
        String Url=API.BASE_URL + "/api/v1/ValidSponser?trackid="+Uri.encode(_edtMemberId.getText().toString().trim());
        StringRequest strRequest = new StringRequest(Request.Method.POST, Url,
                new com.android.volley.Response.Listener<String>()  {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, so the dialog closes even when the body is
                            // not valid JSON; then the exception is only printed and the name
                            // keeps its old text.
                            progress.dismiss();
                            JSONObject jObj = new JSONObject(response);
                            String status = jObj.getString("status");
                            String message = jObj.getString("message");
                            // getString turns a JSON boolean true into the text "true", so both a
                            // boolean and a string status match.
                            if (status.equals("true")) {
                                final  String data = jObj.getString("data");
                                _edtMemberName.setText(data);
                            } else {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                               _edtMemberName.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ResponseError", error.toString());
                VolleyLog.d("Userchoice", "Error: " + error.getMessage());
                // Each known Volley error type maps to a user message; the name is cleared on
                // every error so a stale name cannot pass checkValidation.
                String errorMsg = null;
                if (error instanceof NetworkError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMsg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMsg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                _edtMemberName.setText("");
                progress.dismiss();

            }
        });
        // Adding the request to the queue is what sends it; Volley delivers both listeners on the
        // main thread.
        com.android.volley.RequestQueue requestQueue = Constant.requestQueue(this);
        requestQueue.add(strRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate acts as back; the item still goes on to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending transfer so its handlers never run against a destroyed activity; the
        // Volley lookup is not held in this container.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
