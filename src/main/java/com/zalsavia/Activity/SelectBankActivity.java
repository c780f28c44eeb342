/*
 * Shows a payment-details form whose layout depends on the "paymentMode" extra: for "Bank" it
 * loads the bank list from the server into a spinner, and for "Paytm" or "PhonePe" it asks for a
 * wallet number instead. The amount arrives prefilled from the "amount" extra and stays editable.
 * Spinner selections copy the chosen bank's fields into the activity's fields. The Continue
 * handler forwards those fields, with the amount, mode and date, to BankDetailActivity, while the
 * wallet modes go to ConfirmPaymentActivity with bankId 0. Pending network work is held in a
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.zalsavia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavia.Constant.Constant;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.ChooseBankDataModel;
import com.zalsavia.Model.ChooseBankModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectBankActivity extends AppCompatActivity {

    CustomProgressDialog progressDialog;
    Button _btnContiune;
    Spinner _spinnerBankName;
    EditText _edtPaymentAmount;
    EditText _edtOtherPaymentMode;
    TextView _tvOtherPaymentMode;
    LinearLayout _llBank;
    LinearLayout _llOtherPaymentMode;
    String paymentMode;
    String amount;
    String date;

    /**
     * These fields hold the bank currently selected in the spinner and stay unset until
     * onItemSelected fires, so Continue in Bank mode relies on checkValidation rejecting a null
     * selection first.
     */
    int bankId;
    String accountName;
    String accountNo;
    String bankName;
    String branchName;
    String ifscCode;
    String accountType;


    private CompositeDisposable mCompositeDisposable;
    /**
     * Bank entries are kept in spinner order, so a spinner position indexes straight into this
     * list.
     */
    ArrayList<ChooseBankDataModel> bankDetailsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The caller must supply "paymentMode", because initialization, checkValidation and the
        // click handler all call equals on it and a missing extra would throw there.
        paymentMode = getIntent().getStringExtra("paymentMode");
        amount = getIntent().getStringExtra("amount");
        date = getIntent().getStringExtra("date");
        initialization();
    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtPaymentAmount = (EditText) findViewById(R.id.edt_selectBankActivity_paymentAmount);
        _edtOtherPaymentMode = (EditText) findViewById(R.id.edt_selectBankActivity_otherPaymentMode);
        _tvOtherPaymentMode = (TextView) findViewById(R.id.tv_selectBankActivity_otherPaymentMode);
        _llBank = (LinearLayout) findViewById(R.id.ll_selectBankActivity_chooseBank);
        _llOtherPaymentMode = (LinearLayout) findViewById(R.id.ll_selectBankActivity_otherPaymentMode);
        _btnContiune = (Button) findViewById(R.id.btn_selectBankActivity_contune);
        _spinnerBankName = (Spinner) findViewById(R.id.spinner_selectBankActivity_bankName);

        _edtPaymentAmount.setText(amount);

        // Bank mode hides the wallet-number row, and the wallet modes hide the bank row and
        // relabel the shared number field. A mode other than these three keeps both rows and the
        // default title.
        if (paymentMode.equals("Bank")) {
            getSupportActionBar().setTitle("Choose Bank");
            _llOtherPaymentMode.setVisibility(View.GONE);
        } else if (paymentMode.equals("Paytm")) {
            getSupportActionBar().setTitle("Paytm Details");
            _llBank.setVisibility(View.GONE);
            _tvOtherPaymentMode.setText("Paytm No");
            _edtOtherPaymentMode.setHint("Paytm No");
        } else if (paymentMode.equals("PhonePe")) {
            getSupportActionBar().setTitle("PhonePe Details");
            _llBank.setVisibility(View.GONE);
            _tvOtherPaymentMode.setText("PhonePe No");
            _edtOtherPaymentMode.setHint("PhonePe No");
        }


        _btnContiune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read again at click time rather than picking a listener once, so
                // both branches share one handler.
                if (paymentMode.equals("Bank")) {
                    if (checkValidation()) {
                        Intent i = new Intent(SelectBankActivity.this, BankDetailActivity.class);
                        i.putExtra("accountName", accountName);
                        i.putExtra("accountNo", accountNo);
                        i.putExtra("bankName", bankName);
                        i.putExtra("branchName", branchName);
                        i.putExtra("ifscCode", ifscCode);
                        i.putExtra("accountType", accountType);
                        // The amount forwarded is the text in _edtPaymentAmount, as the user left it.
                        i.putExtra("amount", _edtPaymentAmount.getText().toString());
                        i.putExtra("paymentMode", paymentMode);
                        i.putExtra("bankId",bankId);
                        i.putExtra("date", date);
                        startActivity(i);
                    }
                } else {
                    if (checkValidation()) {
                        Intent i = new Intent(SelectBankActivity.this, ConfirmPaymentActivity.class);
                        i.putExtra("amount", _edtPaymentAmount.getText().toString());
                        i.putExtra("paymentNo", _edtOtherPaymentMode.getText().toString());
                        i.putExtra("paymentMode", paymentMode);
                        // Wallet payments have no server bank, so 0 is sent in place of a bank id.
                        i.putExtra("bankId",0);
                        i.putExtra("date", date);
                        startActivity(i);
                    }
                }

            }
        });

        // The bank list is fetched for every mode, including Paytm and PhonePe where the spinner
        // is hidden.
        getBankDetailsNetCall();
    }

    /**
     * Checks run in order and stop at the first failure, so each click shows at most one toast.
     * Bank mode checks the selected item, then the amount, then the network. The wallet modes
     * check the number, then the amount, then the network, and any other mode checks only the
     * network. A failed network check returns false without a toast from this method. Amounts are
     * only checked for being empty, so "0" passes.
     */
    private boolean checkValidation() {
        boolean ret = true;
        String paymentAmount = _edtPaymentAmount.getText().toString();
        String paymentNo = _edtOtherPaymentMode.getText().toString();
        if (paymentMode.equals("Bank")) {
            // Before the bank list loads the spinner has no adapter, so the selected item is null
            // and the user is asked to pick a bank.
            if (_spinnerBankName.getSelectedItem() == null) {
                Constant.toast(this, "Please select the bank name");
                ret = false;
            } else if (paymentAmount.equals("")) {
                Constant.toast(this, "Please fill the payment amount");
                ret = false;
            } else if (!Constant.isNetworkAvailable(this)) {
                ret = false;
            }
        } else if (paymentMode.equals("Paytm")) {
            if (paymentNo.equals("")) {
                Constant.toast(this, "Please enter the payment no");
                ret = false;
            } else if (paymentAmount.equals("")) {
                Constant.toast(this, "Please fill the payment amount");
                ret = false;
            } else if (!Constant.isNetworkAvailable(this)) {
                ret = false;
            }
        } else if (paymentMode.equals("PhonePe")) {
            if (paymentNo.equals("")) {
                Constant.toast(this, "Please enter the phonepe no");
                ret = false;
            } else if (paymentAmount.equals("")) {
                Constant.toast(this, "Please fill the payment amount");
                ret = false;
            } else if (!Constant.isNetworkAvailable(this)) {
                ret = false;
            }
        } else if (!Constant.isNetworkAvailable(this)) {
            ret = false;
        }

        return ret;
    }

    /**
     * Offline this does nothing, so the spinner stays empty and Bank validation keeps failing. The
     * request runs on the io scheduler and its result is delivered on the main thread, where views
     * can be touched. The dialog stays non-cancelable until handleResponse or handleError
     * dismisses it.
     */
    private void getBankDetailsNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(ri.getBankDetail()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(ChooseBankModel model) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // The list is cleared before the status check so a failed or empty reply leaves no stale
        // banks, though the spinner adapter is replaced only when data arrives.
        bankDetailsArrayList.clear();
        // A false status shows the server's message, and a true status with an empty list shows a
        // fixed notice.
        if (model.isStatus()) {
            if (model.getData().size() == 0) {
                Toast.makeText(getApplicationContext(), "Data not available", Toast.LENGTH_LONG).show();
            } else {
                bankDetailsArrayList.addAll(model.getData());
                setBankDetailsCode();
            }
        } else {
            Constant.toast(this, model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Server Error");
    }

    /**
     * Builds the spinner from the bank names, one per entry in bankDetailsArrayList, so list index
     * and spinner position match. For example, with two banks, picking position 1 copies the
     * second entry's account name, number, bank name, branch, IFSC and type into the fields read
     * by Continue.
     */
    public void setBankDetailsCode() {
        final ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < bankDetailsArrayList.size(); i++) {
            list.add(bankDetailsArrayList.get(i).getBankName().toString());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerBankName.setAdapter(dataAdapter);
        _spinnerBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                accountName = bankDetailsArrayList.get(position).getAccountName().toString();
                accountNo = bankDetailsArrayList.get(position).getAccountNo();
                bankName = bankDetailsArrayList.get(position).getBankName().toString();
                branchName = bankDetailsArrayList.get(position).getBranch().toString();
                ifscCode = bankDetailsArrayList.get(position).getIfsc().toString();
                accountType = bankDetailsArrayList.get(position).getAccountType().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up in the action bar acts like the back button and returns to the previous
                // screen.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a pending bank request so its callbacks do not run against a destroyed
        // activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
