/*
 * Lets the user change their password using three fields, each wrapped in a TextInputLayout that
 * shows its errors. The Change button calls changePasswordNetCall, which sends a request only when
 * checkValidation passes. The request carries the stored "userid", the old password and the new
 * password; on a true status the fields are cleared, and the server message is shown as a toast
 * either way. Text watchers added once in intilization clear a field's error as soon as it holds
 * text.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePasswordActivity extends AppCompatActivity {

    TextInputLayout _tilOldPass,_tilNewPass,_tilConfirmPass;
    EditText _edtOldPass,_edtNewPass,_edtConfirmPass;
    Button _btnChange;

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Change Password");

        intilization();
    }

    public void intilization(){

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtOldPass=(EditText)findViewById(R.id.edt_changePassActivity_oldPassword);
        _edtNewPass=(EditText)findViewById(R.id.edt_changePassActivity_newPassword);
        _edtConfirmPass=(EditText)findViewById(R.id.edt_changePassActivity_comfirmPassword);

        _tilOldPass=(TextInputLayout)findViewById(R.id.til_changePassActivity_oldPassword);
        _tilNewPass=(TextInputLayout)findViewById(R.id.til_changePassActivity_newPassword);
        _tilConfirmPass=(TextInputLayout)findViewById(R.id.til_changePassActivity_comfirmPassword);

        _btnChange=(Button) findViewById(R.id.btn_changePassActivity_change);
        _btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changePasswordNetCall();

            }
        });
        // Registers the watchers once per activity; calling it again would attach duplicate
        // listeners to each field.
        removeError();
    }

    /**
     * Checks run in a fixed order (old, new, confirm, match, network) and stop at the first
     * failure, so one click shows at most one error. For example, old "a", new "b", confirm "c"
     * passes the three emptiness checks and fails on the match. Text is not trimmed, so spaces
     * count as entered.
     */
    private boolean checkValidation() {

        String oldPass=_edtOldPass.getText().toString();
        String newpass =_edtNewPass.getText().toString();
        String comiramPass=_edtConfirmPass.getText().toString();

        if (oldPass.equals("")) {
            _tilOldPass.setError("Please Enter the old Password");
            _tilOldPass.requestFocus();

            return false;
        }
        if (newpass.equals("")) {
            _tilNewPass.setError("Please Enter the new password");
            _tilNewPass.requestFocus();

            return false;
        }
        if (comiramPass.equals("")) {
            _tilConfirmPass.setError("Please Enter the confirm Password");
            _tilConfirmPass.requestFocus();
            return false;
        }
        // The comparison is exact and case-sensitive against the new password field.
        if(!newpass.equals(comiramPass)){

            _tilConfirmPass.setError("Please Enter the correct password");
            _tilConfirmPass.requestFocus();

            return false;

        }
        // The last check fails without setting any error or message, so the click then seems to do
        // nothing.
        if (!Constant.isNetworkAvailable(this))
            return false;
        return true;
    }

    public void removeError() {

        _edtOldPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The error is cleared only while the field has text; emptying the field again
                // does not bring it back until the next validation.
                if (_edtOldPass.getText().toString().length() > 0) {
                    _tilOldPass.setError(null);
                    // Disabling the error as well as clearing its text also removes the error line
                    // under the field.
                    _tilOldPass.setErrorEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        _edtNewPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (_edtNewPass.getText().toString().length() > 0) {
                    _tilNewPass.setError(null);
                    _tilNewPass.setErrorEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        _edtConfirmPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (_edtConfirmPass.getText().toString().length() > 0) {
                    _tilConfirmPass.setError(null);
                    _tilConfirmPass.setErrorEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * When validation fails nothing is sent and the progress dialog never appears; otherwise the
     * dialog cannot be cancelled until a handler dismisses it.
     */
    private void changePasswordNetCall() {

        if(checkValidation()==true){
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The raw, untrimmed old and new password texts are sent; the confirm field is used
            // only for the local match check.
            mCompositeDisposable.add(passwordRequest(requestInterface, QuickStartPreferences.getString(ChangePasswordActivity.this,"userid"),
                    _edtOldPass.getText().toString(),
                    _edtNewPass.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
       }
}

    /**
     * Protected so a subclass can supply another Observable; the default passes its three
     * arguments straight to change_Password.
     */
    protected Observable<CheckStatusModel> passwordRequest(RequestInterface requestInterface, String trackId,
                                                           String oldPassword, String newPassword) {
        return requestInterface.change_Password(trackId, oldPassword, newPassword);
    }

    /**
     * On success setText("") fires the watchers, but with length 0 they leave the error state
     * alone. Both branches show the server message, so the message text is all that tells success
     * from failure.
     */
    private void handleResponse(CheckStatusModel response) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        if(response.isStatus()){
            _edtOldPass.setText("");
            _edtNewPass.setText("");
            _edtConfirmPass.setText("");
            Constant.toast(ChangePasswordActivity.this,response.getMessage());
        }else {

            Constant.toast(ChangePasswordActivity.this,response.getMessage());

        }
    }

    /**
     * Any request failure dismisses the dialog and shows a generic toast, and the fields keep
     * their text.
     */
    private void handleError(Throwable error) {

        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(ChangePasswordActivity.this, "Server Error");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels a password request still in flight so handleResponse does not touch views after
        // destruction.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
