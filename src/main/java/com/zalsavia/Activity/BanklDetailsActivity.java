/*
 * Loads the signed-in user's saved bank details into an editable form, validates the edits and
 * uploads them to the server. On creation the activity binds its views, attaches error-clearing
 * text watchers and starts a fetch keyed by the stored "userid". A successful fetch fills the
 * fields and builds the account-type spinner, whose listener records the chosen type in
 * getAccountType for the later upload. The upload button runs checkValidation and, when it passes,
 * posts every field plus getAccountType. Both Retrofit/RxJava requests share one
 * CompositeDisposable, which onDestroy disposes, and one progress dialog that each response or
 * error handler dismisses.
 */
package com.zalsavia.Activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.BankDataModel;
import com.zalsavia.Model.BankModel;
import com.zalsavia.Model.UpdateBankModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BanklDetailsActivity extends AppCompatActivity {
    Spinner _spinnerAccountType;
    EditText _edtBankName, _edtAccountName, _edtBranchName, _edtAccountNo, _edtIfscCode,_edt_bankDetailActivity_panNo;
    TextInputLayout _tilBankName, _tilAccountName, _tilBranchName, _tilAccountNo, _tilIfscCode;
    Button _btnUpload;
    ArrayList<String> accountTypeArrayList;
    CustomProgressDialog progressDialog;
    /**
     * Holds both network subscriptions so that onDestroy can cancel any request still in flight
     * before its handler touches the views.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Written only by the spinner listener set up in setAccountType, so the upload sends whatever
     * type that listener last recorded.
     */
    String getAccountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Bank Details");
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _spinnerAccountType = findViewById(R.id.spinner_bankDetailActivity_accountType);
        _edtBankName = findViewById(R.id.edt_bankDetailActivity_bankName);
        _edtAccountName = findViewById(R.id.edt_bankDetailActivity_accountName);
        _edtBranchName = findViewById(R.id.edt_bankDetailActivity_branchName);
        _edtAccountNo = findViewById(R.id.edt_bankDetailActivity_accountNo);
        _edtIfscCode = findViewById(R.id.edt_bankDetailActivity_ifscCode);
        _edt_bankDetailActivity_panNo = findViewById(R.id.edt_bankDetailActivity_panNo);
        _tilBankName = findViewById(R.id.til_bankDetailActivity_bankName);
        _tilAccountName = findViewById(R.id.til_bankDetailActivity_accountName);
        _tilBranchName = findViewById(R.id.til_bankDetailActivity_branchName);
        _tilAccountNo = findViewById(R.id.til_bankDetailActivity_accountNo);
        _tilIfscCode = findViewById(R.id.til_bankDetailActivity_ifscCode);
        _btnUpload = findViewById(R.id.btn_bankDetailActivity_upload);
        _btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankDetailUploadNetCall();
            }
        });

        // Watchers are attached before the fetch, so when the fetched values are set into the
        // fields they run and clear any stale error.
        removeError();
        getBankDetailsNetCall();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Checks fields in a fixed order and stops at the first failure, flagging only that field and
     * moving focus to it. Network availability is tested last, so a fully valid form still yields
     * false while offline.
     */
    private boolean checkValidation() {
        String bankName = _edtBankName.getText().toString();
        String accountName = _edtAccountName.getText().toString();
        String branchName = _edtBranchName.getText().toString();
        String accountType = String.valueOf(_spinnerAccountType.getSelectedItem());
        String accountNo = _edtAccountNo.getText().toString();
        String ifscCode = _edtIfscCode.getText().toString();


        // The PAN field has no TextInputLayout, so its error is set on the EditText itself rather
        // than on a wrapper.
        if (_edt_bankDetailActivity_panNo.getText().toString().equals("")) {
            _edt_bankDetailActivity_panNo.setError("Please enter the Pan no");
            _edt_bankDetailActivity_panNo.requestFocus();
            return false;
        } else if (bankName.equals("")) {
            _tilBankName.setError("Please enter the bank Name");
            _tilBankName.requestFocus();
            return false;
        } else if (accountName.equals("")) {
            _tilAccountName.setError("Please enter the account name");
            _tilAccountName.requestFocus();
            return false;
        } else if (branchName.equals("")) {
            _tilBranchName.setError("Please enter the branch name");
            _tilBranchName.requestFocus();
            return false;
        } else if (_spinnerAccountType.getSelectedItem() != null && accountType.equals("Select Account Type")) {
            Constant.toast(this, "Please select the account type");
            return false;
        } else if (accountNo.equals("")) {
            _tilAccountNo.setError("Please enter the account no");
            _tilAccountNo.requestFocus();
            return false;
        } else if (ifscCode.equals("")) {
            _tilIfscCode.setError("Please enter the ifsc");
            _tilIfscCode.requestFocus();
            return false;
        } else if (Constant.isNetworkAvailable(this)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each watcher clears its wrapper's error once the field holds at least one character;
     * clearing a field back to empty never re-raises the error, since that only happens in
     * checkValidation.
     */
    public void removeError()
    {
        _edtBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(_edtBankName.getText().toString().length() > 0)
                {
                    _tilBankName.setError(null);
                    _tilBankName.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        _edtAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(_edtAccountName.getText().toString().length() > 0)
                {
                    _tilAccountName.setError(null);
                    _tilAccountName.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        _edtBranchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(_edtBranchName.getText().toString().length() > 0)
                {
                    _tilBranchName.setError(null);
                    _tilBranchName.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        _edtAccountNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(_edtAccountNo.getText().toString().length() > 0)
                {
                    _tilAccountNo.setError(null);
                    _tilAccountNo.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        _edtIfscCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(_edtIfscCode.getText().toString().length() > 0)
                {
                    _tilIfscCode.setError(null);
                    _tilIfscCode.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }

    /**
     * Nothing is sent unless checkValidation passes; the dialog is made non-cancellable so it
     * stays up until handleResponseUpdate or handleError dismisses it.
     */
    private void bankDetailUploadNetCall() {

        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // Arguments go in the order userid, PAN, account name, account number, bank name,
            // branch, IFSC, account type, each text value trimmed. The request runs on the IO
            // scheduler and its result is delivered on the main thread, because the handlers write
            // to views.
            mCompositeDisposable.add(requestInterface.updateBankDetailsnew(
                    QuickStartPreferences.getString(BanklDetailsActivity.this, "userid"),
                    _edt_bankDetailActivity_panNo.getText().toString().trim(),
                    _edtAccountName.getText().toString().trim(),
                    _edtAccountNo.getText().toString().trim(),
                    _edtBankName.getText().toString().trim(),
                    _edtBranchName.getText().toString().trim(),
                    _edtIfscCode.getText().toString().trim(),
                    getAccountType
            )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponseUpdate, this::handleError));

        }
    }

    /**
     * Runs on the main thread once the upload call returns a parsed model.
     */
    private void handleResponseUpdate(UpdateBankModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // On success the form is emptied and the spinner reset to index 0; emptying fields fires
        // the watchers but they act only on non-empty text, so no error changes. The server
        // message is shown either way, with the boolean telling the alert whether it reports
        // success.
        if (model.isStatus()) {
            _edtBankName.setText("");
            _edt_bankDetailActivity_panNo.setText("");
            _edtAccountName.setText("");
            _edtBranchName.setText("");
            _spinnerAccountType.setSelection(0);
            _edtAccountNo.setText("");
            _edtIfscCode.setText("");
            Constant.Alertdialog(this, model.getMessage(), true);
        } else {
            Constant.Alertdialog(this, model.getMessage(), false);
        }

    }

    /**
     * Shared by both requests: any transport or parsing failure ends here with one generic
     * message, and the form keeps its current contents.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(this, "Network Connection Error");
    }

    /**
     * Skipped entirely while offline, in which case the fields stay empty and the spinner is never
     * given an adapter by this code.
     */
    private void getBankDetailsNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            mCompositeDisposable.add(requestInterface.getBankDetailsnew(QuickStartPreferences.getString(this, "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Only a successful status reaches setBankDetails; otherwise the server message is toasted and
     * the form stays as it was.
     */
    private void handleResponse(BankModel model) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (model.isStatus()) {
            setBankDetails(model.getData());
        } else {
            Constant.toast(this, model.getMessage());
        }
    }


    /**
     * Fills each field from the fetched data, then hands the stored account type to setAccountType
     * to pick the matching spinner entry.
     */
    public void setBankDetails(BankDataModel model) {

        _edt_bankDetailActivity_panNo.setText(model.getPan());
        _edtBankName.setText(model.getBankName());
        _edtAccountName.setText(model.getAccountName());
        _edtBranchName.setText(model.getBranchName());
        _edtAccountNo.setText(model.getBankAccountNo());
        _edtIfscCode.setText(model.getIfsc());
        setAccountType(model.getAccountType());

    }

    /**
     * Rebuilds the spinner from the account_type string array and preselects the entry equal to
     * accountType. The loop keeps the last matching index, and when nothing matches, including a
     * null accountType, the position stays 0; for example, a value equal to the entry at index 2
     * opens the spinner on index 2.
     */
    public void setAccountType(String accountType) {
        int accountPostion = 0;
        Resources res = getResources();
        accountTypeArrayList = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.account_type)));
        for (int i = 0; i < accountTypeArrayList.size(); i++) {
            if (accountTypeArrayList.get(i).equals(accountType)) {
                accountPostion = i;
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountTypeArrayList);
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerAccountType.setAdapter(adapter);
        _spinnerAccountType.setSelection(accountPostion);
        // The listener is attached after the adapter and selection are set; this is the only place
        // getAccountType is written.
        _spinnerAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getAccountType = _spinnerAccountType.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending responses from reaching handlers after the activity's
        // views are torn down.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
