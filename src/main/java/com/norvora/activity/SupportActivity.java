/*
 * Collects a support query and posts it as multipart, with the stored access key in the
 * "Access-Control-Allow-Headers" header. The attach button opens the system content picker.
 * onActivityResult keeps the chosen Uri in attachment and shows its label, and sendQuery reads
 * that field when it builds the file parts. Submit checks connectivity, then the trimmed subject,
 * then the trimmed message, and reports only the first failure. After an accepted reply the
 * fields, the attachment and its label are reset, so the next query starts without the old file.
 */
package com.norvora.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.SupportQueryModel;
import com.norvora.utils.FilePickUtils;
import com.norvora.utils.MyUtils;
import com.norvora.utils.Rt;
import com.norvora.utils.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support query form: subject and message, with an optional attached file, sent as multipart
 * parts "subject", "message" and "attachment". The server's message is shown; an accepted query
 * clears the form.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private static final int PICK_ATTACHMENT = 1;

    User user;
    ProgressDialog progressDialog;
    EditText edtSubject, edtMessage;
    TextView txtAttachment;

    /**
     * The picked file, sent with the next query; null when nothing is attached.
     */
    Uri attachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        initView();
    }

    void initView() {
        user = new User(this);
        progressDialog = new ProgressDialog(this);

        edtSubject = findViewById(R.id.edtSubject);
        edtMessage = findViewById(R.id.edtMessage);
        txtAttachment = findViewById(R.id.txtAttachment);

        findViewById(R.id.back_press).setOnClickListener(view -> finish());

        findViewById(R.id.btnAttach).setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, PICK_ATTACHMENT);
        });

        findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            if (!MyUtils.isConnected(SupportActivity.this)) {
                Toast.makeText(SupportActivity.this, "Internet Not working", Toast.LENGTH_SHORT).show();
            } else if (edtSubject.getText().toString().trim().isEmpty()) {
                Toast.makeText(SupportActivity.this, "Please Enter Subject", Toast.LENGTH_SHORT).show();
            } else if (edtMessage.getText().toString().trim().isEmpty()) {
                Toast.makeText(SupportActivity.this, "Please Enter Message", Toast.LENGTH_SHORT).show();
            } else {
                sendQuery(edtSubject.getText().toString().trim(), edtMessage.getText().toString().trim());
            }
        });
    }

    void sendQuery(String subject, String message) {
        // Stays empty when nothing is attached, and the request then goes out with no file part.
        List<MultipartBody.Part> fileToUpload = new ArrayList<>();
        if (attachment != null) {
            fileToUpload.add(Rt.prepareFilePart(this, "attachment", attachment));
        }

        HashMap<String, String> header = new HashMap<>();
        // The access key stored at login travels in this header, not in the form.
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("subject", FilePickUtils.toRequestBody(subject));
        map.put("message", FilePickUtils.toRequestBody(message));

        MyUtils.showDialog(progressDialog);
        Api.getService().supportrequest(header, map, fileToUpload).enqueue(new Callback<SupportQueryModel>() {
            @Override
            public void onResponse(Call<SupportQueryModel> call, Response<SupportQueryModel> response) {
                MyUtils.exitDialog(progressDialog);
                if (response.isSuccessful() && response.body() != null) {
                    // The server's message is shown whether the query was accepted or refused; a
                    // refused one keeps the form as it is.
                    Toast.makeText(SupportActivity.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (response.body().getStatus().equals("true")) {
                        edtSubject.setText("");
                        edtMessage.setText("");
                        // Clearing the Uri matters, because sendQuery would otherwise attach the
                        // same file to the next query.
                        attachment = null;
                        txtAttachment.setText(R.string.screens_no_attachment);
                    }
                } else {
                    Toast.makeText(SupportActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SupportQueryModel> call, Throwable t) {
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(SupportActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the earlier attachment, if any.
        if (requestCode == PICK_ATTACHMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            attachment = data.getData();
            // The label is the Uri's last path segment, not a display name looked up through a
            // content resolver.
            txtAttachment.setText(attachment.getLastPathSegment());
        }
    }
}
