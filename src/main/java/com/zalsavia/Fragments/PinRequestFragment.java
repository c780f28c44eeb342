/*
 * Lets the user request pins for a product by entering the number of pins, bank name, reference
 * number and amount, attaching a receipt image, and posting it all as JSON. On creation it loads
 * the product list into a spinner, and a swipe refresh loads it again. The receipt comes from the
 * camera or the gallery once runtime permissions are granted; onActivityResult compresses or crops
 * it into bitmapChooseFile, which submitting requires. Both Retrofit calls share one
 * CompositeDisposable and one error handler, and the response type picks the handleResponse
 * overload.
 */
package com.zalsavia.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zalsavia.Compressor_Imge.BitmapUtils;
import com.zalsavia.Compressor_Imge.Compressor;
import com.zalsavia.Compressor_Imge.FileUtil;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Handles both button clicks itself in onClick, choosing the action by view id.
 */
public class PinRequestFragment extends Fragment implements View.OnClickListener {

    EditText _edtNoOfPin, _edtBankName, _edtReferenceNo, _edtAmount;
    Button _btnSubmit, _btnChooseFile;
    Spinner _spinnerProduct;
    ImageView _ivChooseFile;
    SwipeRefreshLayout sw_refresh;

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    /**
     * Id of the product selected in the spinner; only the spinner's selection listener sets it,
     * and it is sent as Productid, so it stays null until that listener fires.
     */
    String productId;
    /**
     * Backs the spinner: setProduct adds the labels in this list's order, so spinner position i
     * maps to element i here.
     */
    ArrayList<ProductDataModel> productArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_request, container, false);
        initialization(view);
        return view;
    }

    public void initialization(View view) {
        // Created with each view because onDestroyView disposes it, and a disposed
        // CompositeDisposable would dispose anything added later.
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(getActivity(), R.drawable.custom_progress_layout);

        _edtNoOfPin = view.findViewById(R.id.edt_pinRequestFragment_noOfPin);
        _edtBankName = view.findViewById(R.id.edt_pinRequestFragment_bankname);
        _edtReferenceNo = view.findViewById(R.id.edt_pinRequestFragment_referenceNo);
        _edtAmount = view.findViewById(R.id.edt_pinRequestFragment_amount);

        _btnSubmit = view.findViewById(R.id.btn_pinRequestFragment_submit);

        _spinnerProduct = (Spinner) view.findViewById(R.id.spinner_pinRequestFragment_product);

        _ivChooseFile = view.findViewById(R.id.iv_pinRequestFragment_chooseFile);
        _btnChooseFile = view.findViewById(R.id.btn_pinRequestFragment_chooseFile);

        sw_refresh = view.findViewById(R.id.sw_refresh_pinRequestFragment);
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only restarts the product request; the progress dialog covers the wait, so the
                // refresh indicator is hidden at once.
                getProductNetCall();
                sw_refresh.setRefreshing(false);
            }
        });

        _btnChooseFile.setOnClickListener(this);
        _btnSubmit.setOnClickListener(this);

        // Starts loading products as soon as the views are bound; the spinner is filled when the
        // response arrives.
        getProductNetCall();

    }

    /**
     * Path of the last captured or cropped image; only the code paths below Android N in
     * onActivityResult set it.
     */
    String _photoPath;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults at indexes 0, 1 and 2 as
     * camera, read storage and write storage.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code that onRequestPermissionsResult matches to recognise this permission request.
     */
    public static final int MY_PEQUEST_CODE = 123;
    /**
     * The receipt image to upload; null until an image is chosen, required by checkValidation and
     * reset to null by clearView.
     */
    Bitmap bitmapChooseFile;

    @Override
    public void onClick(View v) {
        // Kept so onRequestPermissionsResult has a view to anchor its Snackbar to; it is set
        // before any permission request starts.
        view = v;
        switch (v.getId()) {
            case R.id.btn_pinRequestFragment_chooseFile:
                // If every permission is already held, the picker opens at once; otherwise
                // onRequestPermissionsResult opens it once the user grants them.
                if (!hasPermissions(getActivity(), PERMISSIONS)) {
                    requestPermissions(PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;

            case R.id.btn_pinRequestFragment_submit:
                // Validation runs inside pinRequestNetCall, so an invalid form sends nothing.
                pinRequestNetCall();
                break;
        }

    }

    private View view;

    /**
     * Returns true below Android M, where permissions are granted at install, and also when
     * context or permissions is null; otherwise it returns false at the first permission that is
     * not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isCameraPermission = false;
        boolean isStorageReadPermisson = false;
        boolean isStorageWritePermission = false;
        switch (requestCode) {
            case MY_PEQUEST_CODE:
                // An empty grantResults array, as when the request is interrupted, returns without
                // any message.
                if (grantResults.length > 0) {
                    isCameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    isStorageReadPermisson = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    isStorageWritePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    // The photo picker opens only when all three are granted; denying any one of
                    // them shows the Snackbar instead.
                    if (isCameraPermission && isStorageReadPermisson && isStorageWritePermission) {
                        selectPhoto();
                        return;
                    } else {
                        Snackbar.make(this.view, "Permission Denied", Snackbar.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }


    /************************************
     * submit Validation
     ****************************************/
    private boolean checkValidation() {
        // Raw field text is used: only the empty string is rejected, so a value of a single space
        // passes.
        String noOfPin = _edtNoOfPin.getText().toString();
        String bankName = _edtBankName.getText().toString();
        String referenceNo = _edtReferenceNo.getText().toString();
        String amount = _edtAmount.getText().toString();

        // Checks run in screen order and stop at the first failure, which gets the error message
        // and the focus.
        if (_spinnerProduct.getSelectedItem() == null) {
            Constant.toast(getActivity(), "Please select the product");
            return false;
        }
        if (noOfPin.equals("")) {
            _edtNoOfPin.setError("Please enter the no of pin");
            _edtNoOfPin.requestFocus();
            return false;
        }
        if (bankName.equals("")) {
            _edtBankName.setError("Please enter the bank name");
            _edtBankName.requestFocus();
            return false;
        }

        if (referenceNo.equals("")) {
            _edtReferenceNo.setError("Please enter the reference no");
            _edtReferenceNo.requestFocus();
            return false;
        }

        if (amount.equals("")) {
            _edtAmount.setError("Please enter the amount");
            _edtAmount.requestFocus();
            return false;
        }

        // Checked after the text fields, so a missing image is reported only once every field is
        // filled.
        if (bitmapChooseFile == null) {
            Constant.toast(getActivity(), "please choose file");
            return false;
        }

        // Returns true only when every check above passes and Constant.isNetworkAvailable reports
        // a connection.
        if (Constant.isNetworkAvailable(getActivity())) {
            return true;
        }
        return false;
    }


    private void getProductNetCall() {
        if (Constant.isNetworkAvailable(getActivity())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface ri = retrofit.create(RequestInterface.class);
            // Sends the stored userid and uid; ProductModel as the response type selects
            // handleResponse(ProductModel), and the handlers run on the main thread through
            // observeOn.
            mCompositeDisposable.add(ri.productReport(QuickStartPreferences.getString(getActivity(), "userid"),
                    QuickStartPreferences.getString(getActivity(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(ProductModel model) {

        // Hiding the progress dialog after all task complete.
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // Cleared before the status check, so a false status leaves the list and the spinner empty.
        productArrayList.clear();
        if (model.isStatus()) {
            productArrayList.addAll(model.getData());
            setProduct();
        } else {
            setProduct();
            Constant.toast(getActivity(), model.getMessage());
        }
    }

    /**
     * Shared by both requests, so a failed product load and a failed submit show the same toast
     * and leave the form as it was.
     */
    private void handleError(Throwable error) {
        // Hiding the progress dialog after all task complete.
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getActivity(), "Server Error");
    }


    /**
     * Replaces the spinner's adapter on each call, building labels from getProductvalue; the
     * listener maps the selected position back to productArrayList to get productId.
     */
    public void setProduct() {
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < productArrayList.size(); i++) {
            categories.add(productArrayList.get(i).getProductvalue());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerProduct.setAdapter(dataAdapter);
        _spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses position as a list index, which holds because the labels were added in list
                // order.
                productId = productArrayList.get(position).getProductId().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /*--------------------Pin Request Net Call---------------------*/
    private void pinRequestNetCall() {
        // Validation includes the network check, so no dialog is shown when offline.
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder().baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create()).build();
            RequestInterface ri = retrofit.create(RequestInterface.class);

            // The form is turned into a JSON string and sent as the raw request body with content
            // type application/json, not as form fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), prepareSendToData());
            // Returns CheckStatusModel, so results go to the handleResponse(CheckStatusModel)
            // overload.
            mCompositeDisposable.add(ri.PinRequest(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    private void handleResponse(CheckStatusModel model) {

        // Hiding the progress dialog after all task complete.
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }

        // Only a successful status clears the form, so after a rejection the user can correct the
        // same values and submit again.
        if (model.isStatus()) {
            clearView();
            Constant.Alertdialog(getActivity(), model.getMessage(), true);
        } else {
            Constant.Alertdialog(getActivity(), model.getMessage(), false);
        }
    }

    public String prepareSendToData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trackid", QuickStartPreferences.getString(getActivity(), "userid"));
            jsonObject.put("UID", QuickStartPreferences.getString(getActivity(), "uid"));
            jsonObject.put("RefranceNo", _edtReferenceNo.getText().toString());
            jsonObject.put("noOfPins", _edtNoOfPin.getText().toString());
            // org.json's put removes the key when the value is null, so Productid is left out if
            // no product was ever selected.
            jsonObject.put("Productid", productId);
            jsonObject.put("Amount", _edtAmount.getText().toString());
            // The receipt is sent inline as Base64 JPEG text from getStringImage; checkValidation
            // has already required bitmapChooseFile to be set.
            jsonObject.put("Recipt", getStringImage(bitmapChooseFile));
            jsonObject.put("Bank", _edtBankName.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Spinner selection and productId are left as they were, so the next request uses the same
     * product.
     */
    public void clearView() {
        _edtNoOfPin.setText("");
        _edtReferenceNo.setText("");
        _edtBankName.setText("");
        _edtAmount.setText("");
        bitmapChooseFile = null;
        _ivChooseFile.setImageResource(R.drawable.no_image);
    }


    /*----------------------Take or choose a photo----------------------*/
    private void selectPhoto() {
        // Index 0 starts the camera; any other choice opens the gallery.
        final String[] items = new String[]{"Take photo", "Choose from Gallery"};
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    doTakePhoto();
                } else {
                    doTakeGallery();
                }
            }
        });
        final AlertDialog dialog = alert.create();
        dialog.show();
    }

    private void doTakeGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        // Request code 101 marks a gallery result in onActivityResult on every Android version.
        startActivityForResult(intent, 101);
    }

    private Uri _imageCaptureUri;

    private void doTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Always the same file name, so each new capture overwrites the previous one.
        File file = new File(BitmapUtils.getTempFolderPath() + "photo_temp.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _imageCaptureUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, _imageCaptureUri);
            startActivityForResult(intent, 102);
            return;
        }
        _imageCaptureUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, _imageCaptureUri);
        startActivityForResult(intent, 100);
    }

    /******************************************************************
     * DoTakePhoto Result
     ****************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On Android N and above the image is compressed and shown directly, with no crop step;
        // request code 100 is never issued here, so it falls to default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            switch (requestCode) {
                case 101:
                    // A cancelled pick leaves the previous image in place.
                    if (resultCode == Activity.RESULT_OK) {
                        // The gallery returns a content Uri, which FileUtil.from turns into a File
                        // before compression.
                        _imageCaptureUri = data.getData();
                        try {
                            File file = FileUtil.from(getActivity(), _imageCaptureUri);
                            if (file == null) {
                                Constant.toast(getActivity(), "Please choose an image!");
                                return;
                            }
                            try {
                                // Scales the image to fit within 640 by 480 and writes WEBP at
                                // quality 100 into the public Pictures directory; the returned
                                // file replaces the source reference.
                                file = new Compressor(getActivity()).setMaxWidth(640).setMaxHeight(480).setQuality(100).setCompressFormat(Bitmap.CompressFormat.WEBP).setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).compressToFile(file);
                                // Decoded twice, so the ImageView and bitmapChooseFile hold
                                // separate Bitmap instances of the same file.
                                _ivChooseFile.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                                bitmapChooseFile = BitmapFactory.decodeFile(file.getAbsolutePath());
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                case 102:
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            // The camera wrote to the Uri prepared in doTakePhoto, so the stored
                            // _imageCaptureUri is read instead of the intent data.
                            File file = FileUtil.from(getActivity(), _imageCaptureUri);
                            if (file == null) {
                                Constant.toast(getActivity(), "Please click an image!");
                                return;
                            }
                            try {
                                file = new Compressor(getActivity()).setMaxWidth(640).setMaxHeight(480).setQuality(100).setCompressFormat(Bitmap.CompressFormat.WEBP).setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).compressToFile(file);
                                _ivChooseFile.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                                bitmapChooseFile = BitmapFactory.decodeFile(file.getAbsolutePath());
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        }
        Bitmap bitmap;
        InputStream in;

        // Below Android N, codes 100 (camera) and 101 (gallery) leave the switch with break and go
        // on to the crop step; 102 is the crop result and returns.
        switch (requestCode) {
            case 100:
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    _imageCaptureUri = data.getData();
                }
                break;
            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Reads the file from BitmapUtils.getOutputMediaFile, the same call that
                        // gave the crop its output location, and uses the decoded bitmap without
                        // compressing it.
                        File file = BitmapUtils.getOutputMediaFile(getActivity());
                        in = getActivity().getContentResolver().openInputStream(Uri.fromFile(file));
                        bitmap = BitmapFactory.decodeStream(in, null, new BitmapFactory.Options());
                        in.close();
                        _photoPath = file.getAbsolutePath();
                        _ivChooseFile.setImageBitmap(bitmap);
                        bitmapChooseFile = bitmap;
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                return;
        }

        // Camera and gallery results are cropped before use
        try {
            // Taken from the source image before cropping; the 102 branch later replaces it with
            // the cropped file's path.
            _photoPath = BitmapUtils.getRealPathFromURI(getActivity(), _imageCaptureUri);
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(_imageCaptureUri, "image");
            cropIntent.putExtra("crop", true);
            cropIntent.putExtra("scale", true);
            // Asks for a 256 by 256 output at a 1:1 aspect; the crop activity writes its result to
            // the output media file and returns with request code 102.
            cropIntent.putExtra("outputX", 256);
            cropIntent.putExtra("outputY", 256);
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("noFaceDetection", true);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(BitmapUtils.getOutputMediaFile(getActivity())));
            startActivityForResult(cropIntent, 102);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Re-encodes the bitmap as JPEG quality 60, whatever format the file had. It then applies
     * Base64 with DEFAULT flags, which wrap lines every 76 characters. For example, a
     * 30,000-byte JPEG becomes 40,000 characters plus about 526 newlines.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public void onDestroyView() {
        // Cancels any product or submit request still running, so no handler touches the views
        // after they are gone.
        mCompositeDisposable.dispose();
        super.onDestroyView();
    }
}
