/*
 * Collects a new distributor's registration details, checks them on the device, and submits them
 * to the server. onCreate sets up the action bar and calls init, which binds the views, fills the
 * title spinner, wires the captcha refresh button and attaches every listener. When the sponsor or
 * parent id field holds more than six characters, a Volley POST to the same lookup endpoint fills
 * the matching name field. Tapping the no-sponsor text fetches an id and name from a second
 * endpoint. The register button runs a chain of checks that stops at the first failing field; only
 * when all pass and the device is online does signupTask send thirteen values through Retrofit.
 * The title field, written by the spinner listener and read at submit, and the shared
 * progressDialog used by signupTask are the state that links these steps.
 */
package com.zalsavia.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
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
import com.android.volley.RequestQueue;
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
import retrofit2.Response;

/**
 * Registration screen whose form views are held as fields and bound once in init. The sponsor and
 * parent name fields are filled by server lookups keyed on the id fields, and are cleared again
 * whenever the matching id drops to six characters or fewer.
 */
public class NewDistributorRegistrationActivity extends AppCompatActivity {
    private Button _btnRegister;


    /**
     * Form inputs read at submit time. The name fields paired with the sponsor and parent ids are
     * written by validateMemberId, validateParentId and validateRootId as well as by the user.
     */
    private EditText _edtName,_edtEmailId,
            _edtMobileNo,
            _edtDOB,
            _edtAddress,
            _edtCity,
            _edtPinNo,
            _edtAadharNo,
            _edtPanNo,
            _edt_captchaInput,
            _edtSonOf,_edtWifeOf,
            _edtSponserId,
            _edt_signUpActivity_ParentId,
            _edt_signUpActivity_ParentName,
            _edtSponserName,_edt_signUpActivity_ConformPassword,_edt_signUpActivity_Password
            ,_edt_signUpActivity_LastName,_edt_signUpActivity_MiddelName;
    private String checkGender,checkPlacement,checkMaritalStatus;
    private ArrayList<CountryDataModel> countryArrayList = new ArrayList<>();
    private int countryCode,stateId;
    private ArrayList<CountryDataModel> stateArrayList = new ArrayList<>();
    private TextView tv_notHave_Sponser;
    private RadioGroup _rgGender,_rgPlacement,_rgMaritalStatus;
    private RadioButton _rbMale,_rbFemale,_rbMarried,_rbSingle,_rbRight,_rbLeft;
    private Spinner _spinnerCountry,_spinnerState;




