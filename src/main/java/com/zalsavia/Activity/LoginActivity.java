/*
 * Signs a user in with an agent id and password, stores the returned profile in preferences, and
 * opens HomeActivity. onCreate wires the sign-up and forgot-password links and the login button,
 * then skips straight to the home screen when the stored "state" flag is true. loginNetCall
 * validates the input and sends the login request off the main thread; a true status flows through
 * getUserData into changeActivity, which sets "state" and replaces this screen. A false status
 * shows the server message in an alert, and request failures show a toast.
 */
package com.zalsavia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.LoginDataModel;
import com.zalsavia.Model.LoginModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity {

    EditText _edtEmail, _edtPassword;
    TextInputLayout _tilEmail, _tilPassword;
    TextView _signup, _forgotPassword;
    Button _btnLogin;
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The login screen runs without the action bar.
        getSupportActionBar().hide();

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(LoginActivity.this, R.drawable.custom_progress_layout);

        _edtEmail = findViewById(R.id.edt_loginActivity_username);
        _edtPassword = findViewById(R.id.edt_loginActivity_password);

        _tilEmail = findViewById(R.id.til_loginActivity_username);
        _tilPassword = findViewById(R.id.til_loginActivity_password);

        _btnLogin = findViewById(R.id.btn_loginActivity_login);
        _forgotPassword = findViewById(R.id.tv_loginActivity_forgotpass);
        _signup = findViewById(R.id.tv_loginActivity_signup);


        _signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegistrationActivity.class);
                startActivity(intent);

            }
        });
        _forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);

            }
        });

        _btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginNetCall();

            }
        });

        // "state" becomes true only in changeActivity after a successful sign-in, so later
        // launches jump straight to HomeActivity; finish removes this screen from the back stack.
        if (QuickStartPreferences.get_Boolean(getApplicationContext(),"state")){
            startActivity(new Intent(LoginActivity.this,HomeActivity.class));
            finish();
        }

        // Attaches the watchers that clear field errors while the user types.
        removeError();
    }

    /**
     * Checks the fields in order and flags only the first empty one. For example, with both empty
     * only the agent-id error appears. The text is not trimmed, so a single space counts as
     * filled. Once both fields pass, the result is whatever Constant.isNetworkAvailable returns.
     */
    private boolean checkValidation() {
        String email = _edtEmail.getText().toString();
        String password = _edtPassword.getText().toString();

        if (email.equals("")) {
            _tilEmail.setError("Please enter the agent id");
            _tilEmail.requestFocus();
            return false;
        } else if (password.equals("")) {
            _tilPassword.setError("Please Enter the Password");
            _tilPassword.requestFocus();
            return false;
        } else {
            return (Constant.isNetworkAvailable(LoginActivity.this));
        }
    }

    /**
     * Each watcher clears its field's error as soon as the field holds at least one character. An
     * error is only set again by the next call to checkValidation.
     */
    public void removeError() {
        _edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence seq, int start, int before, int count) {
                if (_edtEmail.getText().toString().length() > 0) {
                    _tilEmail.setError(null);
                    _tilEmail.setErrorEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        _edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence seq, int start, int before, int count) {
                if (_edtPassword.getText().toString().length() > 0) {
                    _tilPassword.setError(null);
                    _tilPassword.setErrorEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });
    }

    /**
     * Sends the raw field text once validation passes. The request runs on the io scheduler and
     * the handlers run on the main thread. The dialog is made non-cancelable so that it stays up
     * until a handler dismisses it.
     */
    private void loginNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit rf = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface ri = rf.create(RequestInterface.class);

            mCompositeDisposable.add(ri.login(
                    _edtEmail.getText().toString(),
                    _edtPassword.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * A true status passes the returned user data on to getUserData; a false status shows the
     * server message in a non-cancelable-flagged alert and leaves the user here to retry.
     */
    private void handleResponse(LoginModel loginModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (loginModel.isStatus()) {
            getUserData(loginModel.getData());
        } else {
            Constant.Alertdialog(LoginActivity.this, loginModel.getMessage(), false);

        }
    }

    /**
     * Any connection or parse failure gets the same toast, and the entered fields are left as they
     * are.
     */
    private void handleError(Throwable t) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(LoginActivity.this, "Server Error");

    }

    /**
     * Stores the profile under fixed keys. The other screens in this set read "userid" as their
     * request parameter, so it must be written before changeActivity opens the home screen.
     */
    public void getUserData(LoginDataModel loginDataModel) {
        QuickStartPreferences.setString(LoginActivity.this, "userid", loginDataModel.getTrackid());
        QuickStartPreferences.setString(LoginActivity.this, "sponser_id", loginDataModel.getSponserid());
        QuickStartPreferences.setString(LoginActivity.this, "username", loginDataModel.getName());
        QuickStartPreferences.setString(LoginActivity.this, "mobile", loginDataModel.getMobile());
        QuickStartPreferences.setString(LoginActivity.this, "useremail", loginDataModel.getEmail());
        QuickStartPreferences.setString(LoginActivity.this, "userpic", loginDataModel.getProfilePic());
        QuickStartPreferences.setString(LoginActivity.this, "date", loginDataModel.getDate());
        QuickStartPreferences.setString(LoginActivity.this, "active_date", loginDataModel.getUpdatedOndate());
        changeActivity();
    }

    public void changeActivity() {
        // Setting the flag before leaving is what makes the check in onCreate skip this screen on
        // later launches.
        QuickStartPreferences.set_Boolean(LoginActivity.this,"state",true);
        Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
        // CLEAR_TOP removes any instance of HomeActivity already on the stack above its old
        // position, and finish ends this screen, so back from home does not return to the login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a login request that is still running, so its handlers never act on a
        // destroyed activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
