/*
 * Lets a logged-in user request pins by picking a product, filling in payment details and
 * attaching a receipt photo, then posting it all as JSON. On start the product list is fetched and
 * bound to the spinner, whose selection sets productId. The receipt comes from the camera or
 * gallery after a permission check; onActivityResult turns it into bitmapChooseFile, which
 * submission Base64-encodes. Every network call runs on Schedulers.io, reports back on the main
 * thread and is held in mCompositeDisposable, which onDestroy disposes. The one progress dialog is
 * shown before each call and dismissed by whichever response or error handler runs.
 */
package com.zalsavia.Activity;

import android.Manifest;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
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

public class PinRequestActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds every in-flight request so that onDestroy can cancel them all at once and no callback
     * reaches views that are gone.
     */
    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;
    Button _btnSubmit, _btnChooseFile;
    Spinner _spinnerProduct;
    EditText _edtReferenceNo, _edtBankName, _edtAmount, _edtNoOfPin;
    ImageView _ivChooseFile;
    SwipeRefreshLayout sw_refresh;

    /**
     * Request code for the runtime permission prompt; onRequestPermissionsResult acts only on
     * results that carry it.
     */
    public static final int MY_PEQUEST_CODE = 123;
    /**
     * The order matters: onRequestPermissionsResult reads the grant results by index, as camera,
     * read and write.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Products from the last successful fetch, in server order; spinner position i maps to element
     * i.
     */
    ArrayList<ProductDataModel> productArrayList = new ArrayList<>();
    /**
     * Id of the product chosen in the spinner, sent as "Productid"; it is only set when the
     * spinner reports a selection.
     */
    String productId;
    String _photoPath;
    /**
     * Image location shared between doTakePhoto, which sets it before launching the camera, and
     * onActivityResult, which reads or replaces it.
     */
    private Uri _imageCaptureUri;
    /**
     * The receipt image to upload; null means none chosen yet. checkValidation rejects null and
     * clearView resets it.
     */
    Bitmap bitmapChooseFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_request);

        // Shows the up arrow; onOptionsItemSelected maps its android.R.id.home click to back
        // navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("PinRequest");
        initialization();

    }

    public void initialization() {

        mCompositeDisposable = new CompositeDisposable();
        // The single progress dialog shared by both requests; it is shown before each call and
        // dismissed by the matching handler.
        progressDialog = new CustomProgressDialog(PinRequestActivity.this, R.drawable.custom_progress_layout);

        _edtNoOfPin = (EditText) findViewById(R.id.edt_pinRequestFragment_noOfPin);
        _edtBankName = (EditText) findViewById(R.id.edt_pinRequestFragment_bankname);
        _edtReferenceNo = (EditText) findViewById(R.id.edt_pinRequestFragment_referenceNo);
        _edtAmount = (EditText) findViewById(R.id.edt_pinRequestFragment_amount);

        _btnSubmit = (Button) findViewById(R.id.btn_pinRequestFragment_submit);

        _spinnerProduct = (Spinner) findViewById(R.id.spinner_pinRequestFragment_product);

        _ivChooseFile = (ImageView) findViewById(R.id.iv_pinRequestFragment_chooseFile);
        _btnChooseFile = (Button) findViewById(R.id.btn_pinRequestFragment_chooseFile);

        sw_refresh = (SwipeRefreshLayout) findViewById(R.id.sw_refresh_pinRequestFragment);
        // A pull refetches the products and stops the swipe spinner at once, so the custom dialog
        // is the only loading indicator.
        sw_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getProductNetCall();
                sw_refresh.setRefreshing(false);
            }
        });

        _btnChooseFile.setOnClickListener(this);
        _btnSubmit.setOnClickListener(this);

        // Loads the products on first show so the spinner has entries before the user can submit.
        getProductNetCall();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_pinRequestFragment_chooseFile:
                // Opens the photo chooser right away only when all three permissions are already
                // held; otherwise the prompt's result decides in onRequestPermissionsResult.
                if (hasPermissions(getApplicationContext(), PERMISSIONS)) {
                    selectPhoto();
                } else {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, MY_PEQUEST_CODE);
                }
                break;

            case R.id.btn_pinRequestFragment_submit:
                pinRequestNetCall();
                break;
        }
    }

    /**
     * Returns true unless some permission is denied. Below Android M, or with a null context or
     * array, no check runs and the result is true, since permissions there are granted at install.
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
        // An empty grantResults, as when the prompt is dismissed, does nothing. Denying any one of
        // the three also does nothing, so the user must tap again to be asked again.
        if (requestCode == MY_PEQUEST_CODE && grantResults.length > 0) {
            boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean ReadPemission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean WritePemission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

            if (CameraPermission && ReadPemission && WritePemission) {
                selectPhoto();
            }

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: product, pin count, bank,
     * reference, amount, image, then network. A text field that fails gets an inline error and the
     * focus; a missing product or image gets a toast.
     */
    private boolean checkValidation() {
        String noOfPin = _edtNoOfPin.getText().toString();
        String bankName = _edtBankName.getText().toString();
        String referenceNo = _edtReferenceNo.getText().toString();
        String amount = _edtAmount.getText().toString();

        if (_spinnerProduct.getSelectedItem() == null) {
            Constant.toast(getApplicationContext(), "Please select the product");
            return false;
        } else if (noOfPin.equals("")) {
            _edtNoOfPin.setError("Please enter the no of pin");
            _edtNoOfPin.requestFocus();
            return false;
        } else if (bankName.equals("")) {
            _edtBankName.setError("Please enter the bank name");
            _edtBankName.requestFocus();
            return false;
        } else if (referenceNo.equals("")) {
            _edtReferenceNo.setError("Please enter the reference no");
            _edtReferenceNo.requestFocus();
            return false;
        } else if (amount.equals("")) {
            _edtAmount.setError("Please enter the amount");
            _edtAmount.requestFocus();
            return false;
        } else if (bitmapChooseFile == null) {
            Constant.toast(getApplicationContext(), "please choose file");
            return false;
        } else if (Constant.isNetworkAvailable(getApplicationContext())) {
            return true;
        }

        return false;
    }


    /**
     * With no network nothing happens, not even the progress dialog. The Retrofit instance is
     * rebuilt on each call, and the stored "userid" and "uid" preferences identify the user.
     */
    private void getProductNetCall() {
        if (Constant.isNetworkAvailable(getApplicationContext())) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.productReport(QuickStartPreferences.getString(getApplicationContext(), "userid"),
                    QuickStartPreferences.getString(getApplicationContext(), "uid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    /**
     * Picked over the CheckStatusModel overload by the method reference's type, so it only handles
     * the product list. The list is cleared before the status check, so a failed status leaves it
     * empty until the spinner is rebuilt.
     */
    private void handleResponse(ProductModel productModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        productArrayList.clear();
        if (productModel.isStatus()) {
            productArrayList.addAll(productModel.getData());
            setProduct();
        } else {
            Constant.toast(getApplicationContext(), productModel.getMessage());
        }
    }

    /**
     * Shared by both requests, so any network or parsing failure ends with the same generic toast
     * after the dialog closes.
     */
    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(getApplicationContext(), "Server Error");
    }

    /**
     * Rebuilds the spinner from productArrayList. The labels are added in list order, so a spinner
     * position indexes the same product in productArrayList.
     */
    public void setProduct() {
        List<String> productValue = new ArrayList<String>();

        for (int i = 0; i < productArrayList.size(); i++) {
            productValue.add(productArrayList.get(i).getProductvalue());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, productValue);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerProduct.setAdapter(dataAdapter);

        _spinnerProduct.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the position to read the id from the backing list; this relies on the label
                // list and productArrayList having the same order.
                productId = productArrayList.get(position).getProductId().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    private void pinRequestNetCall() {
        // Nothing is sent unless checkValidation passes, which also ensures bitmapChooseFile is
        // non-null before getStringImage uses it.
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // The body is sent as raw JSON text and not as form fields, so the server reads the
            // keys built in prepareSendToData.
            MediaType JSON = MediaType.parse("application/json");

            RequestBody _data = RequestBody.create(
                    JSON, prepareSendToData());

            mCompositeDisposable.add(requestInterface.PinRequest(_data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));

        }
    }

    /**
     * On success the form is cleared before the alert opens. On failure the inputs stay filled so
     * the user can correct and resubmit; the boolean passed to the alert differs between the two
     * cases.
     */
    private void handleResponse(CheckStatusModel checkStatusModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (checkStatusModel.isStatus()) {
            clearView();
            Constant.Alertdialog(PinRequestActivity.this, checkStatusModel.getMessage(), true);
        } else {
            Constant.Alertdialog(PinRequestActivity.this, checkStatusModel.getMessage(), false);
        }
    }


    /**
     * Builds the JSON body from stored preferences and the current form fields. If a put throws
     * JSONException, the trace is printed and whatever keys were added so far are still returned.
     */
    public String prepareSendToData() {
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("trackid", QuickStartPreferences.getString(getApplicationContext(), "userid"));
            paramObject.put("UID", QuickStartPreferences.getString(getApplicationContext(), "uid"));
            paramObject.put("RefranceNo", _edtReferenceNo.getText().toString());
            paramObject.put("noOfPins", _edtNoOfPin.getText().toString());
            paramObject.put("Productid", productId);
            paramObject.put("Amount", _edtAmount.getText().toString());
            // The receipt goes inline as a Base64 JPEG string and not as a multipart file.
            paramObject.put("Recipt", this.getStringImage(bitmapChooseFile));
            paramObject.put("Bank", _edtBankName.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramObject.toString();
    }

    /**
     * The product spinner is not reset, so productId keeps its value for the next request.
     */
    public void clearView() {
        _edtNoOfPin.setText("");
        _edtReferenceNo.setText("");
        _edtBankName.setText("");
        _edtAmount.setText("");
        bitmapChooseFile = null;
        _ivChooseFile.setImageResource(R.drawable.no_image);
    }


    private void selectPhoto() {
        final CharSequence[] items = {"Take photo", "Choose from Gallery"};

        AlertDialog.Builder builder = new AlertDialog.Builder(PinRequestActivity.this);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Index 0 is "Take photo"; any other index, which here can only be 1, opens the
                // gallery.
                if (item == 0) {
                    doTakePhoto();
                } else {
                    doTakeGallery();
                }

            }
        });
        builder.create().show();
    }

    private void doTakeGallery() {
        final Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        // Code 101 marks a gallery pick in onActivityResult.
        startActivityForResult(intent, 101);
    }

    private void doTakePhoto() {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its full-size photo to this fixed temp path, which is overwritten by
        // each capture.
        String profileImagePath = BitmapUtils.getTempFolderPath() + "photo_temp.jpg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _imageCaptureUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider",
                    new File(profileImagePath));

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, _imageCaptureUri);

            startActivityForResult(cameraIntent, 102);
        } else {
            _imageCaptureUri = Uri.fromFile(new File(profileImagePath));
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, _imageCaptureUri);
            startActivityForResult(cameraIntent, 100);
        }

    }

    /**
     * The two branches use the request codes differently. From N on, 101 (gallery) and 102
     * (camera) are compressed and shown at once. Below N, 100 (camera) and 101 (gallery) fall
     * through to a crop step, and the crop's result comes back as 102 and is decoded as the final
     * image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            switch (requestCode) {
                // From N on the camera reports 102, so 100 never arrives here.
                case 100:
                    break;
                case 101:
                    if (resultCode == RESULT_OK) {
                        // The gallery returns the picked image's Uri in the result intent; it
                        // replaces any earlier camera Uri.
                        _imageCaptureUri = data.getData();

                        try {
                            // A null file means the Uri could not be read; that case gets the
                            // toast below, not an exception.
                            File file = FileUtil.from(getApplicationContext(), _imageCaptureUri);
                            if (file != null) {
                                try {

                                    // Scales the image within 640x480, writes it as WEBP at
                                    // quality 100 into the public Pictures directory, and returns
                                    // the new file.
                                    File compressedFile1 = new Compressor(getApplicationContext())
                                            .setMaxWidth(640)
                                            .setMaxHeight(480)
                                            .setQuality(100)
                                            .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                            .compressToFile(file);

                                    _ivChooseFile.setImageBitmap(BitmapFactory.decodeFile(compressedFile1.getAbsolutePath()));
                                    // The file is decoded a second time for the upload bitmap,
                                    // separate from the one put into the ImageView.
                                    bitmapChooseFile = BitmapFactory.decodeFile(compressedFile1.getAbsolutePath());

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Constant.toast(getApplicationContext(), "Please choose an image!");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 102:
                    if (resultCode == RESULT_OK) {
                        try {
                            // No data intent is used here: the photo was written to the Uri that
                            // doTakePhoto stored in _imageCaptureUri.
                            File file = FileUtil.from(getApplicationContext(), _imageCaptureUri);

                            if (file != null) {
                                try {

                                    File compressedFile = new Compressor(getApplicationContext())
                                            .setMaxWidth(640)
                                            .setMaxHeight(480)
                                            .setQuality(100)
                                            .setCompressFormat(Bitmap.CompressFormat.WEBP)
                                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                            .compressToFile(file);

                                    _ivChooseFile.setImageBitmap(BitmapFactory.decodeFile(compressedFile.getAbsolutePath()));
                                    bitmapChooseFile = BitmapFactory.decodeFile(compressedFile.getAbsolutePath());

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Constant.toast(getApplicationContext(), "Please click an image!");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

            }
        } else {
            switch (requestCode) {
                case 100:
                    // The camera wrote to _imageCaptureUri set in doTakePhoto; breaking out of the
                    // switch leads to the crop step below.
                    break;
                case 101:
                    if (resultCode == RESULT_OK) {
                        // If the pick was cancelled the Uri is left alone, and the resultCode
                        // check below stops before cropping.
                        _imageCaptureUri = data.getData();
                    }
                    break;
                case 102:
                    // The crop result arrives under 102 because the crop intent below is started
                    // with that code.
                    if (resultCode == RESULT_OK) {

                        try {
                            // Reads from getOutputMediaFile, the same call whose Uri was given to
                            // the crop intent as its output.
                            File imageFile = BitmapUtils.getOutputMediaFile(getApplicationContext());
                            Uri mImageUri = Uri.fromFile(imageFile);
                            InputStream imageStream = getContentResolver().openInputStream(mImageUri);
                            Bitmap selectedImage = BitmapFactory.decodeStream(imageStream, null, new BitmapFactory.Options());
                            imageStream.close();
                            _photoPath = imageFile.getAbsolutePath();
                            // Back from crop: show the cropped image
                            _ivChooseFile.setImageBitmap(selectedImage);
                            bitmapChooseFile = selectedImage;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Returning here keeps the crop result from being cropped again by the code
                    // after the switch.
                    return;
                default:
                    return;
            }

            // Cancelled camera or gallery results stop here, so the crop never starts without an
            // image.
            if (resultCode != RESULT_OK) {
                return;
            }
            // Camera capture or gallery pick: crop the image before showing it
            try {
                _photoPath = BitmapUtils.getRealPathFromURI(getApplicationContext(), _imageCaptureUri);

                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(_imageCaptureUri, "image");
                cropIntent.putExtra("crop", true);
                cropIntent.putExtra("scale", true);
                // Asks for a square 256x256 output, with a 1:1 crop frame.
                cropIntent.putExtra("outputX", 256);
                cropIntent.putExtra("outputY", 256);
                cropIntent.putExtra("aspectX", 1);
                cropIntent.putExtra("aspectY", 1);
                cropIntent.putExtra("noFaceDetection", true);
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(BitmapUtils.getOutputMediaFile(getApplicationContext())));

                // Reuses code 102 so the pre-N branch above decodes the cropped output file.
                startActivityForResult(cropIntent, 102);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Gives a Base64 string of the bitmap as a JPEG at quality 60. With Base64.DEFAULT the output
     * has padding and a line break every 76 characters; the caller must pass a non-null bitmap.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending requests, so no handler runs after the activity's views are
        // torn down.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
