/*
 * Lets the signed-in user send a number of pins of one product to another track id. On creation it
 * loads the product list for the stored userid and uid, fills the spinner with product values, and
 * records the chosen product's id in productId when an item is selected. Submitting validates the
 * form, builds a JSON body from the stored ids and the form fields, and posts it. Both requests
 * share the progress dialog, the disposable container and handleError, and each success type has
 * its own handleResponse overload; results arrive on the main thread and pending calls are
 * disposed in onDestroy.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.Model.ProductDataModel;
import com.zalsavia.Model.ProductModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TransferPinActivity extends AppCompatActivity {
    private EditText _edtTrackId;
    private EditText _edtNoOfPin;
    private Spinner _spinnerProduct;
    /**
     * Id of the product picked in the spinner; written only by the spinner's selection listener
     * and read when the transfer body is built.
     */
    private String productId;
    private Button _btnSubmit;
    /**
     * Holds every request subscription so onDestroy can cancel them all at once.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Kept in step with the spinner: spinner position n maps to element n here, which is how a
     * selection becomes a product id.
     */
    private ArrayList<ProductDataModel> productArrayList = new ArrayList<>();
    CustomProgressDialog progressDialog;
    private SwipeRefreshLayout sw_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_pin);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Transfer Pin");

        initialization();
    }

    public void initialization() {
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(TransferPinActivity.this, R.drawable.custom_progress_layout);
        _edtTrackId = (EditText) findViewById(R.id.edt_transferPinFragment_trackId);
        _edtNoOfPin = (EditText) findViewById(R.id.edt_transferPinFragment_noOfPin);
        _btnSubmit = (Button) findViewById(R.id.btn_transferPinFragment_submit);
        _spinnerProduct = (Spinner) findViewById(R.id.spinner_transferPinFragment_product);
        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transferPinNetCall();
            }
        });

        sw_refresh = (SwipeRefreshLayout)findViewById(R.id.sw_refresh_transferPinFragment);
        // The swipe indicator is switched off straight after the reload starts, so the wait is
        // shown only by the progress dialog.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh(){
                getProductNetCall();
                sw_refresh.setRefreshing(false);
            }
        });
        // Products are fetched once on creation; the spinner stays empty until this response
        // arrives.
        getProductNetCall();
    }

    /**
     * Checks track id, product, pin count, then network, stopping at the first failure; the first
     * three flag the field or toast a message, while a missing network returns false with no
     * message. The pin count is only checked for being empty, not for being a number.
     */
    private boolean checkValidation(){
        String trackId = _edtTrackId.getText().toString();
        String noOfPin = _edtNoOfPin.getText().toString();
        if(trackId.equals("")){
            _edtTrackId.setError("Please enter the track id");
            _edtTrackId.requestFocus();
            return false;
        }
        else if(_spinnerProduct.getSelectedItem() == null){
            Constant.toast(getApplicationContext(), "Please select the product");
            return false;
        }
        else if(noOfPin.equals("")){
            _edtNoOfPin.setError("Please enter the no of pin");
            _edtNoOfPin.requestFocus();
            return false;
        }
        else if (Constant.isNetworkAvailable(getApplicationContext())){
            return  true;
        }
        return false;
    }

    private void getProductNetCall(){
        // With no network nothing is sent and nothing is shown.
        if (Constant.isNetworkAvailable(getApplicationContext())){
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // subscribeOn puts the request on the io scheduler whatever its place in the chain,
            // and observeOn delivers the ProductModel to handleResponse on the main thread.
            mCompositeDisposable.add(requestInterface
                    .productReport(QuickStartPreferences.getString(getApplicationContext(), "userid"),
                            QuickStartPreferences.getString(getApplicationContext(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse,this::handleError));
        }
    }

    /**
     * Chosen by the this::handleResponse reference in getProductNetCall because productReport
     * emits ProductModel.
     */
    private void handleResponse(ProductModel model) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        // Cleared on every response so a reload replaces the products instead of appending to
        // them.
        productArrayList.clear();
        if(model.isStatus()) {
            productArrayList.addAll(model.getData());
            setProduct();
        }
        else {
            Constant.toast(getApplicationContext(), model.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }

    /**
     * Builds a fresh adapter from the product values in list order; for example three products
     * give spinner entries at positions 0 to 2, matching indices 0 to 2 of productArrayList.
     */
    public void setProduct(){
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < productArrayList.size(); i++) {
            list.add(productArrayList.get(i).getProductvalue());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerProduct.setAdapter(dataAdapter);
        _spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Looks up the id by position in productArrayList rather than using the row id
            // argument.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long product_id) {
                // On selecting a spinner item
                productId = productArrayList.get(position).getProductId().toString();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Runs only when checkValidation passes, so network availability is already confirmed here.
     */
    private void transferPinNetCall(){
        if(checkValidation()){
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            // The body is the JSON string from prepareSendToData, sent with an application/json
            // media type.
            RequestBody body1 = RequestBody.create(MediaType.parse("application/json"), prepareSendToData());
            // pinTransfer emits CheckStatusModel, so this::handleResponse resolves to the
            // CheckStatusModel overload, while errors share handleError with the product load.
            mCompositeDisposable.add(requestInterface
                    .pinTransfer(body1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Shows the server message in an alert in both cases; only the boolean passed to
     * Constant.Alertdialog follows the status flag.
     */
    private void handleResponse(CheckStatusModel model) {
        if(progressDialog.isShowing() && progressDialog != null){
            progressDialog.dismiss();
        }
        if(model.isStatus()) {
            Constant.Alertdialog(TransferPinActivity.this, model.getMessage(), true);
        }
        else {
            Constant.Alertdialog(TransferPinActivity.this, model.getMessage(), false);
        }
    }

    /**
     * The sender's stored userid and uid go under trackid and UID, the typed track id goes under
     * transferId, Productid is whatever the spinner last selected, and pins is the raw pin-count
     * text.
     */
    public String prepareSendToData(){
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("trackid", QuickStartPreferences.getString(getApplicationContext(), "userid"));
            mainObj.put("UID", QuickStartPreferences.getString(getApplicationContext(), "uid"));
            mainObj.put("transferId", _edtTrackId.getText().toString());
            mainObj.put("Productid", productId);
            mainObj.put("pins", _edtNoOfPin.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObj.toString();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow behaves like the back button.
        if (item.getItemId() ==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending requests so their handlers do not touch the dialog or views
        // after destruction.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
