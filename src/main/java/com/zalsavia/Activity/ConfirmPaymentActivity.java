package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.R;
import com.zalsavia.RetrofitClass.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of adding funds: the payment's reference number, then the fund request is sent.
 */
public class ConfirmPaymentActivity extends AppCompatActivity {

    TextView _tvAmount;
    EditText _edtReferenceNo;
    Button _btnSubmit;
    String amount, paymentMode, date, paymentNo;
    int bankId;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Confirm Payment");
        amount = getIntent().getStringExtra("amount");
        paymentMode = getIntent().getStringExtra("paymentMode");
        bankId = getIntent().getIntExtra("bankId", 0);
        date = getIntent().getStringExtra("date");
        paymentNo = getIntent().getStringExtra("paymentNo");
        initialization();
    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _tvAmount = (TextView) findViewById(R.id.tv_confirmPaymentActivity_amount);
        _edtReferenceNo = (EditText) findViewById(R.id.edt_confirmPaymentActivity_referenceNo);
        _btnSubmit = (Button) findViewById(R.id.btn_confirmPaymentActivity_submit);
        _tvAmount.setText(amount);
        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFundNetCall();
            }
        });
    }

    private boolean checkValidation() {
        if (_edtReferenceNo.getText().toString().equals("")) {
            Constant.toast(this, "Please enter the reference no");
            return false;
        }
        return Constant.isNetworkAvailable(this);
    }

    private void addFundNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = ApiClient.getClient().create(RequestInterface.class);
            RequestBody _data = RequestBody.create(MediaType.parse("application/json"), prepareSendToData());
            mCompositeDisposable.add(requestInterface.addfund_(_data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    public String prepareSendToData() {
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("trackid", QuickStartPreferences.getString(getApplicationContext(), "userid"));
            paramObject.put("amount", amount);
            paramObject.put("paymentMode", paymentMode);
            paramObject.put("bankId", bankId);
            paramObject.put("date", date);
            paramObject.put("paymentNo", paymentNo);
            paramObject.put("referenceNo", _edtReferenceNo.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObject.toString();
    }

    private void handleResponse(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.Alertdialog(ConfirmPaymentActivity.this, checkStatusModel.getMessage(), checkStatusModel.isStatus());
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(ConfirmPaymentActivity.this, "Server Error");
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
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
