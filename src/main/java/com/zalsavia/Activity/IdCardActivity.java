/*
 * Shows the signed-in member's ID card. onCreate binds the text and image views and immediately
 * requests the profile for the user id stored in preferences. The Retrofit call runs on the io
 * scheduler and delivers its result to handleResponse or handleError on the main thread. Either
 * handler dismisses the progress dialog and then fills the card or reports the failure. The
 * pending request is tracked in a CompositeDisposable that onDestroy disposes.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.ProfileDataModel;
import com.zalsavia.Model.ProfileModel;
import com.zalsavia.R;
import com.bumptech.glide.Glide;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdCardActivity extends AppCompatActivity {

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    private TextView tv_trackid;
    private TextView tv_UserName;
    private TextView tv_mobileno;
    private TextView tv_emailid;
    private TextView tv_date;
    private ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card);

        // The up arrow enabled here is routed to onBackPressed by onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Id Card");
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(IdCardActivity.this, R.drawable.custom_progress_layout);

        tv_trackid=(TextView)findViewById(R.id.tv_trackid);
        tv_UserName=(TextView)findViewById(R.id.tv_UserName);
        tv_mobileno=(TextView)findViewById(R.id.tv_mobileno);
        tv_emailid=(TextView)findViewById(R.id.tv_emailid);
        tv_date=(TextView)findViewById(R.id.tv_date);

        imageView = (ImageView)findViewById(R.id.image);

        // The profile is fetched once per creation, not on resume, so the card is not refreshed
        // when the user comes back to this screen.
        getUserDetailNetCall();

    }

    private void getUserDetailNetCall() {
        // When no network is reported, nothing happens: no dialog, no message, and the card keeps
        // the layout's default text.
        if (Constant.isNetworkAvailable(IdCardActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            RequestInterface requestInterface = retrofit.create(RequestInterface.class);
            mCompositeDisposable.add(requestInterface.Profile(QuickStartPreferences.getString(IdCardActivity.this, "userid"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Closes the dialog, then fills the card on success or shows the server message in a dialog on
     * failure.
     */
    private void handleResponse(ProfileModel profileModel) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (profileModel.isStatus()) {
            setUserDetails(profileModel.getData());
        } else {
            Constant.Alertdialog(IdCardActivity.this, profileModel.getMessage(), false);
        }
    }

    /**
     * Any failure in the request or in parsing the response ends up here, and the user only sees a
     * generic toast.
     */
    private void handleError(Throwable t) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(IdCardActivity.this, "Server Error");
    }


    public void setUserDetails(ProfileDataModel profileDataModel) {

        tv_trackid.setText(profileDataModel.getTrackid());
        tv_UserName.setText(profileDataModel.getName());
        tv_mobileno.setText(profileDataModel.getMobile());
        tv_emailid.setText(profileDataModel.getEmail());

        // The insert date is shown exactly as the server sends it, with no reformatting.
        tv_date.setText(profileDataModel.getInsertdate());

        String imgUrl = profileDataModel.getProfilePic();
        // Without a usable URL the image view is left unchanged; no fallback drawable is set here.
        if (imgUrl != null && !imgUrl.equals("") && !imgUrl.equals("null"))
            Glide.with(getApplicationContext()).load(imgUrl).into(imageView);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves the same as back and finishes this activity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
