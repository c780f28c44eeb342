package com.zalsavia.Activity;

import android.os.Bundle;

import com.zalsavia.Interface.RequestInterface;
import com.zalsavia.Model.CheckStatusModel;

import io.reactivex.Observable;

/**
 * The change password form, sent to the transaction password call.
 */
public class ChangeTransactionalPasswordActivity extends ChangePasswordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Change Trans Password");
    }

    @Override
    protected Observable<CheckStatusModel> passwordRequest(RequestInterface requestInterface, String trackId,
                                                           String oldPassword, String newPassword) {
        return requestInterface.changeTransactionPasswordnew(trackId, oldPassword, newPassword);
    }
}
