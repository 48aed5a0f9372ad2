/*
 * Signs a user in and stores the session. The login button checks connectivity and then the two
 * fields, and only then posts them to the login endpoint under a progress dialog. Both Retrofit
 * callbacks close the dialog first. A reply whose status is the string "true" has its data written
 * into User, the new activity is started, and this one finishes. Any other reply, or a transport
 * failure, leaves the form filled in for another try.
 */
package com.norvora.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvora.HomeActivity;
import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.Login;
import com.norvora.models.UserProfile;
import com.norvora.otherutils.TransitionActivity;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login form. The user name and password go to loginUser as the form fields "username" and
 * "password". An accepted login stores the session and the profile in User and opens the
 * dashboard; a refused one shows the server's message and keeps the form.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Created in initView; setDataSharedPreference writes every stored value through it.
     */
    User user;
    /**
     * Shown by login and hidden first thing in both callbacks, so it never outlives a reply.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    void initView() {
        user = new User(this);
        progressDialog = new ProgressDialog(this);

        EditText edtUsername = findViewById(R.id.edtUsername);
        EditText edtPassword = findViewById(R.id.edtPassword);

        findViewById(R.id.back_press).setOnClickListener(view -> finish());

        findViewById(R.id.btnLogin).setOnClickListener(view -> {
            // The checks run in order and only the first failing one is reported.
            if (!MyUtils.isConnected(LoginActivity.this)) {
                Toast.makeText(LoginActivity.this, "Internet Not working", Toast.LENGTH_SHORT).show();
            } else if (edtUsername.getText().toString().trim().isEmpty()) {
                Toast.makeText(LoginActivity.this, "Please Enter User Name", Toast.LENGTH_SHORT).show();
            } else if (edtPassword.getText().toString().isEmpty()) {
                Toast.makeText(LoginActivity.this, "Please Enter Password", Toast.LENGTH_SHORT).show();
            } else {
                // The user name is trimmed for the check and for sending, but the password goes
                // exactly as typed. So " ab " keeps its spaces, while a password of only spaces
                // passes the empty check.
                login(edtUsername.getText().toString().trim(), edtPassword.getText().toString());
            }
        });
    }

    void login(String username, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);

        MyUtils.showDialog(progressDialog);
        Api.getService().login(params).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                MyUtils.exitDialog(progressDialog);
                if (response.isSuccessful() && response.body() != null) {
                    // The status is compared as text: anything but exactly "true", such as
                    // "false", takes the message branch.
                    if (response.body().getStatus().equals("true")) {
                        // The values are stored before the next activity is started, so they are
                        // in place when it opens.
                        setDataSharedPreference(response.body().getData());
                        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                        TransitionActivity.inAndOut(LoginActivity.this);
                        // Finishing removes the form from the back stack, so back from the
                        // dashboard does not return to it.
                        finish();
                    } else {
                        // The "" + prefix turns a null message into the text "null" instead of
                        // throwing.
                        Toast.makeText(LoginActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached on an HTTP error status or an empty body.
                    Toast.makeText(LoginActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(LoginActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the session (access key) and the same profile values that Drawer stores after a
     * profile refresh.
     */
    void setDataSharedPreference(UserProfile.UserData data) {
        // The logged-in flag is set first, then each profile value goes to its own setter.
        user.setLoggedIn(true);
        user.setUserAccessKey(data.getAccessKey());
        user.setUserKey(data.getUserKey());
        user.setOTP(data.getOtpNum());
        user.setName(data.getName());
        user.setUserName(data.getUsername());
        user.setUserEmail(data.getEmail());
        user.setUserMob(data.getMobile());
        user.setUserAddress(data.getAddress());
        user.setState(data.getState());
        user.setCity(data.getCity());
        user.setPin(data.getPinCode());
        user.setUSERProfile(data.getProfile());
        user.setWalletBalance(data.getWalletBalance());
        user.setMainBalance(data.getMainWallet());
        user.setUserId(data.getId());
    }
}
