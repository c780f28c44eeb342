package com.zalsavia.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsavia.R;

/**
 * Shows the company account chosen on the previous screen and the amount to pay into it, then
 * goes on to confirm the payment.
 */
public class BankDetailActivity extends AppCompatActivity {

    TextView _tvAccountName, _tvAccountNo, _tvBankName, _tvBranchName, _tvIfscCode, _tvAccountType, _tvAmount;
    Button _btnContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Bank Details");
        initialization();
    }

    public void initialization() {
        final Intent extras = getIntent();
        _tvAccountName = (TextView) findViewById(R.id.tv_bankDetailActivity_accountName);
        _tvAccountNo = (TextView) findViewById(R.id.tv_bankDetailActivity_accountNo);
        _tvBankName = (TextView) findViewById(R.id.tv_bankDetailActivity_bankName);
        _tvBranchName = (TextView) findViewById(R.id.tv_bankDetailActivity_branchName);
        _tvIfscCode = (TextView) findViewById(R.id.tv_bankDetailActivity_ifscCode);
        _tvAccountType = (TextView) findViewById(R.id.tv_bankDetailActivity_accountType);
        _tvAmount = (TextView) findViewById(R.id.tv_bankDetailActivity_amount);
        _btnContinue = (Button) findViewById(R.id.btn_bankDetailActivity_continue);

        _tvAccountName.setText(extras.getStringExtra("accountName"));
        _tvAccountNo.setText(extras.getStringExtra("accountNo"));
        _tvBankName.setText(extras.getStringExtra("bankName"));
        _tvBranchName.setText(extras.getStringExtra("branchName"));
        _tvIfscCode.setText(extras.getStringExtra("ifscCode"));
        _tvAccountType.setText(extras.getStringExtra("accountType"));
        _tvAmount.setText(extras.getStringExtra("amount"));

        _btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(BankDetailActivity.this, ConfirmPaymentActivity.class);
                i.putExtra("amount", extras.getStringExtra("amount"));
                i.putExtra("paymentMode", extras.getStringExtra("paymentMode"));
                i.putExtra("bankId", extras.getIntExtra("bankId", 0));
                i.putExtra("date", extras.getStringExtra("date"));
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
