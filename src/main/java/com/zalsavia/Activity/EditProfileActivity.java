/*
 * Loads the signed-in user's profile from a server into a form, lets the user edit the contact
 * fields, and sends the changes back. onCreate calls init, which binds the views and wires the
 * submit button, then starts an Rx Retrofit request keyed by the stored "userid". When that
 * request succeeds, setUserDetails fills the fields. Submitting checks connectivity and the
 * required fields, then sends eight values through a callback-style Retrofit call and closes the
 * screen on a "true" status. A second, JSON-based update path has its own validation and
 * error-clearing watchers. Both Rx requests share the progress dialog, handleError and a
 * CompositeDisposable that onDestroy disposes.
 */
package com.zalsavia.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Internet.CheckInternetConnection;
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.Model.ProfileDataModel;
import com.zalsavia.Model.ProfileModel;
import com.zalsavia.Model.ResultResponse;
import com.zalsavia.R;
import com.zalsavia.RetrofitClass.ApiClient;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EditProfileActivity extends AppCompatActivity {
    Button _btnUpdate;
    EditText _edt_updateProfileActivity_trackid, _edtName, _edtDOB, _edtSonOf, _edtWifeOf, _edtMobileNo, _edtCity, _edtPinNo,
            _edtArea, _edtAadharNo, _edtEmailId, _edtState, _edtNomineName, _edtRelation;
    TextInputLayout _tilArea, _tilName, _tilDOB, _tilSonOf, _tilWifeOf, _tilMobileNo, _tilCity,
            _tilPinNo, _tilAadharNo, _tilEmailId, _tilState, _tilNomineName, _tilRelation;
    /**
     * Radio groups read by checkValidation; -1 from getCheckedRadioButtonId means nothing is
     * selected.
     */
    RadioGroup _rgGender, _rgMaritalStatus;
    RadioButton _rbSingle, _rbMarried, _rbMale, _rbFemale;
    /**
     * Holds every Rx subscription this screen starts, so onDestroy can cancel them all in one
     * call.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * One dialog shared by every request on this screen; each response or error handler dismisses
     * it.
     */
    CustomProgressDialog progressDialog;
    /**
     * Gender and marital values that prepareSendToData puts into the update JSON.
     */
    String checkMaritalStatus, checkGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // The home-up arrow enabled here is handled in onOptionsItemSelected, which maps it to a
        // back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Edit Profile");
        // init must run after setContentView, because findViewById only finds views in the layout
        // inflated above.
        init();
    }

    public void init() {
        // Created before getUserDetailNetCall at the end of init adds its subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        _edtName = (EditText) findViewById(R.id.edt_updateProfileActivity_name);
        _edt_updateProfileActivity_trackid = (EditText) findViewById(R.id.edt_updateProfileActivity_trackid);
        _edtMobileNo = (EditText) findViewById(R.id.edt_updateProfileActivity_mobile);
        _edtEmailId = (EditText) findViewById(R.id.edt_updateProfileActivity_email);
        _edtArea = (EditText) findViewById(R.id.edt_updateProfileActivity_area);
        _edtCity = (EditText) findViewById(R.id.edt_updateProfileActivity_city);
        _edtState = (EditText) findViewById(R.id.edt_updateProfileActivity_state);
        _edtPinNo = (EditText) findViewById(R.id.edt_updateProfileActivity_pinCode);
        _btnUpdate = (Button) findViewById(R.id.btn_updateProfileActivity_submit);
        _edtDOB = (EditText) findViewById(R.id.edt_updateProfileActivity_dob);
        _edtSonOf = (EditText) findViewById(R.id.edt_updateProfileActivity_sonOf);
        _edtWifeOf = (EditText) findViewById(R.id.edt_updateProfileActivity_wifeOf);
        _edtAadharNo = (EditText) findViewById(R.id.edt_updateUserProfileActivity_aadharCard);
        _edtNomineName = (EditText) findViewById(R.id.edt_updateProfileActivity_nomineeName);
        _edtRelation = (EditText) findViewById(R.id.edt_updateProfileActivity_relationShip);
        _tilName = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_name);
        _tilDOB = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_dob);
        _tilSonOf = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_sonOf);
        _tilWifeOf = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_wifeOf);
        _tilMobileNo = (TextInputLayout) findViewById(R.id.til_updateUserProfileActivity_mobile);
        _tilArea = (TextInputLayout) findViewById(R.id.til_updateUserProfileActivity_area);
        _tilCity = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_city);
        _tilPinNo = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_pinCode);
        _tilAadharNo = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_aadharCard);
        _tilState = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_state);
        _tilEmailId = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_email);
        _tilNomineName = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_nomineeName);
        _tilRelation = (TextInputLayout) findViewById(R.id.til_updateProfileActivity_relationShip);
        // The submit button drives the callback-based updateTask path, not updateProfileNetCall.
        _btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked on every tap, so a form filled offline can still be sent
                // once the device reconnects.
                if (new CheckInternetConnection(EditProfileActivity.this).isOnline()) {
                    // Values are trimmed before sending. The mobile number on the following lines
                    // is read without trim and is not among the required checks.
                    String trackId = _edt_updateProfileActivity_trackid.getText().toString().trim();
                    String name = _edtName.getText().toString().trim().trim();
                    String email = _edtEmailId.getText().toString().trim();
                    String mobile = _edtMobileNo.getText().toString();
                    String city = _edtCity.getText().toString().trim();
                    String state = _edtState.getText().toString().trim();
                    String area = _edtArea.getText().toString().trim();
                    String pinCode = _edtPinNo.getText().toString().trim();
                    // Checks run in a fixed order, and only the first empty field gets an error.
                    // For example, with name and city both empty, only the name field is flagged,
                    // and city is flagged on the next tap.
                    if (_edt_updateProfileActivity_trackid.getText().toString().length() == 0) {
                        _edt_updateProfileActivity_trackid.setError("Please enter the Track id");
                    } else if (_edtName.getText().toString().length() == 0) {
                        _edtName.setError("Please enter the  name!");
                    } else if (_edtEmailId.getText().toString().length() == 0) {
                        _edtEmailId.setError("Please enter the Email Id!");
                    } else if (_edtArea.getText().toString().length() == 0) {
                        _edtArea.setError("Please Enter Area!");
                    } else if (_edtCity.getText().toString().length() == 0) {
                        _edtCity.setError("Please enter the City!");
                    } else if (_edtState.getText().toString().length() == 0) {
                        _edtState.setError("Please enter the State!");
                    } else if (_edtPinNo.getText().toString().length() == 0) {
                        _edtPinNo.setError("Please Enter Pin Code!");
                    } else {
                        // Reached only when all seven checked fields hold text. The argument order
                        // must match updateTask's parameters.
                        updateTask(trackId, name, email, mobile, city, state, area, pinCode);
                    }
                } else {
                    // Offline path: checkConnection runs the connectivity test again and shows the
                    // no-connection dialog if it still fails.
                    checkConnection();
                }
            }
        });
        // Runs last, after every view is bound, so setUserDetails can fill the fields when the
        // profile arrives.
        getUserDetailNetCall();
    }

    /**
     * Sends the edited values with a Retrofit Call built from ApiClient. The answer arrives
     * asynchronously in onResponse or onFailure. The server's status string decides whether the
     * screen closes or stays open with a message.
     */
    private void updateTask(String userTrackId,
                            String name,
                            String email,
                            String mobileNo,
                            String city,
                            String state,
                            String area,
                            String pin) {
        // Shown before the request starts. Every branch below that ends normally dismisses it.
        progressDialog.show();
        RequestInterface apiService = ApiClient.getClient().create(RequestInterface.class);
        // Arguments are passed positionally, so their order must match the parameters of
        // updateUserProfilenew in RequestInterface.
        Call<ResultResponse> call = apiService.updateUserProfilenew(userTrackId, name, email, mobileNo, city, state, area, pin);
        // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
        // thread, which is why they can show toasts and call finish directly.
        call.enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                try {
                    // isSuccessful is true only for HTTP codes 200 to 299. Other codes fall to the
                    // error-body branch.
                    if (response.isSuccessful()) {
                        ResultResponse resultResponse = response.body();
                        String status = resultResponse.getStatus();
                        String message = resultResponse.getMessage();
                        // Success needs the status string "true". Any other value, for example
                        // "false", shows the server's message and keeps the form open for another
                        // try.
                        if (status.equals(true) || status.equals("true")) {
                            try {
                                Toast.makeText(getApplicationContext(), "Successfully Updated Account..", Toast.LENGTH_LONG).show();
                                // Closes this activity and returns to the previous screen. The
                                // dialog is dismissed after the finish call.
                                finish();

                            } catch (Exception e) {
                                Toast toast = Toast.makeText(EditProfileActivity.this, e.toString(), Toast.LENGTH_SHORT);
                                toast.show();
                            }
                            progressDialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        try {
                            // The error body is read once as a string and parsed as JSON. If it is
                            // not JSON or has no "message" key, the catch below shows the
                            // exception text, and the status-code switch is skipped.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            // Runs after the server-message toast, so two toasts queue up. For a
                            // 404 the user sees the server's message first, then the "can not
                            // find" text.
                            switch (response.code()) {
                                case 400:
                                    Toast.makeText(getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 401:
                                    Toast.makeText(getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 404:
                                    Toast.makeText(getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                    break;
                                case 500:
                                    Toast.makeText(getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 503:
                                    Toast.makeText(getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 504:
                                    Toast.makeText(getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                    break;
                                case 511:
                                    Toast.makeText(getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                    break;
                                // Any code not listed above, such as 403 or 502, lands here.
                                default:
                                    Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the success branch end here and are only logged, with no
                    // toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable throwable) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), throwable.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the action-bar up arrow enabled in onCreate. The super
        // call below still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkConnection() {
        // Queries connectivity again instead of reusing the caller's result, so a connection that
        // came back in between shows no dialog.
        boolean isConnected = new CheckInternetConnection(this).isOnline();
        showSnack(isConnected);
    }

    // Shows an alert dialog when there is no connection
    private void showSnack(boolean isConnected) {
        // When connected, nothing is shown.
        if(!isConnected){
            new AlertDialog.Builder(EditProfileActivity.this)
                .setTitle(R.string.intenetTitle)
                .setMessage(R.string.intenetMessage)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    // The empty listener just labels the button. Tapping it still dismisses the
                    // dialog, as AlertDialog buttons do by default.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
        }
    }


    /**
     * Validates the full profile form for updateProfileNetCall. It stops at the first failing
     * rule, puts the message on that field's TextInputLayout or in a toast, and moves focus there.
     * It returns true only when every rule passes and the network is available.
     */
    private boolean checkValidation() {
        String name = _edtName.getText().toString();
        String dob = _edtDOB.getText().toString();
        String father = _edtSonOf.getText().toString();
        String wifeOf = _edtWifeOf.getText().toString();
        String mobile = _edtMobileNo.getText().toString();
        String area = _edtArea.getText().toString();
        String city = _edtCity.getText().toString();
        String pinCode = _edtPinNo.getText().toString();
        String aadhar = _edtAadharNo.getText().toString();
        String state = _edtState.getText().toString();
        String email = _edtEmailId.getText().toString();
        String nomine = _edtNomineName.getText().toString();
        String relation = _edtRelation.getText().toString();

        // equals("") rejects only a completely empty field. A value made of spaces passes.
        if (name.equals("")) {
            _tilName.setError("Please enter the name");
            _tilName.requestFocus();
            return false;
        } else if (dob.equals("")) {
            _tilDOB.setError("Please enter the dob");
            _tilDOB.requestFocus();
            return false;
        } else if (_rgGender.getCheckedRadioButtonId() == -1) {
            Constant.toast(EditProfileActivity.this, "please select gender");
            return false;
        } else if (_rgMaritalStatus.getCheckedRadioButtonId() == -1) {
            Constant.toast(EditProfileActivity.this, "please select marital status");
            return false;
        } else if (mobile.equals("")) {
            _tilMobileNo.setError("Please enter the mobile no");
            _tilMobileNo.requestFocus();
            return false;
        } else if (area.equals("")) {
            _tilArea.setError("Please enter the pan no");
            _tilArea.requestFocus();
            return false;
        } else if (city.equals("")) {
            _tilCity.setError("Please enter the city");
            _tilCity.requestFocus();
            return false;
        } else if (pinCode.equals("")) {
            _tilPinNo.setError("Please enter the pin no");
            _tilPinNo.requestFocus();
            return false;
        } else if (aadhar.equals("")) {
            _tilAadharNo.setError("Please enter the aadhar no");
            _tilAadharNo.requestFocus();
            return false;
        } else if (state.equals("")) {
            _tilState.setError("Please enter the state");
            _tilState.requestFocus();
            return false;
        } else if (email.equals("")) {
            _tilEmailId.setError("Please enter the email id");
            _tilEmailId.requestFocus();
            return false;
        } else if (!Constant.isValidMail(email)) {
            _tilEmailId.setError("Please enter the valid email id");
            _tilEmailId.requestFocus();
            return false;
        } else if (nomine.equals("")) {
            _tilNomineName.setError("Please enter the nomine name");
            _tilNomineName.requestFocus();
            return false;
        } else if (relation.equals("")) {
            _tilRelation.setError("Please enter the relationship");
            _tilRelation.requestFocus();
            return false;
        } else if (Constant.isNetworkAvailable(EditProfileActivity.this)) {
            return true;
        }

        return false;
    }

    /**
     * Attaches a TextWatcher to each profile field. Each watcher removes the error message that
     * checkValidation put on the matching TextInputLayout as soon as the field has text. The
     * EditText-level errors set by the submit button are not touched here.
     */
    public void removeError() {
        _edtName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Clears only when text is present. Deleting the text again does not bring the
                // error back; the next checkValidation run does.
                if (_edtName.getText().toString().length() > 0) {
                    // setError(null) removes the message, and setErrorEnabled(false) also removes
                    // the space the layout kept for it.
                    _tilName.setError(null);
                    _tilName.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _edtDOB.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtDOB.getText().toString().length() > 0) {
                    _tilDOB.setError(null);
                    _tilDOB.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _edtSonOf.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtSonOf.getText().toString().length() > 0) {
                    _tilSonOf.setError(null);
                    _tilSonOf.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _edtWifeOf.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtWifeOf.getText().toString().length() > 0) {
                    _tilWifeOf.setError(null);
                    _tilWifeOf.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _edtMobileNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtMobileNo.getText().toString().length() > 0) {
                    _tilMobileNo.setError(null);
                    _tilMobileNo.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _edtEmailId.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtEmailId.getText().toString().length() > 0) {
                    _tilEmailId.setError(null);
                    _tilEmailId.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _edtRelation.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtRelation.getText().toString().length() > 0) {
                    _tilRelation.setError(null);
                    _tilRelation.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _edtNomineName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtNomineName.getText().toString().length() > 0) {
                    _tilNomineName.setError(null);
                    _tilNomineName.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        _edtState.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtState.getText().toString().length() > 0) {
                    _tilState.setError(null);
                    _tilState.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        _edtAadharNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtAadharNo.getText().toString().length() > 0) {
                    _tilAadharNo.setError(null);
                    _tilAadharNo.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        _edtPinNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtPinNo.getText().toString().length() > 0) {
                    _tilPinNo.setError(null);
                    _tilPinNo.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        _edtArea.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtArea.getText().toString().length() > 0) {
                    _tilArea.setError(null);
                    _tilArea.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        _edtCity.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (_edtCity.getText().toString().length() > 0) {
                    _tilCity.setError(null);
                    _tilCity.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * JSON-based update. It runs only when checkValidation passes, sends the whole form as one
     * JSON body, and shows the server's answer through handleResponse(CheckStatusModel) or
     * handleError.
     */
    private void updateProfileNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            // Non-cancelable, so the user cannot dismiss the dialog and edit the form while the
            // request is in flight.
            progressDialog.setCancelable(false);
            // Builds a new Retrofit with the RxJava2 adapter and Gson converter instead of
            // ApiClient, so updateProfile can return an Rx type and the reply is parsed into a
            // model.
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // The body is the string from prepareSendToData, tagged as application/json.
            RequestBody requestBodyObj = RequestBody.create
                    (MediaType.parse("application/json"), prepareSendToData());
            // subscribeOn moves the request to the io scheduler wherever it sits in the chain.
            // observeOn sends results to the main thread so the handlers can touch views. Adding
            // the subscription to the composite lets onDestroy cancel it.
            mCompositeDisposable.add(requestInterface.updateProfile(requestBodyObj)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Chosen through the method reference because updateProfile emits CheckStatusModel. It hides
     * the dialog and passes the server message to Constant.Alertdialog with the status flag.
     */
    private void handleResponse(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (checkStatusModel.isStatus()) {
            Constant.Alertdialog(EditProfileActivity.this, checkStatusModel.getMessage(), true);
        } else {
            Constant.Alertdialog(EditProfileActivity.this, checkStatusModel.getMessage(), false);
        }
    }

    /**
     * Shared error handler for both Rx requests. Any failure, network or parsing, gets the same
     * "Server Error" toast after the dialog is hidden.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(EditProfileActivity.this, "Server Error");
    }

    /**
     * Builds the JSON body for updateProfile from the form fields and stored preferences and
     * returns it as a string.
     */
    public String prepareSendToData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wifeof", _edtWifeOf.getText().toString());
            jsonObject.put("aadhar", _edtAadharNo.getText().toString());
            jsonObject.put("dob", _edtDOB.getText().toString());
            // Android's JSONObject.put removes the key when the value is null. While checkGender
            // or checkMaritalStatus is null, "gender" or "marital" is left out of the JSON.
            jsonObject.put("gender", checkGender);
            jsonObject.put("marital", checkMaritalStatus);
            // Always sent as an empty string. The son-of field's text is not included.
            jsonObject.put("father", "");
            jsonObject.put("name", _edtName.getText().toString());
            jsonObject.put("mobile", _edtMobileNo.getText().toString());
            jsonObject.put("email", _edtEmailId.getText().toString());
            jsonObject.put("area", _edtArea.getText().toString());
            jsonObject.put("pincode", _edtPinNo.getText().toString());
            jsonObject.put("city", _edtCity.getText().toString());
            jsonObject.put("state", _edtState.getText().toString());
            jsonObject.put("nominee", _edtNomineName.getText().toString());
            jsonObject.put("relation", _edtRelation.getText().toString());
            // trackid and UID come from preferences stored under "userid" and "uid", not from the
            // editable track id field.
            jsonObject.put("trackid", QuickStartPreferences.getString(EditProfileActivity.this, "userid"));
            jsonObject.put("UID", QuickStartPreferences.getString(EditProfileActivity.this, "uid"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException, the keys added before the failure are still returned.
        return jsonObject.toString();
    }

    /**
     * Fetches the profile for the stored "userid" and feeds the reply to
     * handleResponse(ProfileModel). When Constant.isNetworkAvailable is false, nothing happens and
     * the form stays empty with no message.
     */
    private void getUserDetailNetCall() {
        if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            RequestInterface requestInterface = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(RequestInterface.class);
            // The overload of handleResponse is picked by the type Profile emits, here
            // ProfileModel. Errors go to the shared handleError.
            mCompositeDisposable.add(requestInterface.Profile(QuickStartPreferences.getString(EditProfileActivity.this, "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Hides the dialog, then fills the form on a true status or toasts the server message
     * otherwise.
     */
    private void handleResponse(ProfileModel profileModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Only when the status is true is getData passed to setUserDetails.
        if (profileModel.isStatus()) {
            setUserDetails(profileModel.getData());
        } else {
            Constant.toast(EditProfileActivity.this, profileModel.getMessage());
        }
    }

    /**
     * Copies the fetched profile into nine fields. Date of birth, wife-of, Aadhar, nominee and
     * relation are not filled from it.
     */
    public void setUserDetails(ProfileDataModel dataModel) {
        // This editable value becomes the trackId that the submit button sends to updateTask.
        _edt_updateProfileActivity_trackid.setText(dataModel.getTrackid());
        _edtName.setText(dataModel.getName());
        // The server's father value goes into the son-of field.
        _edtSonOf.setText(dataModel.getFather());
        _edtMobileNo.setText(dataModel.getMobile());
        _edtArea.setText(dataModel.getArea());
        _edtCity.setText(dataModel.getCity());
        _edtPinNo.setText(dataModel.getPincode());
        _edtState.setText(dataModel.getState());
        _edtEmailId.setText(dataModel.getEmail());
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending Rx handlers from touching views of a
        // destroyed activity. The Retrofit Call from updateTask is not in this composite.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
