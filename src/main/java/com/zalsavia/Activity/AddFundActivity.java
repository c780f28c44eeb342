package com.zalsavia.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalsavia.Constant.Constant;
import com.zalsavia.R;

import java.util.Calendar;

/**
 * First step of adding funds: the payment mode, the amount and the payment date. The next
 * screen picks the account the money was paid to.
 */
public class AddFundActivity extends AppCompatActivity {

    Spinner _spinnerPaymentMode;
    EditText _edtAmount, _edtDate;
    Button _btnContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Fund");
        initialization();
    }

    public void initialization() {
        _spinnerPaymentMode = (Spinner) findViewById(R.id.spinner_addFundActivity_paymentMode);
        _edtAmount = (EditText) findViewById(R.id.edt_addFundActivity_amount);
        _edtDate = (EditText) findViewById(R.id.edt_addFundActivity_date);
        _btnContinue = (Button) findViewById(R.id.btn_addFundActivity_continue);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item,
                new String[]{"Bank", "Paytm", "PhonePe"});
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _spinnerPaymentMode.setAdapter(dataAdapter);

        _edtDate.setFocusable(false);
        _edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker();
            }
        });
        _btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    Intent intent = new Intent(AddFundActivity.this, SelectBankActivity.class);
                    intent.putExtra("paymentMode", _spinnerPaymentMode.getSelectedItem().toString());
                    intent.putExtra("amount", _edtAmount.getText().toString());
                    intent.putExtra("date", _edtDate.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }

    private boolean checkValidation() {
        if (_edtAmount.getText().toString().equals("")) {
            Constant.toast(this, "Please fill the payment amount");
            return false;
        } else if (_edtDate.getText().toString().equals("")) {
            Constant.toast(this, "Please select the payment date");
            return false;
        }
        return true;
    }

    public void datePicker() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                _edtDate.setText(year + "-" + (month + 1) + "-" + day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
