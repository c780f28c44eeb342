package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalsavia.Constant.Constant;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.R;
import com.zalsavia.RetrofitClass.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the typed track id to the forgot password call and shows the server's message.
 */
public class ForgotPasswordActivity extends AppCompatActivity {

    TextInputLayout _tilTrackId;
    EditText _edtTrackId;
    Button _btnSubmit;

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Forgot Password");

        initialization();
    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtTrackId = (EditText) findViewById(R.id.edt_forgotPasswordActivity_trackId);
        _tilTrackId = (TextInputLayout) findViewById(R.id.til_forgotPasswordActivity_trackId);
        _btnSubmit = (Button) findViewById(R.id.btn_forgotPasswordActivity_submit);
        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPasswordNetCall();
            }
        });
    }

    private boolean checkValidation() {
        if (_edtTrackId.getText().toString().equals("")) {
            _tilTrackId.setError("Please enter the agent id");
            _tilTrackId.requestFocus();
            return false;
        }
        _tilTrackId.setError(null);
        return Constant.isNetworkAvailable(this);
    }

    private void forgotPasswordNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = ApiClient.getClient().create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.forgotPassword(_edtTrackId.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * The server's message is shown either way; on success OK also closes this screen.
     */
    private void handleResponse(CheckStatusModel response) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.Alertdialog(ForgotPasswordActivity.this, response.getMessage(), response.isStatus());
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(ForgotPasswordActivity.this, "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
