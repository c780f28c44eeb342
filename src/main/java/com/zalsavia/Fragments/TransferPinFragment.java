/*
 * Transfers a number of pins of a chosen product to the entered track id, and keeps the product
 * spinner filled from the server. initialization wires the submit button and swipe-to-refresh,
 * then loads products. getProductNetCall and transferPinNetCall both run on the io scheduler and
 * deliver on the main thread. The two handleResponse overloads are told apart by the type each
 * request emits, ProductModel or CheckStatusModel. Each transfer response triggers a fresh product
 * load. All requests are held in mCompositeDisposable, which onDestroyView disposes.
 */
package com.zalsavia.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class TransferPinFragment extends Fragment {
    private CompositeDisposable mCompositeDisposable;
    EditText _edtTrackId;
    EditText _edtNoOfPin;
    Button _btnSubmit;
    Spinner _spinnerProduct;
    CustomProgressDialog progressDialog;
    SwipeRefreshLayout sw_refresh;
    /**
     * Parallel to the spinner entries built in setProduct, so a spinner position indexes this list
     * directly.
     */
    ArrayList<ProductDataModel>productArrayList=new ArrayList<>();
    /**
     * Set only by the product spinner's listener and read by prepareSendToData when the transfer
     * body is built.
     */
    String productId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_pin, container, false);
        initialization(view);
        return view;
    }

    /*<------------------------Initialzation----------------------->*/
    public void initialization(View view) {
        // Recreated per view because onDestroyView disposes the previous instance.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);
        _edtTrackId=(EditText)view.findViewById(R.id.edt_transferPinFragment_trackId);
        _edtNoOfPin=(EditText)view.findViewById(R.id.edt_transferPinFragment_noOfPin);
        _btnSubmit=(Button) view.findViewById(R.id.btn_transferPinFragment_submit);
        _spinnerProduct=(Spinner)view.findViewById(R.id.spinner_transferPinFragment_product);

        _btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferPinNetCall();
            }
        });

        sw_refresh=(SwipeRefreshLayout)view.findViewById(R.id.sw_refresh_transferPinFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProductNetCall();
                // The swipe indicator is cleared at once; the progress dialog shows the request's
                // progress instead.
                sw_refresh.setRefreshing(false);
            }
        });
        // Initial product load. It is skipped when the network check fails, which leaves the
        // spinner empty, and the product check in checkValidation then blocks submitting.
        getProductNetCall();
    }

    /*<------------------ Check Validation -------------------- >*/
    private boolean checkValidation()
    {
        String trackId=_edtTrackId.getText().toString();
        String noOfPin=_edtNoOfPin.getText().toString();
        // Checks run in the order track id, product selection, pin count, network, and the first
        // failure returns false; the pin count is only checked for being non-empty.
        if(trackId.equals(""))
        {
            _edtTrackId.setError("Please enter the track id");
            _edtTrackId.requestFocus();
            return false;
        }
        else if(_spinnerProduct.getSelectedItem()==null)
        {
            Constant.toast(getActivity(), "Please select the product");
            return false;
        }
        else if(noOfPin.equals(""))
        {
            _edtNoOfPin.setError("Please enter the no of pin");
            _edtNoOfPin.requestFocus();
            return false;
        }
        else if(Constant.isNetworkAvailable(getActivity())==false)
        {
            return false;
        }

        return true;
    }

    /*<------------------------Product Netcall---------------------->*/
    private void getProductNetCall()
    {
        // Unlike the transfer, the product load needs no field checks, only a network check.
        if(Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface ri = retrofit.create(RequestInterface.class);

            // Uses the stored "userid" and "uid" as separate request arguments; the ProductModel
            // result goes to the matching handleResponse overload.
            mCompositeDisposable.add(ri.productReport(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /*<--------------------Handle Response------------------------->*/
    private void handleResponse(ProductModel model) {
        if(progressDialog.isShowing() && progressDialog !=null)
        {
            progressDialog.dismiss();
        }

        // The list is cleared before the status check, and setProduct runs in both branches, so a
        // false status empties the spinner instead of leaving old products selectable.
        productArrayList.clear();
        if(model.isStatus())
        {
            productArrayList.addAll(model.getData());
            setProduct();
        }
        else
        {
            setProduct();
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /*<--------------------Error Page------------------------>*/
    private void handleError(Throwable error) {
        if(progressDialog.isShowing() && progressDialog !=null)
        {
            progressDialog.dismiss();
        }

        Constant.toast(getActivity(),"Server Error");
    }

    /*<--------------------Set Product Spinner------------------------>*/
    public void setProduct()
    {
        List<String> allProductList = new ArrayList<String>();

        for(int i=0;i<productArrayList.size();i++)
        {
            // Labels show getProductvalue, while the listener stores getProductId from the same
            // position.
            allProductList.add(productArrayList.get(i).getProductvalue());
        }

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, allProductList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerProduct.setAdapter(adapter);
        _spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes productArrayList because allProductList was built from it
                // in order; for example, selecting the second entry stores
                // productArrayList.get(1).getProductId() as a string.
                productId=productArrayList.get(position).getProductId().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /*<------------------------Transfer Pin ---------------------->*/
    private void transferPinNetCall()
    {
        // Nothing is sent and no dialog appears unless every field check and the network check
        // pass.
        if(checkValidation())
        {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface ri = retrofit.create(RequestInterface.class);

            // The body is the JSON text from prepareSendToData, sent as application/json rather
            // than as separate arguments like the product request.
            RequestBody body=RequestBody.create(MediaType.parse("application/json"),prepareSendToData());
            // handleResponse here resolves to the CheckStatusModel overload because pinTransfer's
            // stream emits that type.
            mCompositeDisposable.add(ri.pinTransfer(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /*<--------------------Handle Response------------------------->*/
    private void handleResponse(CheckStatusModel model) {
        if(progressDialog.isShowing() && progressDialog !=null)
        {
            progressDialog.dismiss();
        }

        // The product list is reloaded after every transfer response, success or not;
        // getProductNetCall shows the progress dialog again right after it was dismissed here.
        productArrayList.clear();
        getProductNetCall();
        if(model.isStatus())
        {
            Constant.Alertdialog(getActivity(),model.getMessage(),true);
        }
        else
        {
            Constant.Alertdialog(getActivity(),model.getMessage(),false);
        }
    }

    /*<---------------------Post Data To Send -------------------------->*/
    public String prepareSendToData()
    {
        JSONObject object = new JSONObject();
        try
        {
            // The stored "userid" goes under "trackid", the typed track id under "transferId", and
            // the stored "uid" under "UID".
            object.put("trackid", QuickStartPreferences.getString(getActivity(), "userid"));
            object.put("UID", QuickStartPreferences.getString(getActivity(), "uid"));
            object.put("transferId",_edtTrackId.getText().toString());
            // productId is null if no selection was reported, and org.json's put with a null value
            // removes the key, so "Productid" is then left out of the body.
            object.put("Productid",productId);
            object.put("pins",_edtNoOfPin.getText().toString());
        }
        catch (JSONException e) {
            // On a JSONException the keys added so far are still returned, and the request is sent
            // with them.
            e.printStackTrace();
        }

        return object.toString();
    }

    @Override
    public void onDestroyView() {
        // Cancels pending product or transfer requests before the view goes away.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
