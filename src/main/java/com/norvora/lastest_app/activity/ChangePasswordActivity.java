/*
 * Lets a signed-in user change their password. A submit tap checks connectivity and then the three
 * fields in turn, stopping at the first problem with a toast. Once all pass, it posts the old and
 * new passwords, a stored OTP and the access key through the Api service. A progress dialog covers
 * the asynchronous request. A status of "true" closes the screen, while any other status leaves it
 * open and shows the server's first message.
 */
package com.norvora.lastest_app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.ChangePasswordModel;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity {
    /**
     * Supplies the stored OTP and access key sent with the request; it is created in initView, so
     * it is null until onCreate has run.
     */
    User user;
    /**
     * Shared between the submit handler, which shows it before enqueueing, and both callbacks,
     * which dismiss it.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Listeners are attached only after setContentView, because every findViewById in initView
        // needs the inflated layout.
        initView();

    }

    void initView(){
        user=new User(this);
        progressDialog=new ProgressDialog(this);

        EditText old_pass=findViewById(R.id.edtCurrentPassword);
        EditText new_pass=findViewById(R.id.edtPassword);
        EditText confir_pass=findViewById(R.id.edtConfirmPassword);

        findViewById(R.id.back_press).setOnClickListener(view -> finish());

        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in this order and only the first failing one shows a toast; no
                // request is made until all of them pass.
                if (!MyUtils.isConnected(ChangePasswordActivity.this)){
                    Toast.makeText(ChangePasswordActivity.this, "Internet Not working", Toast.LENGTH_SHORT).show();
                }
                else if (old_pass.getText().toString().isEmpty()){
                    Toast.makeText(ChangePasswordActivity.this, "Please Enter Old Password", Toast.LENGTH_SHORT).show();
                }
                else if (new_pass.getText().toString().isEmpty()){
                    Toast.makeText(ChangePasswordActivity.this, "Please Enter  Password", Toast.LENGTH_SHORT).show();
                }
                else if (confir_pass.getText().toString().isEmpty()){
                    Toast.makeText(ChangePasswordActivity.this, "Please Enter Confirm Password", Toast.LENGTH_SHORT).show();
                }
                else{
                    // Emptiness is tested on the raw text but the values sent are trimmed, so "abc
                    // " and "abc" count as matching new and confirm passwords.
                    String pass_old=old_pass.getText().toString().trim();
                    String pass_new=new_pass.getText().toString().trim();
                    if (!pass_new.equals(confir_pass.getText().toString().trim())){
                        Toast.makeText(ChangePasswordActivity.this, "Please Enter same Password and ConfirmPassword", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        HashMap<String,String> params =new HashMap<>();
                        params.put("old_pass",pass_old);
                        params.put("new_pass",pass_new);
                        params.put("otp",user.getOTP());
                        // the user's access key travels in this header
                        HashMap<String,String>header=new HashMap<>();
                        header.put("Access-Control-Allow-Headers",user.getUserAccessKey());
                        // Shown before enqueue so it covers the whole network round trip; each
                        // callback path below dismisses it.
                        MyUtils.showDialog(progressDialog);
                        Api.getService().processToChangepassword(header,params).enqueue(new Callback<ChangePasswordModel>() {
                            @Override
                            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                                // An unsuccessful code or an empty body shows no message; the
                                // dialog is still dismissed below.
                                if(response.isSuccessful()&& response.body()!=null){
                                    // Status is compared as the string "true"; both branches toast
                                    // the first entry of the message list, and only success closes
                                    // the screen.
                                    if (response.body().getStatus().equals("true")){
                                        finish();
                                        Toast.makeText(ChangePasswordActivity.this, ""+response.body().getMsg().get(0), Toast.LENGTH_SHORT).show();
                                    }
                                    else{
                                        Toast.makeText(ChangePasswordActivity.this, ""+response.body().getMsg().get(0), Toast.LENGTH_SHORT).show();

                                    }
                                }
                                MyUtils.exitDialog(progressDialog);

                            }

                            @Override
                            public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                                // A transport failure leaves the screen and its fields in place so
                                // the user can submit again.
                                MyUtils.exitDialog(progressDialog);
                                Toast.makeText(ChangePasswordActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                }
            }
        });
    }
}
