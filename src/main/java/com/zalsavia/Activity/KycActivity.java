/*
 * Takes a PAN number and four images (photo, ID proof, address proof and cheque) and uploads them
 * together as one JSON request. Each image button records its slot in checkImage and makes sure
 * camera and storage permissions are held. It then offers a choice of camera or gallery, and
 * onActivityResult decodes the returned image into that slot's bitmap and ImageView. On Android N
 * and later the picture is decoded straight from the camera or gallery URI. Below N, camera and
 * gallery results first go to a crop screen, and the crop's output file is decoded instead. Submit
 * runs checkValidation, encodes each bitmap as Base64 JPEG and posts the body through Retrofit,
 * clearing the form when the server reports success.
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
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalsavia.Compressor_Imge.BitmapUtils;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KycActivity extends AppCompatActivity implements View.OnClickListener {

    Button _btnSubmit;
    Button _btnPhoto,_btnIdProof,_btnAddressProof,_btnCheque;
    ImageView _ivPhoto,_ivIdProof,_ivAddressProof,_ivCheque;
    EditText _edtPanNumber;

    TextInputLayout _tilPanNumber;
    /**
     * Decoded images for the four slots. Null means the slot has no image yet, which
     * checkValidation rejects, and a successful upload resets all four to null.
     */
    Bitmap _bitmapPhoto,_bitmapIdProof,_bitmapAddressProof,_bitmapCheque;
    /**
     * Path of the last image file handled, set after each decode and before the crop screen is
     * launched.
     */
    String _photoPath;

    /**
     * URI of the current image: the camera output target set in doTakePhoto, or the gallery pick
     * from onActivityResult. It is read back when decoding and when starting the crop screen.
     */
    private Uri _imageCaptureUri;
    /**
     * Last clicked view, kept so the permission result has something to anchor its Snackbar on.
     */
    private View view;
    /**
     * Request code shared by every permission request; onRequestPermissionsResult only acts on
     * this code.
     */
    public static final int MY_PEQUEST_CODE = 123;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults by index, with 0 for camera, 1
     * for read storage and 2 for write storage.
     */
    String[] PERMISSIONS = {Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private CompositeDisposable mCompositeDisposable;
    CustomProgressDialog progressDialog;

    /**
     * Slot chosen by the last image button: 1 photo, 2 ID proof, 3 address proof, 4 cheque. It
     * stays 0 before any choice, and in that case a returned image fills no slot.
     */
    int checkImage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Kyc");

        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(this,R.drawable.custom_progress_layout);

        _btnPhoto = (Button)findViewById(R.id.btn_kycActivity_Photo);
        _btnIdProof = (Button)findViewById(R.id.btn_kycActivity_idProof);
        _btnAddressProof = (Button)findViewById(R.id.btn_kycActivity_addressProof);
        _btnCheque = (Button)findViewById(R.id.btn_kycActivity_cheque);
        _btnSubmit = (Button)findViewById(R.id.btn_kycActivity_submit);

        _ivPhoto = (ImageView)findViewById(R.id.iv_kycActivity_Photo);
        _ivIdProof = (ImageView)findViewById(R.id.iv_kycActivity_idProof);
        _ivAddressProof = (ImageView)findViewById(R.id.iv_kycActivity_addressProof);
        _ivCheque = (ImageView)findViewById(R.id.iv_kycActivity_cheque);
        _edtPanNumber = (EditText)findViewById(R.id.edt_kycActivity_PanNo);
        _tilPanNumber = (TextInputLayout)findViewById(R.id.til_kycActivity_PanNo);

        _btnPhoto.setOnClickListener(this);
        _btnIdProof.setOnClickListener(this);
        _btnAddressProof.setOnClickListener(this);
        _btnCheque.setOnClickListener(this);
        _btnSubmit.setOnClickListener(this);

        // Attached once here so that typing clears the PAN error set by checkValidation.
        removeError();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Stored before the switch so that a later permission denial has a view to show its
        // Snackbar on.
        view = v;
        switch (v.getId()){
            case R.id.btn_kycActivity_Photo:
                // checkImage is set before any permission request, because the image returned
                // after the permission dialog and picker is routed by this value.
                checkImage = 1;
                if (!hasPermissions(KycActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(KycActivity.this, PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;
            case R.id.btn_kycActivity_idProof:
                checkImage = 2;
                if (!hasPermissions(KycActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(KycActivity.this, PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;
            case R.id.btn_kycActivity_addressProof:
                checkImage = 3;
                if (!hasPermissions(KycActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(KycActivity.this, PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;
            case R.id.btn_kycActivity_cheque:
                checkImage = 4;
                if (!hasPermissions(KycActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(KycActivity.this, PERMISSIONS, MY_PEQUEST_CODE);
                } else {
                    selectPhoto();
                }
                break;
            case R.id.btn_kycActivity_submit:
                // Validation runs inside uploadKycNetCall, so nothing is sent while any field or
                // image is missing.
                uploadKycNetCall();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure. An empty PAN sets an inline error, each
     * missing bitmap shows a toast naming it, and no network returns false with no message from
     * this method. For example, with the PAN filled and the photo present but the ID proof null,
     * the ID proof toast appears and the address check is never reached.
     */
    private boolean checkValidation(){
        // Only an exactly empty string fails here; a PAN of only spaces passes, though the upload
        // trims it.
        if (_edtPanNumber.getText().toString().equals("")){
            _tilPanNumber.setError("Please enter the pan number");
            _tilPanNumber.requestFocus();
            return false;
        }else if (_bitmapPhoto == null){
            Constant.toast(this,"please choose the photo ");
            return false;
        }else if (_bitmapIdProof == null){
            Constant.toast(this,"please choose the id proof photo");
            return false;
        }else if (_bitmapAddressProof == null){
            Constant.toast(this,"please choose the address proof photo");
            return false;
        }else if (_bitmapCheque == null){
            Constant.toast(this,"please choose the cheque photo");
            return false;
        }else if (!Constant.isNetworkAvailable(this)){
            return false;
        }
        return true;
    }

    //Select the method for open the galaery and camera
    private void selectPhoto() {
        // The tapped item is matched by its label text, so the string in items and the one in the
        // equals check must stay identical. Any other item opens the gallery.
        final CharSequence[] items = {"Take photo", "Choose from Gallery"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take photo")) {
                    doTakePhoto();
                } else {

                    doTakeGallery();
                }
            }
        });
        alertDialog.create().show();
    }

    //open gallery
    private void doTakeGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
        // Request code 101 is handled as a gallery result on every Android version in
        // onActivityResult.
        startActivityForResult(intent, 101);
    }

    //open camera
    private void doTakePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every capture targets this same file path in the temp folder.
        String imageFilePath = BitmapUtils.getTempFolderPath() + "photo_temp.jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, the file is shared with the camera through a content URI
            _imageCaptureUri = FileProvider.getUriForFile(this, getPackageName()+".provider", new File(imageFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, _imageCaptureUri);
            // On N and later, code 102 means a camera result that is decoded directly, with no
            // crop step.
            startActivityForResult(intent, 102);
        } else {
            _imageCaptureUri = Uri.fromFile(new File(imageFilePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, _imageCaptureUri);
            // Below N the camera uses code 100, and its result is passed on to the crop step
            // instead of being decoded.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            switch (requestCode) {
                case 101: // Gallery
                    if (resultCode == RESULT_OK) {
                        // For a gallery pick, the chosen image's URI comes back in the result
                        // intent and replaces the stored URI before decoding.
                        _imageCaptureUri = data.getData();
                        try {
                            //1. Get the output media file.
                            File file = BitmapUtils.getOutputMediaFile(this);
                            //2. Open the input stream.
                            InputStream inputStream = getContentResolver().openInputStream(_imageCaptureUri);
                            //3. Decode the stream into the bitmap of the selected slot.
                            BitmapFactory.Options options = new BitmapFactory.Options();

                            // One decode per result, into the slot chosen by checkImage. With
                            // checkImage at 0, no branch runs and no bitmap or preview changes.
                            if (checkImage == 1){
                                _bitmapPhoto = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivPhoto.setImageBitmap(_bitmapPhoto);
                            }else if (checkImage == 2){
                                _bitmapIdProof = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivIdProof.setImageBitmap(_bitmapIdProof);
                            }else if (checkImage == 3){
                                _bitmapAddressProof = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivAddressProof.setImageBitmap(_bitmapAddressProof);
                            }else if (checkImage == 4){
                                _bitmapCheque = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivCheque.setImageBitmap(_bitmapCheque);
                            }

                            inputStream.close();
                            _photoPath = file.getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 102: // Camera
                    if (resultCode == RESULT_OK) {
                        // The camera wrote its picture to the file behind _imageCaptureUri, the
                        // content URI set in doTakePhoto, so the image is read back from there.
                        try {
                            //1. Get the output media file.
                            File file = BitmapUtils.getOutputMediaFile(this);
                            //2. Open the input stream.
                            InputStream inputStream = getContentResolver().openInputStream(_imageCaptureUri);
                            //3. Decode the stream into the bitmap of the selected slot.
                            BitmapFactory.Options options = new BitmapFactory.Options();

                            if (checkImage == 1){
                                _bitmapPhoto = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivPhoto.setImageBitmap(_bitmapPhoto);
                            }else if (checkImage == 2){
                                _bitmapIdProof = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivIdProof.setImageBitmap(_bitmapIdProof);
                            }else if (checkImage == 3){
                                _bitmapAddressProof = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivAddressProof.setImageBitmap(_bitmapAddressProof);
                            }else if (checkImage == 4){
                                _bitmapCheque = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivCheque.setImageBitmap(_bitmapCheque);
                            }

                            inputStream.close();
                            _photoPath = file.getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                // Camera result below N: nothing is read here. The capture URI from doTakePhoto is
                // still set, so the code after the switch crops it.
                case 100: // Camera
                    break;
                case 101: // Gallery
                    if (resultCode == RESULT_OK) {
                        // The gallery URI is stored and then handed to the crop step after the
                        // switch.
                        _imageCaptureUri = data.getData();
                    }
                    break;
                case 102: // Crop
                    if (resultCode == RESULT_OK) {
                        // The crop result is read from the file given by
                        // BitmapUtils.getOutputMediaFile, the same call used for the crop intent's
                        // output, and not from any URI in the result.
                        try {
                            //1. Get the output media file.
                            File file = BitmapUtils.getOutputMediaFile(this);
                            //2. Open the input stream.
                            InputStream inputStream = getContentResolver().openInputStream(Uri.fromFile(file));
                            //3. Decode the stream into the bitmap of the selected slot.
                            BitmapFactory.Options options = new BitmapFactory.Options();

                            if (checkImage == 1){
                                _bitmapPhoto = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivPhoto.setImageBitmap(_bitmapPhoto);
                            }else if (checkImage == 2){
                                _bitmapIdProof = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivIdProof.setImageBitmap(_bitmapIdProof);
                            }else if (checkImage == 3){
                                _bitmapAddressProof = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivAddressProof.setImageBitmap(_bitmapAddressProof);
                            }else if (checkImage == 4){
                                _bitmapCheque = BitmapFactory.decodeStream(inputStream, null, options);
                                _ivCheque.setImageBitmap(_bitmapCheque);
                            }

                            inputStream.close();
                            _photoPath = file.getAbsolutePath();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Return so that the crop result does not fall into the crop launch below and
                    // start another crop.
                    return;
                default:
                    return;
            }
            // Reached only from codes 100 and 101, so a cancelled camera or gallery stops here.
            if (resultCode != RESULT_OK) {
                return;
            }
            // Camera and gallery results are passed on to the crop screen
            try {
                _photoPath = BitmapUtils.getRealPathFromURI(this, _imageCaptureUri);
                // Asks for a 1:1 crop scaled to 256 by 256 pixels and written to the output media
                // file. The result returns with code 102 and is decoded by the crop case above.
                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(_imageCaptureUri, "image/*");// Set data and type.
                cropIntent.putExtra("crop", true);// To crop.
                cropIntent.putExtra("scale", true);
                cropIntent.putExtra("outputX", 256);// The output X.
                cropIntent.putExtra("outputY", 256);// The output Y.
                cropIntent.putExtra("aspectX", 1);// This is the aspect of X.
                cropIntent.putExtra("aspectY", 1);// This is the aspect of Y.
                cropIntent.putExtra("noFaceDetection", true);
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(BitmapUtils.getOutputMediaFile(this)));
                startActivityForResult(cropIntent, 102);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //Check the permission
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

    //check the camera and storage permissions
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PEQUEST_CODE && grantResults.length > 0) {
            boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean writStoragePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;
            if (CameraPermission && readStoragePermission && writStoragePermission) {
                selectPhoto();
            } else {
                Snackbar.make(view, "Permission Denied", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    //convert bitmap into string
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    //error hide
    public void removeError(){
        _edtPanNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (_edtPanNumber.getText().toString().length() > 0) {
                    _tilPanNumber.setError(null);
                    _tilPanNumber.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //upload KYC details Network Call
    private void uploadKycNetCall(){
        if (checkValidation()){

            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface request = retrofit.create(RequestInterface.class);

            JSONObject jsonObject = new JSONObject();
            try {
                // trackid is the user id stored in preferences under the key userid.
                jsonObject.put("trackid",QuickStartPreferences.getString(this,"userid"));
                jsonObject.put("pan",_edtPanNumber.getText().toString().trim());

                jsonObject.put("image",getStringImage(_bitmapPhoto));
                // Every image's file name field gets the same fixed value.
                jsonObject.put("filename","temp.jpg");

                jsonObject.put("chequeImg",getStringImage(_bitmapCheque));
                jsonObject.put("chequeImgName","temp.jpg");

                jsonObject.put("idImg",getStringImage(_bitmapIdProof));
                jsonObject.put("idImgName","temp.jpg");

                jsonObject.put("addressImg",getStringImage(_bitmapAddressProof));
                jsonObject.put("addressImgName","temp.jpg");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            Call<CheckStatusModel>call = request.updateKyc(requestBody);
            call.enqueue(new Callback<CheckStatusModel>() {
                @Override
                public void onResponse(Call<CheckStatusModel> call, Response<CheckStatusModel> response) {
                    if (progressDialog.isShowing() && progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A non-2xx response shows a generic server error. For a 2xx response, the
                    // body's status chooses between a toast with a form reset and an alert showing
                    // the server message.
                    if (response.isSuccessful()){
                        CheckStatusModel checkStatusModel =  response.body();
                        if (checkStatusModel.isStatus()){
                            Constant.toast(KycActivity.this,checkStatusModel.getMessage());
                            // Success clears the PAN and all four bitmaps and restores the camera
                            // icon, so the next submit fails validation until new images are
                            // chosen.
                            _edtPanNumber.setText("");
                            _bitmapPhoto = null;_bitmapIdProof = null;_bitmapAddressProof = null;_bitmapCheque =null;
                            _ivPhoto.setImageResource(R.drawable.ic_menu_camera);
                            _ivIdProof.setImageResource(R.drawable.ic_menu_camera);
                            _ivAddressProof.setImageResource(R.drawable.ic_menu_camera);
                            _ivCheque.setImageResource(R.drawable.ic_menu_camera);
                        }else {
                            Constant.Alertdialog(KycActivity.this,checkStatusModel.getMessage(),false);
                        }
                    }else {
                        Constant.toast(KycActivity.this,"Server Error");
                    }
                }

                @Override
                public void onFailure(Call<CheckStatusModel> call, Throwable t) {
                    // A transport failure dismisses the dialog and keeps the form as it was, so
                    // the user can submit again.
                    if (progressDialog.isShowing() && progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Constant.toast(KycActivity.this,"Network Connection Problem");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
