/*
 * Runs the member sign-up screen: it collects personal details, turns sponsor and parent IDs into
 * names through server lookups, checks the form locally, then submits it and opens the login
 * screen on success. onCreate sets the layout and calls init, which binds the views and wires
 * every listener. Typing more than six characters in the sponsor or parent ID field sends a Volley
 * POST whose reply fills the matching name field, and the "no sponsor" link fetches a root member
 * to use as sponsor. The register button checks connectivity first, then runs an ordered chain of
 * field checks, and only when every one passes hands the values to signupTask, which sends them
 * through Retrofit. Each lookup shows its own blocking ProgressDialog, while the submit uses the
 * shared CustomProgressDialog field.
 */
package com.zalsavia.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Internet.CheckInternetConnection;
import com.zalsavia.Model.CountryDataModel;
import com.zalsavia.Model.ResultResponse;
import com.zalsavia.R;
import com.zalsavia.RetrofitClass.ApiClient;
import com.zalsavia.captch.CaptchaImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class RegistrationActivity extends AppCompatActivity {

    /**
     * The sponsor and parent name fields are filled from server replies rather than typed, and
     * register refuses to submit while either is empty, so the matching ID lookup has to succeed
     * first.
     */
    private EditText _edtSponserId, _edtSponserName, _edtName, _edtSonOf, _edtMobileNo, _edtDOB, _edtPanNo, _edtAddress,
            _edtAadharNo, _edt_signUpActivity_LastName, _edt_signUpActivity_ConformPassword, _edt_signUpActivity_Password, _edtEmailId, _edt_signUpActivity_ParentId, _edt_signUpActivity_ParentName, _edt_signUpActivity_MiddelName, _edtCity, _edtPinNo, _edtWifeOf, _edt_captchaInput;

    private RadioGroup _rgMaritalStatus, _rgGender, _rgPlacement;
    private RadioButton _rbLeft, _rbRight, _rbSingle, _rbMarried, _rbMale, _rbFemale;
    private Spinner spinner_signUpActivity_Title, _spinnerState, _spinnerCountry;
    private Button _btnRegister;

    private String checkMaritalStatus;
    private int countryCode;


    private String checkGender;
    private String checkPlacement;
    private String[] arraySpinner;

    /**
     * Starts empty and is overwritten with the spinner's text on each reported selection;
     * signupTask receives this field rather than a fresh read of the spinner.
     */
    private String title = "";

    private int stateId;
    private TextView tv_notHave_Sponser;


    /**
     * Used only by signupTask: shown before the request and dismissed in the response and failure
     * callbacks. The three ID lookups build their own ProgressDialog instead.
     */
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;


    private CheckBox chk_agree;


    /**
     * Holds the code the user must retype; register compares against getCaptchaCode() at click
     * time, so a regenerate makes any code already typed stale.
     */
    private CaptchaImageView captchaImageView;
    private ImageView refreshButton;


    private ArrayList<CountryDataModel> countryArrayList = new ArrayList<>();
    private ArrayList<CountryDataModel> stateArrayList = new ArrayList<>();


    /**
     * The layout has to be set before init because init finds every view by id; the action bar
     * calls assume the theme supplies an action bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sign Up");

        init();


    }

    /**
     * Binds views and attaches all listeners. It also creates the disposable container and the
     * shared progress dialog, so it belongs in onCreate and should run once per activity instance.
     */
    public void init() {

        // A fixed, non-empty list, so the spinner has an item selected and title gets a value once
        // the selection is reported.
        arraySpinner = new String[]{
                "Mr", "Mrs", "Miss", "Ms"
        };
        spinner_signUpActivity_Title = (Spinner) findViewById(R.id.spinner_signUpActivity_Title);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_signUpActivity_Title.setAdapter(adapter);


        refreshButton = findViewById(R.id.regen);
        captchaImageView = findViewById(R.id.image);

        captchaImageView.setCaptchaType(3);
        // Regenerating replaces the code that register checks against; the captcha input field is
        // not cleared here, so the user must retype.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaImageView.regenerate();
            }
        });


        // Created here and disposed in onDestroy, which therefore relies on init having run.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);

        _edtSponserId = (EditText) findViewById(R.id.edt_signUpActivity_sponserId);
        _btnRegister = (Button) findViewById(R.id.btn_signUpActivity_submit);
        tv_notHave_Sponser = (TextView) findViewById(R.id.tv_notHave_Sponser);
        _edtSponserName = (EditText) findViewById(R.id.edt_signUpActivity_sponserName);
        _edt_signUpActivity_ParentId = (EditText) findViewById(R.id.edt_signUpActivity_ParentId);
        _edt_signUpActivity_ParentName = (EditText) findViewById(R.id.edt_signUpActivity_ParentName);
        _edtName = (EditText) findViewById(R.id.edt_signUpActivity_name);
        _edt_signUpActivity_MiddelName = (EditText) findViewById(R.id.edt_signUpActivity_MiddelName);
        _edt_signUpActivity_LastName = (EditText) findViewById(R.id.edt_signUpActivity_LastName);
        _edtSonOf = (EditText) findViewById(R.id.edt_signUpActivity_sonOf);
        _edtMobileNo = (EditText) findViewById(R.id.edt_signUpActivity_mobileNo);
        _edtEmailId = findViewById(R.id.edt_signUpActivity_emailId);
        _edtPanNo = (EditText) findViewById(R.id.edt_signUpActivity_panNo);
        _edt_signUpActivity_Password = (EditText) findViewById(R.id.edt_signUpActivity_Password);
        _edt_signUpActivity_ConformPassword = (EditText) findViewById(R.id.edt_signUpActivity_ConformPassword);


        _edt_captchaInput = findViewById(R.id._edt_captchaInput);
        chk_agree = (CheckBox) findViewById(R.id.chk_agree);


        // Keeps title in step with the spinner; onNothingSelected leaves the last chosen title in
        // place.
        spinner_signUpActivity_Title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                title = spinner_signUpActivity_Title.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        // Runs on every edit. Once the ID is longer than six characters, each further keystroke
        // sends a new lookup: typing 1234567 sends one request and typing 8 after it sends a
        // second. Deleting back to six characters clears the parent name, so a stale name cannot
        // get past the register check.
        _edt_signUpActivity_ParentId.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Length is counted on the untrimmed text, while the lookup URL trims it: "123456
                // " has seven characters and triggers a lookup for 123456.
                if (_edt_signUpActivity_ParentId.getText().toString().length() > 6) {
                    validateParentId();
                } else {
                    _edt_signUpActivity_ParentName.setText("");
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rule as the parent watcher, applied to the sponsor. validateRootId's setText on
        // this field also fires this watcher.
        _edtSponserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (_edtSponserId.getText().toString().length() > 6) {
                    validateMemberId();
                } else {
                    _edtSponserName.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Gives a user without a sponsor the server's root member as sponsor, filling both the
        // sponsor ID and sponsor name fields.
        tv_notHave_Sponser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                validateRootId();
            }
        });


        // Validates in a fixed order, and the first failing check shows its error and stops, so
        // only one error is flagged per click. Only when every check passes is signupTask called.
        _btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked before any field is read; when offline, no field errors
                // are shown and checkConnection handles the message.
                boolean isConnected = new CheckInternetConnection(RegistrationActivity.this).isOnline();
                if (isConnected) {


                    // Only the sponsor ID and name, parent ID and name, first name and middle name
                    // are trimmed; the remaining values are sent exactly as typed, spaces
                    // included.
                    String str_sponserId = _edtSponserId.getText().toString().trim();
                    String str_sponserName = _edtSponserName.getText().toString().trim();
                    String str_parentId = _edt_signUpActivity_ParentId.getText().toString().trim();
                    String str_parentName = _edt_signUpActivity_ParentName.getText().toString().trim();
                    String str_name = _edtName.getText().toString().trim();
                    String str_middleName = _edt_signUpActivity_MiddelName.getText().toString().trim();
                    String str_lastName = _edt_signUpActivity_LastName.getText().toString();
                    String str_sonOf = _edtSonOf.getText().toString();
                    String str_mobileNo = _edtMobileNo.getText().toString();
                    String str_panNo = _edtPanNo.getText().toString();
                    String str_emailId = _edtEmailId.getText().toString();
                    String str_password = _edt_signUpActivity_Password.getText().toString();
                    String str_conformPassword = _edt_signUpActivity_ConformPassword.getText().toString();
                    String str_captcha = _edt_captchaInput.getText().toString();


                    // The emptiness test uses the untrimmed text, but the length test below uses
                    // the trimmed value. An input of three spaces passes this check, trims to
                    // length 0, and then fails with the seven-digit message.
                    if (_edtSponserId.getText().toString().length() == 0) {
                        _edtSponserId.setError("Please enter the sponsor id");
                        _edtSponserId.requestFocus();

                    } else if (str_sponserId.length() <= 6) {
                        _edtSponserId.setError("Please Enter 7 digits Sponsor Id");
                        _edtSponserId.requestFocus();
                    } else if (_edtSponserName.getText().toString().length() == 0) {
                        _edtSponserName.setError("Please enter the sponsor name!");
                        _edtSponserName.requestFocus();

                    } else if (_edt_signUpActivity_ParentId.getText().toString().length() == 0) {
                        _edt_signUpActivity_ParentId.setError("Please enter the Parent Id!");

                    } else if (str_parentId.length() <= 6) {
                        _edt_signUpActivity_ParentId.setError("Please Enter 7 digits Parent Id");
                        _edt_signUpActivity_ParentId.requestFocus();
                    } else if (_edt_signUpActivity_ParentName.getText().toString().length() == 0) {
                        _edt_signUpActivity_ParentName.setError("Please enter the Parent Name!");
                        _edt_signUpActivity_ParentName.requestFocus();

                    } else if (spinner_signUpActivity_Title.getSelectedItem() == null) {
                        Toast.makeText(RegistrationActivity.this, "Please select the Title ", Toast.LENGTH_LONG).show();

                    } else if (_edtName.getText().toString().length() == 0) {
                        _edtName.setError("Please Enter First Name!");
                        _edtName.requestFocus();
                    } else if (_edt_signUpActivity_LastName.getText().toString().length() == 0) {
                        _edt_signUpActivity_LastName.setError("Please Enter Last Name!");
                        _edt_signUpActivity_LastName.requestFocus();
                    } else if (_edtSonOf.getText().toString().length() == 0) {
                        _edtSonOf.setError("Please Enter Father/Husband Name!");
                        _edtSonOf.requestFocus();

                    } else if (_edtMobileNo.getText().toString().length() == 0) {
                        _edtMobileNo.setError("Please Enter Mobile No!");
                        _edtMobileNo.requestFocus();
                    } else if (_edtEmailId.getText().toString().length() == 0) {
                        _edtEmailId.setError("Please Enter Email !");
                        _edtEmailId.requestFocus();

                    } else if (!Constant.isValidMail(str_emailId)) {
                        _edtEmailId.setError("Please enter the valid email id");
                        _edtEmailId.requestFocus();
                    } else if (_edtPanNo.getText().toString().length() == 0) {
                        _edtPanNo.setError("Please  Enter Pan NO!");
                        _edtPanNo.requestFocus();

                    } else if (str_password.equals("")) {
                        _edt_signUpActivity_Password.setError("Please enter the Password");
                        _edt_signUpActivity_Password.requestFocus();
                    } else if (str_conformPassword.equals("")) {
                        _edt_signUpActivity_ConformPassword.setError("Please enter the Conform Password");
                        _edt_signUpActivity_ConformPassword.requestFocus();
                    } else if (!str_password.equals(str_conformPassword)) {
                        _edt_signUpActivity_ConformPassword.setError("password and confirm Password did not match");
                        _edt_signUpActivity_ConformPassword.requestFocus();
                    } else if (str_captcha.equals("")) {
                        _edt_captchaInput.setError("Please enter the Captcha");
                        _edt_captchaInput.requestFocus();
                    } else if (!str_captcha.equals(captchaImageView.getCaptchaCode())) {
                        _edt_captchaInput.setError("Captcha  not match");
                        _edt_captchaInput.requestFocus();
                    } else if (!chk_agree.isChecked()) {
                        Toast.makeText(RegistrationActivity.this, "Please check Terms and Conditions ", Toast.LENGTH_LONG).show();
                    } else {

                        // The middle name is never checked and may be empty. The confirm password
                        // and the captcha are used only for the local checks and are not sent.
                        signupTask(str_sponserId, str_sponserName, str_parentId, str_parentName, title, str_name, str_middleName, str_lastName, str_sonOf, str_mobileNo, str_emailId, str_panNo, str_password);
                    }

                } else {
                    // Reached only when the check above found the device offline.
                    checkConnection();
                }

            }
        });


    }

    /**
     * Rechecks connectivity instead of reusing the caller's result, so if the device came back
     * online in between, no dialog appears.
     */
    private void checkConnection() {
        boolean isConnected = new CheckInternetConnection(this).isOnline();
        showSnack(isConnected);
    }


    /**
     * Shows a dialog only when offline. The positive button has an empty handler, so pressing it
     * just closes the dialog through AlertDialog's default behaviour.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {

            new AlertDialog.Builder(this)
                    .setTitle(R.string.intenetTitle)
                    .setMessage(R.string.intenetMessage)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })

                    .show();

        }
    }


    /**
     * Looks up the sponsor ID with a POST that carries the ID in the trackid query parameter. The
     * text is read when the request is built, so a later edit sends its own request rather than
     * changing this one. The dialog cannot be cancelled and stays until a response or error
     * arrives.
     */
    private void validateMemberId() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait..");
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "/api/v1/ValidSponser?trackid=" + _edtSponserId.getText().toString().trim(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {

                            // Dismissed before parsing, so a reply missing status, message or
                            // data, which makes getString throw, still clears the dialog.
                            pDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");

                            // Only the string "true" counts as success, and then data is taken as
                            // the sponsor name itself. Any other status shows the server's message
                            // and clears the name, which keeps register blocked.
                            if (status.equals("true")) {


                                String sponserName = jsonObject.getString("data");
                                _edtSponserName.setText(sponserName);


                            } else {
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                _edtSponserName.setText("");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Maps the Volley error class to a user-facing message; for any VolleyError
                // subclass not listed here, message stays null.
                Log.e("ResponseError", error.toString());
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                VolleyLog.d("Userchoice", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        });


        // Constant.requestQueue supplies the queue. Volley performs the request off the main
        // thread and calls both listeners back on it, which is why they can touch the views
        // directly.
        Constant.requestQueue(this).add(jsonArrayRequest);
    }

    /**
     * Uses the same endpoint and flow as validateMemberId, but fills the parent name. On a
     * rejected ID it shows a fixed "Invalid Parent Id" text instead of the server's message.
     */
    private void validateParentId() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait..");
        pDialog.setCancelable(false);
        pDialog.show();

        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "/api/v1/ValidSponser?trackid=" + _edt_signUpActivity_ParentId.getText().toString().trim(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {

                            pDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");

                            // On success data is the parent name; on failure the name is cleared
                            // so the register check on the parent name fails until a valid ID is
                            // entered.
                            if (status.equals("true")) {


                                String parentName = jsonObject.getString("data");
                                _edt_signUpActivity_ParentName.setText(parentName);


                            } else {
                                Toast.makeText(getApplicationContext(), "Invalid Parent Id", Toast.LENGTH_LONG).show();
                                _edt_signUpActivity_ParentName.setText("");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("ResponseError", error.toString());
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                VolleyLog.d("Userchoice", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        });


        Constant.requestQueue(this).add(jsonArrayRequest);
    }

    /**
     * Fetches a root member to act as sponsor. Here data is an object holding trackid and name,
     * unlike the two ID lookups, where data is the name string itself.
     */
    private void validateRootId() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait..");
        pDialog.setCancelable(false);
        pDialog.show();

        // No ID is sent; the server chooses the root member.
        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "/Registration/Rootid?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");

                            if (status.equals("true")) {


                                JSONObject object = jsonObject.getJSONObject("data");
                                String trackerId = object.getString("trackid");
                                String name = object.getString("name");

                                // Setting the sponsor ID fires the sponsor TextWatcher. An ID of
                                // seven or more characters therefore starts validateMemberId,
                                // whose later reply rewrites the sponsor name set on the next
                                // line.
                                _edtSponserId.setText(trackerId);
                                _edtSponserName.setText(name);
                                // In this method the dialog is dismissed inside each branch and in
                                // the catch, rather than once before parsing.
                                pDialog.dismiss();

                            } else {
                                // A rejected reply clears both sponsor fields; the emptied ID also
                                // fires the watcher's else branch, which clears the name again.
                                _edtSponserId.setText("");
                                _edtSponserName.setText("");

                                Toast.makeText(getApplicationContext(), "Invalid Sponsor Id", Toast.LENGTH_LONG).show();
                                pDialog.dismiss();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("ResponseError", error.toString());
                String message = null;
                if (error instanceof NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                VolleyLog.d("Userchoice", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                pDialog.dismiss();
            }
        });


        Constant.requestQueue(this).add(jsonArrayRequest);
    }

    /**
     * The up arrow set in onCreate behaves like the back button; the item is still passed on to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    private boolean checkValidation() {
        String str_sponserId = _edtSponserId.getText().toString();
        String str_sponserName = _edtSponserName.getText().toString();
        String str_parentId = _edt_signUpActivity_ParentId.getText().toString();
        String str_parentName = _edt_signUpActivity_ParentName.getText().toString();
        String str_name = _edtName.getText().toString();
        String str_lastName = _edt_signUpActivity_LastName.getText().toString();
        String str_sonOf = _edtSonOf.getText().toString();
        String str_mobileNo = _edtMobileNo.getText().toString();
        String str_panNo = _edtPanNo.getText().toString();
        String str_emailId = _edtEmailId.getText().toString();
        String str_password = _edt_signUpActivity_Password.getText().toString();
        String str_conformPassword = _edt_signUpActivity_ConformPassword.getText().toString();
        String str_captcha = _edt_captchaInput.getText().toString();


        if (str_sponserId.equals("")) {
            _edtSponserId.setError("Please enter the sponsor id");
            _edtSponserId.requestFocus();
            return false;
        } else if (str_sponserName.equals("")) {
            _edtSponserName.setError("Please enter the sponsor name");
            _edtSponserName.requestFocus();
            return false;

        } else if (str_parentId.equals("")) {
            _edt_signUpActivity_ParentId.setError("Please enter the sponsor parentId");
            _edt_signUpActivity_ParentId.requestFocus();
            return false;

        } else if (str_parentName.equals("")) {
            _edt_signUpActivity_ParentName.setError("Please enter the Parent Name");
            _edt_signUpActivity_ParentName.requestFocus();
            return false;

        } else if (spinner_signUpActivity_Title.getSelectedItem() == null) {
            Constant.toast(RegistrationActivity.this, "Please select the Title ");
            return false;

        } else if (str_name.equals("")) {
            _edtName.setError("Please enter the First name");
            _edtName.requestFocus();
            return false;
        } else if (str_lastName.equals("")) {
            _edt_signUpActivity_LastName.setError("Please enter the Last name");
            _edt_signUpActivity_LastName.requestFocus();
            return false;
        } else if (str_sonOf.equals("")) {
            _edtSonOf.setError("Please enter the Father/Husband name");
            _edtSonOf.requestFocus();
            return false;

        } else if (str_mobileNo.equals("")) {
            _edtMobileNo.setError("Please enter the mobile no");
            _edtMobileNo.requestFocus();
            return false;
        } else if (str_emailId.equals("")) {
            _edtEmailId.setError("Please enter the email id");
            _edtEmailId.requestFocus();
            return false;

        } else if (!Constant.isValidMail(str_emailId)) {
            _edtEmailId.setError("Please enter the valid email id");
            _edtEmailId.requestFocus();
            return false;
        } else if (str_panNo.equals("")) {
            _edtPanNo.setError("Please enter the pan no");
            _edtPanNo.requestFocus();
            return false;

        } else if (str_password.equals("")) {
            _edt_signUpActivity_Password.setError("Please enter the Password");
            _edt_signUpActivity_Password.requestFocus();
            return false;
        } else if (str_conformPassword.equals("")) {
            _edt_signUpActivity_ConformPassword.setError("Please enter the Conform Password");
            _edt_signUpActivity_ConformPassword.requestFocus();
            return false;
        } else if (!str_password.equals(str_conformPassword)) {
            _edt_signUpActivity_ConformPassword.setError("password and confirm Password did not match");
            _edt_signUpActivity_ConformPassword.requestFocus();
            return false;
        } else if (str_captcha.equals("")) {
            _edt_captchaInput.setError("Please enter the Captcha");
            _edt_captchaInput.requestFocus();
            return false;
        } else if (!str_captcha.equals(captchaImageView.getCaptchaCode())) {
            _edt_captchaInput.setError("Captcha  not match");
            _edt_captchaInput.requestFocus();
            return false;
        } else if (!chk_agree.isChecked()) {
            Toast.makeText(RegistrationActivity.this, "Please check Terms and Conditions ", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return false;
        }


    }

    /**
     * Sends the thirteen values to the sign-up endpoint through Retrofit. enqueue runs the call in
     * the background and, on Android, delivers the callbacks on the main thread.
     */
    private void signupTask(String str_sponserId, String str_sponserName, String str_parentId, String str_parentName, String title, String str_name, String str_middleName, String str_lastName, String str_sonOf, String str_mobileNo, String str_emailId, String str_panNo, String str_password) {
        progressDialog.show();
        // Builds a fresh RequestInterface from ApiClient's Retrofit instance on each submit.
        RequestInterface api = ApiClient.getClient().create(RequestInterface.class);
        Call<ResultResponse> call = api.customer_signUp(str_sponserId, str_sponserName, str_parentId, str_parentName, title, str_name, str_middleName, str_lastName, str_sonOf, str_mobileNo, str_emailId, str_panNo, str_password);
        call.enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, retrofit2.Response<ResultResponse> response) {
                // isSuccessful means an HTTP status from 200 to 299; the server's own status field
                // then decides the outcome.
                if (response.isSuccessful()) {
                    try {
                        ResultResponse res = response.body();
                        String status = res.getStatus();
                        String message = res.getMessage();

                        // Success opens the login screen and finishes this activity, so back does
                        // not return to the filled form. Any other status shows the server's
                        // message and leaves the form as it is for another try.
                        if (status.equals(true) || status.equals("true")) {
                            try {
                                Toast.makeText(getApplicationContext(), "Successfully Created Account..", Toast.LENGTH_LONG).show();
                                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                                startActivity(i);
                                finish();
                            } catch (Exception e) {
                                Toast.makeText(RegistrationActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                            // Dismissed after finish(). finish only schedules destruction, so the
                            // dialog's window is still attached at this point.
                            progressDialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Dismisses first, then reads the error body as JSON. For example, a 503 with
                    // body {"message":"Busy"} shows Busy and then "Service Unavailable..", while a
                    // body that is not JSON throws before the switch, so only the exception's
                    // message is shown.
                    progressDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(response.errorBody().string());
                        Toast.makeText(getApplicationContext(), json.getString("message"), Toast.LENGTH_LONG).show();
                        switch (response.code()) {
                            case 400:
                                Toast.makeText(RegistrationActivity.this.getApplicationContext(), "The server did not understand the request.", Toast.LENGTH_SHORT).show();
                                break;
                            case 401:
                                Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Unauthorized The requested page needs a username and a password.", Toast.LENGTH_SHORT).show();
                                break;
                            case 404:
                                Toast.makeText(RegistrationActivity.this.getApplicationContext(), "The server can not find the requested page.", Toast.LENGTH_SHORT).show();
                                break;
                            case 500:
                                Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Internal Server Error..", Toast.LENGTH_SHORT).show();
                                break;
                            case 503:
                                Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Service Unavailable..", Toast.LENGTH_SHORT).show();
                                break;
                            case 504:
                                Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Gateway Timeout..", Toast.LENGTH_SHORT).show();
                                break;
                            case 511:
                                Toast.makeText(RegistrationActivity.this.getApplicationContext(), "Network Authentication Required ..", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(RegistrationActivity.this.getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            }

            // Called when no HTTP response is obtained or the response cannot be converted, such
            // as a network failure; the throwable's message is shown as is.
            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Disposes the container created in init before the superclass tears the activity down.
     */
    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