    private CaptchaImageView captchaImageView;
    private ImageView refreshButton;
    private CheckBox chk_agree;
    /**
     * Dialog shown for the duration of the signup call. The three lookup methods each create their
     * own local ProgressDialog with the same name, which hides this field inside those methods.
     */
    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;
    private Spinner spinner_signUpActivity_Title;
    private String[] arraySpinner;
    /**
     * Title sent with the signup request; holds whatever the spinner listener last stored, and
     * starts empty until the listener runs.
     */
    private String title="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_distributor_registration);

        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home
        // and are turned into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("New Distributor Registration");
        // Must follow setContentView, because init looks up every view with findViewById and those
        // lookups need the inflated layout.
        init();

    }

    public void init() {
        // Fixed title choices. Their order gives the spinner positions 0 to 3, and the selected
        // string itself, not its index, is what gets sent.
        arraySpinner = new String[]{
                "Mr", "Mrs", "Miss", "Ms"
        };
        spinner_signUpActivity_Title=findViewById(R.id.spinner_signUpActivity_Title);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_signUpActivity_Title.setAdapter(adapter);

        refreshButton =(ImageView) findViewById(R.id.regen);
        captchaImageView = (CaptchaImageView) findViewById(R.id.image);
        // Sets the custom view's captcha style. At submit the typed text is compared with
        // getCaptchaCode, so the code on screen at that moment is the one that must be matched.
        captchaImageView.setCaptchaType(3);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Draws a new code, so any text already typed into the captcha field no longer
                // matches at submit and has to be re-entered.
                captchaImageView.regenerate();
            }
        });


        // Created here because onDestroy calls dispose on it, and that call needs a non-null
        // object.
        mCompositeDisposable = new CompositeDisposable();
        // Custom dialog used only by signupTask, which shows it before the request and dismisses
        // it in the callbacks.
        progressDialog = new CustomProgressDialog(this,  R.drawable.custom_progress_layout);

        _edtSponserId = findViewById(R.id.edt_signUpActivity_sponserId);
        _btnRegister = findViewById(R.id.btn_signUpActivity_submit);
        tv_notHave_Sponser = findViewById(R.id.tv_notHave_Sponser);
        _edtSponserName = findViewById(R.id.edt_signUpActivity_sponserName);
        _edt_signUpActivity_ParentId = findViewById(R.id.edt_signUpActivity_ParentId);
        _edt_signUpActivity_ParentName = findViewById(R.id.edt_signUpActivity_ParentName);
        _edtName = findViewById(R.id.edt_signUpActivity_name);
        _edt_signUpActivity_MiddelName = findViewById(R.id.edt_signUpActivity_MiddelName);
        _edt_signUpActivity_LastName = findViewById(R.id.edt_signUpActivity_LastName);
        _edtSonOf = findViewById(R.id.edt_signUpActivity_sonOf);
        _edtMobileNo = findViewById(R.id.edt_signUpActivity_mobileNo);
        _edtEmailId = findViewById(R.id.edt_signUpActivity_emailId);
        _edtPanNo = findViewById(R.id.edt_signUpActivity_panNo);
        _edt_signUpActivity_Password = findViewById(R.id.edt_signUpActivity_Password);
        _edt_signUpActivity_ConformPassword = findViewById(R.id.edt_signUpActivity_ConformPassword);
        _edt_captchaInput = findViewById(R.id._edt_captchaInput);
        chk_agree = findViewById(R.id.chk_agree);

        spinner_signUpActivity_Title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the selected item from the spinner field rather than from position, so
                // title always holds one of the four strings, for example "Mrs" for position 1.
                title=spinner_signUpActivity_Title.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Look up the parent's name once a full parent id has been typed
        _edt_signUpActivity_ParentId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The seventh character starts a lookup, and every further change while the length
                // stays above six, such as typing an eighth character, sends another request with
                // its own dialog. Deleting back to six characters clears the parent name, so a
                // stale name cannot stay beside a shortened id.
                if (_edt_signUpActivity_ParentId.getText().toString().length() > 6) {
                    validateParentId();
                } else {
                    _edt_signUpActivity_ParentName.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




        // Look up the sponsor's name once a full sponsor id has been typed
        _edtSponserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the parent id. This watcher also fires when validateRootId calls
                // setText on the sponsor id, so a root id longer than six characters queues a
                // sponsor lookup whose reply later rewrites the sponsor name.
                if (_edtSponserId.getText().toString().length() > 6) {
                    validateMemberId();
                } else {
                    _edtSponserName.setText("");
                }



            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
            tv_notHave_Sponser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills both sponsor fields from the server for users who have no sponsor id of
                // their own.
                validateRootId();
            }
        });

        _btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every check and the request run only when online. When offline, checkConnection
                // tests again and shows the no-internet dialog.
                if (new CheckInternetConnection(NewDistributorRegistrationActivity.this).isOnline()) {
                    // The sponsor, parent, first and middle name values are trimmed; the rest are
                    // read as typed. For example, " 1234567 " becomes "1234567", which has length
                    // 7 and passes the id length check.
                    String sponserId = _edtSponserId.getText().toString().trim();
                    String sponserName =_edtSponserName.getText().toString().trim();
                    String parentId = _edt_signUpActivity_ParentId.getText().toString().trim();
                    String parentName =_edt_signUpActivity_ParentName.getText().toString().trim();
                    String firstName =_edtName.getText().toString().trim();
                    String middleName = _edt_signUpActivity_MiddelName.getText().toString().trim();
                    String lastName = _edt_signUpActivity_LastName.getText().toString();
                    String fatherName = _edtSonOf.getText().toString();
                    String mobile= _edtMobileNo.getText().toString();
                    String pan = _edtPanNo.getText().toString();
                    String email = _edtEmailId.getText().toString();
                    String password = _edt_signUpActivity_Password.getText().toString();
                    String confirmPassword =  _edt_signUpActivity_ConformPassword.getText().toString();
                    String captcha = _edt_captchaInput. getText().toString() ;
                    // Checks run top to bottom and stop at the first failure, so one tap marks
                    // only one field. The empty test reads raw text while the length test uses the
                    // trimmed value, so "   " passes the first test and then fails with the
                    // 7-digit message.
                    if (_edtSponserId.getText().toString().length() == 0) {
                        _edtSponserId.setError("Please enter the sponsor id");

                    } else if (sponserId.length() <= 6) {
                        _edtSponserId.setError("Please Enter 7 digits Sponsor Id");
                        _edtSponserId.requestFocus();
                    } else if (_edtSponserName.getText().toString().length() == 0) {
                        _edtSponserName.setError("Please enter the sponsor name!");
                        _edtSponserName.requestFocus();
                    } else if (_edt_signUpActivity_ParentId.getText().toString().length() == 0) {
                        _edt_signUpActivity_ParentId.setError("Please enter the Parent Id!");
                        _edt_signUpActivity_ParentId.requestFocus();
                    } else if (parentId.length() <= 6) {
                        _edt_signUpActivity_ParentId.setError("Please Enter 7 digits Parent Id");
                        _edt_signUpActivity_ParentId.requestFocus();
                    } else if (_edt_signUpActivity_ParentName.getText().toString().length() == 0) {
                        _edt_signUpActivity_ParentName.setError("Please enter the Parent Name!");
                        _edt_signUpActivity_ParentName.requestFocus();
                    } else if (spinner_signUpActivity_Title.getSelectedItem() == null) {
                        Toast.makeText(NewDistributorRegistrationActivity.this, "Please select the Title ", Toast.LENGTH_LONG).show();

                    } else if (_edtName.getText().toString().length() == 0) {
                        _edtName.setError("Please Enter First Name!");
                        _edtName.requestFocus();
                    }  else if (_edt_signUpActivity_LastName.getText().toString().length() == 0) {
                        _edt_signUpActivity_LastName.setError("Please Enter Last Name!");
                        _edt_signUpActivity_LastName.requestFocus();
                    } else if (_edtSonOf.getText().toString().length() == 0) {
                        _edtSonOf.setError("Please Enter Father/Husband Name!");
                        _edtSonOf.requestFocus();
                    }
                    else if (_edtMobileNo.getText().toString().length() == 0) {
                        _edtMobileNo.setError("Please Enter Mobile No!");
                        _edtMobileNo.requestFocus();
                    } else if (mobile.length() != 10) {
                        _edtMobileNo.setError("Please enter the mobile no 10 digits");
                        _edtMobileNo.requestFocus();

                    } else if (_edtEmailId.getText().toString().length() == 0) {
                        _edtEmailId.setError("Please Enter Email !");
                        _edtEmailId.requestFocus();
                    } else if (!Constant.isValidMail(email)) {
                        _edtEmailId.setError("Please enter the valid email id");
                        _edtEmailId.requestFocus();

                    } else if (_edtPanNo.getText().toString().length() == 0) {
                        _edtPanNo.setError("Please  Enter Pan NO!");
                        _edtPanNo.requestFocus();

                    } else if (password.equals("")) {
                        _edt_signUpActivity_Password.setError("Please enter the Password");
                        _edt_signUpActivity_Password.requestFocus();
                    } else if (confirmPassword.equals("")) {
                        _edt_signUpActivity_ConformPassword.setError("Please enter the Conform Password");
                        _edt_signUpActivity_ConformPassword.requestFocus();
                    } else if (!password.equals(confirmPassword)) {
                        _edt_signUpActivity_ConformPassword.setError("password and confirm Password did not match");
                        _edt_signUpActivity_ConformPassword.requestFocus();
                    } else if (captcha.equals("")) {
                        _edt_captchaInput.setError("Please enter the Captcha");
                        _edt_captchaInput.requestFocus();
                    } else if (!captcha.equals(captchaImageView.getCaptchaCode())) {
                        _edt_captchaInput.setError("Captcha  not match");
                        _edt_captchaInput.requestFocus();
                    } else if (!chk_agree.isChecked()) {
                        Toast.makeText(NewDistributorRegistrationActivity.this, "Please check Terms and Conditions ", Toast.LENGTH_LONG).show();
                    } else {
                        // The middle name is passed as well although no check requires it, so it
                        // may be an empty string. title comes from the spinner listener field, not
                        // from a fresh read.
                        signupTask(sponserId,sponserName,parentId,parentName,title,firstName,middleName,lastName,fatherName,mobile,email,pan,password);
                    }
                } else {
                    checkConnection();
                }

            }
        });

    }
    /**
     * Tests the connection again at the moment of the call and passes the result to showSnack,
     * which acts only when offline.
     */
    private void checkConnection() {


        boolean isConnected = new CheckInternetConnection(this).isOnline();

        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {
        if(!isConnected){
            // The positive button's listener is empty; the dialog closes on that click only
            // because AlertDialog dismisses itself when one of its buttons is pressed.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.intenetTitle)
                    .setMessage(R.string.intenetMessage)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                        }
                    }).show();
        }
    }

    /**
     * Asks the server whether the typed sponsor id exists and, if it does, writes the returned
     * name into the sponsor name field. The non-cancelable dialog blocks input until one of the
     * two Volley listeners dismisses it; in the success listener dismissal comes first, so it also
     * closes when the reply is not valid JSON.
     */
    private void validateMemberId(){

        // A new dialog per call, so each qualifying keystroke adds another dialog, and each one is
        // closed by its own request's listener.
        final ProgressDialog progressDialog = new ProgressDialog(NewDistributorRegistrationActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The id travels as the trackid query parameter, escaped by Uri.encode, and the POST
        // carries no form fields. For example, "AB 1234" is sent as "AB%201234".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "/api/v1/ValidSponser?trackid=" + Uri.encode(_edtSponserId.getText().toString().trim()),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String res) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonResponse = new JSONObject(res);
                            // getString throws JSONException when a key is missing. A reply
                            // without message therefore ends in the catch block before status is
                            // tested, and the name field is left unchanged.
                            String status = jsonResponse.getString("status");
                            String message = jsonResponse.getString("message");

                            // Compared as text; org.json's getString also turns a JSON boolean
                            // true into "true", so both forms match. Any other value clears the
                            // name and marks the field.
                            if (status.equals("true")) {
                                String data = jsonResponse.getString("data");
                                _edtSponserName.setText(data);
                            } else {
                                _edtSponserName.requestFocus();
                                _edtSponserName.setText("");
                                _edtSponserName.setError("This Sponsor id not exist plz enter valid Sponsor id");
                            }
                        } catch (JSONException js) {
                            js.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ResponseError", error.toString());
                VolleyLog.d("Userchoice", "Error: " + error.getMessage());
                String errorMessage = null;

                // Maps the Volley error type to a message. NoConnectionError is a subclass of
                // NetworkError in Volley, so it takes the first branch with the same text. For
                // types not listed, errorMessage stays null.
                if (error instanceof NetworkError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

        // Queues the request. Volley runs it in the background and calls the listeners on the main
        // thread, which allows them to touch the views directly.
        RequestQueue requestQueue = Constant.requestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Same flow as validateMemberId, using the same endpoint and response format, but it reads the
     * parent id and writes the parent name field.
     */
    private void validateParentId(){
        final ProgressDialog progressDialog = new ProgressDialog(NewDistributorRegistrationActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "/api/v1/ValidSponser?trackid=" + Uri.encode(_edt_signUpActivity_ParentId.getText().toString().trim()),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String res) {
                        try {
                            // Dismissed before parsing so the dialog closes even when JSON parsing
                            // throws.
                            progressDialog.dismiss();
                            JSONObject jsonResponse = new JSONObject(res);
                            String status = jsonResponse.getString("status");
                            String message = jsonResponse.getString("message");
                            if (status.equals("true")) {
                                String data = jsonResponse.getString("data");
                                _edt_signUpActivity_ParentName.setText(data);
                            } else {
                                _edt_signUpActivity_ParentName.requestFocus();
                                _edt_signUpActivity_ParentName.setText("");
                                _edt_signUpActivity_ParentName.setError("This Parent id not exist plz enter valid Parent id");
                            }
                        } catch (JSONException js) {
                            js.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ResponseError", error.toString());
                VolleyLog.d("Userchoice", "Error: " + error.getMessage());
                String errorMessage = null;

                if (error instanceof NetworkError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();

                progressDialog.dismiss();
            }
        });
        RequestQueue requestQueue = Constant.requestQueue(this);
        requestQueue.add(stringRequest);
    }


    /**
     * Fetches a sponsor id and name from the Rootid endpoint with no parameters and writes both
     * into the sponsor fields. Here the dialog is dismissed inside each branch and in the catch,
     * so it closes on success, on a false status and on a parse failure.
     */
    private void validateRootId(){
        final ProgressDialog progressDialog = new ProgressDialog(NewDistributorRegistrationActivity.this);
        progressDialog.setMessage("Please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, API.BASE_URL + "/Registration/Rootid?",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String res) {
                        try {
                            JSONObject jsonResponse = new JSONObject(res);
                            String status = jsonResponse.getString("status");
                            String message = jsonResponse.getString("message");
                            if(status.equals("true")){
                                // data must be a JSON object carrying trackid and name; if it is
                                // missing or of another type, getJSONObject throws and the catch
                                // only closes the dialog.
                                JSONObject jsonObject = jsonResponse.getJSONObject("data");

                                String Id = jsonObject.getString("trackid");
                                String name = jsonObject.getString("name");

                                // Triggers the sponsor id watcher; an id longer than six
                                // characters starts validateMemberId before the next line sets the
                                // name.
                                _edtSponserId.setText(Id);
                                _edtSponserName.setText(name);
                                progressDialog.dismiss();
                            }else {
                                // Clears both fields on a false status. Clearing the id also fires
                                // the watcher, which empties the name because the length is zero.
                                _edtSponserId.setText("");
                                _edtSponserName.setText("");
                                Toast.makeText(getApplicationContext(), "Invalid Sponsor Id", Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                        } catch (JSONException js) {
                            js.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ResponseError", error.toString());
                VolleyLog.d("Userchoice", "Error: " + error.getMessage());
                String errorMessage = null;

                if (error instanceof NetworkError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
        RequestQueue requestQueue = Constant.requestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Turns the up arrow into a normal back press; super is still called so that other menu items
     * keep their default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    private boolean checkValidation() {
        String sponserId = _edtSponserId.getText().toString();
        String sponserName =_edtSponserName.getText().toString();
        String parentId = _edt_signUpActivity_ParentId.getText().toString();
        String parentName =_edt_signUpActivity_ParentName.getText().toString();
        String firstName =_edtName.getText().toString();
        String lastName = _edt_signUpActivity_LastName.getText().toString();
        String fatherName = _edtSonOf.getText().toString();
        String mobile= _edtMobileNo.getText().toString();
        String pan = _edtPanNo.getText().toString();
        String email = _edtEmailId.getText().toString();
        String password = _edt_signUpActivity_Password.getText().toString();
        String confirmPassword =  _edt_signUpActivity_ConformPassword.getText().toString();
        String captcha = _edt_captchaInput. getText().toString() ;

        if (sponserId.equals("")) {
            _edtSponserId.setError("Please enter the sponsor id");
            _edtSponserId.requestFocus();
            return false;
        }else if (sponserName.equals("")) {
            _edtSponserName.setError("Please enter the sponsor name");
            _edtSponserName.requestFocus();
            return false;
        }else if (parentId.equals("")) {
            _edt_signUpActivity_ParentId.setError("Please enter the sponsor parentId");
            _edt_signUpActivity_ParentId.requestFocus();
            return false;
        }else if (parentName.equals("")) {
            _edt_signUpActivity_ParentName.setError("Please enter the Parent Name");
            _edt_signUpActivity_ParentName.requestFocus();
            return false;
        }else if (spinner_signUpActivity_Title.getSelectedItem() == null) {
            Constant.toast(NewDistributorRegistrationActivity.this,"Please select the Title ");

            return false;
        }else if (firstName.equals("")) {
            _edtName.setError("Please enter the First name");
            _edtName.requestFocus();
            return false;
        }else if (lastName.equals("")) {
            _edt_signUpActivity_LastName.setError("Please enter the Last name");
            _edt_signUpActivity_LastName.requestFocus();
            return false;
        }else if (fatherName.equals("")) {
            _edtSonOf.setError("Please enter the Father/Husband name");
            _edtSonOf.requestFocus();
            return false;
        }else if (mobile.equals("")) {
            _edtMobileNo.setError("Please enter the mobile no");
            _edtMobileNo.requestFocus();
            return false;
        }else if (email.equals("")) {
            _edtEmailId.setError("Please enter the email id");
            _edtEmailId.requestFocus();
            return false;
        }else if (!Constant.isValidMail(email)) {
            _edtEmailId.setError("Please enter the valid email id");
            _edtEmailId.requestFocus();
            return false;
        }else if (pan.equals("")) {
            _edtPanNo.setError("Please enter the pan no");
            _edtPanNo.requestFocus();
            return false;
        }else if (password.equals("")) {
            _edt_signUpActivity_Password.setError("Please enter the Password");
            _edt_signUpActivity_Password.requestFocus();
            return false;
        }else if (confirmPassword.equals("")) {
            _edt_signUpActivity_ConformPassword.setError("Please enter the Conform Password");
            _edt_signUpActivity_ConformPassword.requestFocus();
            return false;
        }else if (!password.equals(confirmPassword)) {
            _edt_signUpActivity_ConformPassword.setError("password and confirm Password did not match");
            _edt_signUpActivity_ConformPassword.requestFocus();
            return false;
        }else if (captcha.equals("")) {
            _edt_captchaInput.setError("Please enter the Captcha");
            _edt_captchaInput.requestFocus();
            return false;
        }else if (!captcha.equals(captchaImageView.getCaptchaCode())) {
            _edt_captchaInput.setError("Captcha  not match");
            _edt_captchaInput.requestFocus();
            return false;
        }else if (!chk_agree.isChecked()) {
            Toast.makeText(NewDistributorRegistrationActivity.this, "Please check Terms and Conditions ", Toast.LENGTH_LONG).show();

            return false;
        }

        return false;
    }



    /**
     * Sends the validated form to the server through Retrofit and reports the outcome in toasts.
     * The arguments are forwarded in the order customer_signUp declares them, so swapping two
     * strings here would put values in the wrong request fields without any compile error. The
     * call is queued asynchronously and its callbacks run on the main thread.
     */
    private void signupTask(String sponserId,String sponserName,String parentId,
                            String parentName,String title,String firstName,String middleName,
                            String lastName,String fatherName,String mobile,String email,String pan,String password) {

        // Shared dialog, dismissed in onFailure and in the success and error branches of
        // onResponse.
        progressDialog.show();
        ApiClient.getClient()
                .create(RequestInterface.class)
                .customer_signUp(sponserId,sponserName,parentId,parentName,title,firstName,middleName,lastName,fatherName,mobile,email,pan,password)
                .enqueue(new Callback<ResultResponse>() {
                    @Override
                    public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {

                        // isSuccessful is true for HTTP 2xx codes only; every other code goes to
                        // the error-body branch.
                        if (response.isSuccessful()) {
                            try {
                                ResultResponse data = response.body();
                                String status = data.getStatus();
                                String message = data.getMessage();
                                if (status.equals(true) || status.equals("true")) {

                                    try {

                                        // On success the form stays filled and the screen stays
                                        // open; only a toast reports the new account.
                                        Toast.makeText(getApplicationContext(), "Successfully Created Account..", Toast.LENGTH_LONG).show();

                                    } catch (Exception e) {
                                        Toast.makeText(NewDistributorRegistrationActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                                    }

                                    progressDialog.dismiss();
                                } else {
                                    // Shows the server's own message whenever the status is
                                    // anything other than true.
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Dismissed first so the dialog closes even if reading or parsing the
                            // error body throws below.
                            progressDialog.dismiss();
                            try {
                                // Expects a JSON error body with a message key. Its text is shown
                                // first, followed by the generic text for the status code. For
                                // example, a 500 shows the server message and then "Internal
                                // Server Error..". A body that is not JSON skips the switch and
                                // shows the exception message.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Toast.makeText(getApplicationContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                                // Codes not listed, such as 403 or 502, fall to default and show
                                // "unknown error".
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

                                    default:

                                        Toast.makeText(getApplicationContext(), "unknown error", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (Exception e) {

                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }




                    // Called for transport failures such as no connection or a timeout, and when a
                    // reply cannot be converted; the user sees the throwable's message.
                    @Override
                    public void onFailure(Call<ResultResponse> call, Throwable t) {
                        progressDialog.dismiss();

                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();

                    }
                });
    }

    /**
     * Disposes the composite before the activity finishes tearing down, so nothing it holds
     * outlives the screen.
     */
    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
