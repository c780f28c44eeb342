/*
 * Shows the message thread of one support ticket and lets the user post a new message to it. The
 * ticket number and title arrive as intent extras. The thread is fetched on creation and again
 * after every successful post, with each request built through Retrofit and RxJava and tracked in
 * one CompositeDisposable that is disposed with the activity. The overloaded handleResponse
 * methods and handleError run on the main thread, close the progress dialog, and empty or refill
 * the list that backs the adapter.
 */
package com.zalsavia.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalsavia.Adapter.TicketChatAdapter;
import com.zalsavia.Constant.Constant;
import com.zalsavia.Constant.QuickStartPreferences;
import com.zalsavia.CustomProgressDialog;
import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Network.API;
import com.zalsavia.Model.CheckStatusModel;
import com.zalsavia.Model.TicketChatDataModel;
import com.zalsavia.Model.TicketChatModel;
import com.zalsavia.R;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TicketChatActivity extends AppCompatActivity {

    TicketChatAdapter ticketChatAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * tokenNo holds the "ticketNo" extra and title holds the "title" extra; tokenNo goes with both
     * requests and title only with a post, and either is null if the starting intent lacked it.
     */
    String tokenNo, title;

    RelativeLayout activity_main;
    ImageView emojiButton;
    EditText _edtWriteMessage;
    ImageView _btnSendMessage;
    RecyclerView _recyclerView;

    CustomProgressDialog progressDialog;
    private CompositeDisposable mCompositeDisposable;

    /**
     * The adapter shares this list by reference: the handlers change it in place and then call
     * notifyDataSetChanged, so it must never be swapped for a new list.
     */
    ArrayList<TicketChatDataModel> ticketChatArrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_chat);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Chatting");

        tokenNo = getIntent().getStringExtra("ticketNo");
        title = getIntent().getStringExtra("title");
        mCompositeDisposable = new CompositeDisposable();
        progressDialog = new CustomProgressDialog(TicketChatActivity.this, R.drawable.custom_progress_layout);

        _edtWriteMessage    = (EditText) findViewById(R.id.edt_chatText);
        _btnSendMessage     = (ImageView) findViewById(R.id.submit_button);

        // The adapter gets the same list instance that the handlers later clear and refill.
        ticketChatAdapter = new TicketChatAdapter(TicketChatActivity.this, ticketChatArrayList);
        _recyclerView = (RecyclerView) findViewById(R.id.recyclerView_mainActivity);
        mLayoutManager = new LinearLayoutManager(TicketChatActivity.this);
        _recyclerView.setLayoutManager(mLayoutManager);
        _recyclerView.setAdapter(ticketChatAdapter);
        _recyclerView.setItemAnimator(new DefaultItemAnimator());

        activity_main = (RelativeLayout) findViewById(R.id.activity_main);


        _btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTicketChatNetCall();
            }
        });
        // Loads the thread for the first time; with no network it does nothing, and the list stays
        // empty.
        ticketChatReporNetCall();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow enabled in onCreate acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkValidation() {
        // Text is checked before network, so an empty message always gets the toast; a missing
        // network returns false without any message from this method.
        if (_edtWriteMessage.getText().toString().equals("")) {
            Constant.toast(TicketChatActivity.this, "Please enter the message");
            return false;
        }
        if (!Constant.isNetworkAvailable(TicketChatActivity.this)) {
            return false;
        }
        return true;
    }

    private void ticketChatReporNetCall() {
        if (Constant.isNetworkAvailable(TicketChatActivity.this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            // A new Retrofit instance is built on each call, and the RxJava2 adapter with the Gson
            // converter lets ticketChatDetails return an observable stream.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // subscribeOn puts the request on the io scheduler wherever it sits in the chain,
            // while observeOn delivers the result on the main thread so the handlers can touch
            // views; the method reference resolves to the handleResponse overload that takes
            // TicketChatModel.
            mCompositeDisposable.add(requestInterface.ticketChatDetails(QuickStartPreferences.getString(TicketChatActivity.this, "userid"), tokenNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Replaces the displayed thread with the data the server returned.
     */
    private void handleResponse(TicketChatModel jsonResponse) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        // The list is cleared even when status is false, so a failed reload leaves the list empty.
        ticketChatArrayList.clear();
        ticketChatAdapter.notifyDataSetChanged();
        if(jsonResponse.isStatus()){
            ticketChatArrayList.addAll(jsonResponse.getData());
            ticketChatAdapter.notifyDataSetChanged();
            // The scroll is posted so it runs after the RecyclerView lays out the new items; with
            // two messages it scrolls to position 1, and a single message is not scrolled.
            if (ticketChatAdapter.getItemCount() > 1) {
                _recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        _recyclerView.smoothScrollToPosition(ticketChatAdapter.getItemCount() - 1);
                    }
                });
            }
        }else {
            Constant.toast(TicketChatActivity.this, jsonResponse.getMessage());
        }
    }

    private void handleError(Throwable error) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        Constant.toast(TicketChatActivity.this, "Server Error");
    }

    /**
     * Posts the typed message; validation stops empty text and offline states before the dialog is
     * shown.
     */
    private void addTicketChatNetCall() {
        if (checkValidation()) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API.BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            RequestInterface requestInterface = retrofit.create(RequestInterface.class);

            // Here this::handleResponse binds to the CheckStatusModel overload, matching the type
            // that addTicketChat emits.
            mCompositeDisposable.add(requestInterface.addTicketChat(QuickStartPreferences.getString(TicketChatActivity.this, "userid"),
                    title, _edtWriteMessage.getText().toString(), tokenNo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    /**
     * Handles the post result: the visible list is emptied at once, and on success the input is
     * cleared and the thread is fetched again, so the new message appears only when that second
     * request returns.
     */
    private void handleResponse(CheckStatusModel jsonResponse) {
        if (progressDialog.isShowing() && progressDialog != null) {
            progressDialog.dismiss();
        }
        ticketChatArrayList.clear();
        ticketChatAdapter.notifyDataSetChanged();
        if(jsonResponse.isStatus()){
            _edtWriteMessage.setText("");
            ticketChatReporNetCall();
        }else {
            Constant.toast(TicketChatActivity.this, jsonResponse.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels pending requests, so no handler runs against the views of a destroyed
        // activity.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
