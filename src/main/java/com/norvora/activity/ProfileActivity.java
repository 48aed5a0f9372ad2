/*
 * Edits the signed-in user's profile. The form is prefilled from the User store, and Browse opens
 * the system image picker once storage permission is in place. Submit checks seven fields in a
 * fixed order and then calls updateProfile. That call sends a multipart request with the new
 * values, the stored old email and mobile, and the picked image if there is one. onActivityResult
 * stores the chosen uri in USER_IMAGE for updateProfile to read. A "true" reply writes the values
 * back to User and closes the screen.
 */
package com.norvora.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.UpdateProfileModel;
import com.norvora.otherutils.TransitionActivity;
import com.norvora.utils.Convert;
import com.norvora.utils.FilePickUtils;
import com.norvora.utils.MyUtils;
import com.norvora.utils.Rt;
import com.norvora.utils.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends AppCompatActivity {

    /**
     * Shown only while the update request is in flight; onCreate leaves it cancelable.
     */
    ProgressDialog progressDialog;

    User user;

    /**
     * Set only when a stored profile path exists; it is the address Picasso loads into img.
     */
    String url;

    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The keyboard stays hidden when the screen opens, and the window pans rather than resizes
        // when the keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        progressDialog = new ProgressDialog(this);

        // user has to exist before initView, which reads every stored field from it.
        user = new User(this);
        initView();
    }


    private void initView() {
        EditText txtuser, txtFname, txtEmail, edtaddress, txtState, txtPincode, txtMobile, txtCity;

        txtuser = findViewById(R.id.edtUsername);
        txtFname = findViewById(R.id.edtFistname);
        txtEmail = findViewById(R.id.edtEmail);
        edtaddress = findViewById(R.id.edtAddress);
        txtState = findViewById(R.id.edtState);
        txtPincode = findViewById(R.id.edtPincode);
        txtMobile = findViewById(R.id.edtMob1);
        txtCity = findViewById(R.id.edtCity);
        Button btnbrowse = findViewById(R.id.txtBrowseProfile);
        img = findViewById(R.id.imgProfile);
        // Each field is filled only when its stored value is non-empty; an empty one leaves the
        // layout's own text or hint in place.
        if (!user.getName().isEmpty()) {
            txtFname.setText(user.getName());
        }

        if (!user.getUserEmail().isEmpty()) {
            txtEmail.setText(user.getUserEmail());
        }

        if (!user.getUserAddress().isEmpty()) {
            edtaddress.setText(user.getUserAddress());
        }

        if (!user.getState().isEmpty()) {
            txtState.setText(user.getState());
        }

        if (!user.getPin().isEmpty()) {
            txtPincode.setText(user.getPin());
        }

        if (!user.getCity().isEmpty()) {
            txtCity.setText(user.getCity());
        }

        if (!user.getUserMob().isEmpty()) {
            txtMobile.setText(user.getUserMob());
        }

        // The username is set unconditionally, but it is never read back or sent in the update.
        txtuser.setText(user.getUserName());

        if (!user.getUSERProfile().isEmpty()) {

            // The stored profile path is appended to a fixed host prefix, and Picasso loads the
            // result into img asynchronously.
            url = "http://app-host.example/" + user.getUSERProfile();

            Picasso.get().load(url).into(img);
        }

        findViewById(R.id.back_press).setOnClickListener(view -> finish());

        // PIC_IMAGE is the request code that onActivityResult matches to accept the picked image.
        btnbrowse.setOnClickListener(view -> pickImage(PIC_IMAGE));

        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // The checks run in this order and stop at the first field that trims to empty.
            // Example: a name of "  " shows "Please Enter Name" and nothing is sent.
            if (txtFname.getText().toString().trim().isEmpty()) {
                Toast.makeText(ProfileActivity.this, "Please Enter Name", Toast.LENGTH_SHORT).show();
            } else if (txtEmail.getText().toString().trim().isEmpty()) {
                Toast.makeText(ProfileActivity.this, "Please Enter Email", Toast.LENGTH_SHORT).show();
            } else if (txtMobile.getText().toString().trim().isEmpty()) {
                Toast.makeText(ProfileActivity.this, "Please Enter Mobile", Toast.LENGTH_SHORT).show();
            } else if (edtaddress.getText().toString().trim().isEmpty()) {
                Toast.makeText(ProfileActivity.this, "Please Enter Address", Toast.LENGTH_SHORT).show();
            } else if (txtState.getText().toString().trim().isEmpty()) {
                Toast.makeText(ProfileActivity.this, "Please Enter State", Toast.LENGTH_SHORT).show();
            } else if (txtPincode.getText().toString().trim().isEmpty()) {
                Toast.makeText(ProfileActivity.this, "Please Enter Pincode", Toast.LENGTH_SHORT).show();
            } else if (txtCity.getText().toString().trim().isEmpty()) {
                Toast.makeText(ProfileActivity.this, "Please Enter City", Toast.LENGTH_SHORT).show();
            } else {

                String FirstName = txtFname.getText().toString().trim();
                String Email = txtEmail.getText().toString().trim();
                String MobNo = txtMobile.getText().toString().trim();
                String Address = edtaddress.getText().toString().trim();
                String State = txtState.getText().toString().trim();
                String Pincode = txtPincode.getText().toString().trim();
                String City = txtCity.getText().toString().trim();


                // The arguments go pincode, state, address, matching updateProfile's parameter
                // order rather than the order of the checks above.
                updateProfile(FirstName, Email, MobNo, Pincode, State, Address, City);
            }
        });
    }

    /**
     * Shared by pickImage's startActivityForResult and the check in onActivityResult.
     */
    private static final int PIC_IMAGE = 1;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // TransitionActivity.inAndOut is called after the default back handling.
        TransitionActivity.inAndOut(this);

    }

    void updateProfile(String fname, String mail, String mob, String pincode, String state, String address, String city) {
        // When offline, a toast is shown and returns before any dialog or request is built.
        if (!MyUtils.isConnected(this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        // When no image has been picked, this list stays empty and the request carries only the
        // text parts.
        List<MultipartBody.Part> fileToUpload = new ArrayList<>();
        if (USER_IMAGE != null) {
            // The image goes out as the multipart part named "profile", built by
            // Rt.prepareFilePart from the picked uri.
            fileToUpload.add(Rt.prepareFilePart(this, "profile", USER_IMAGE));
        }

        HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("name", FilePickUtils.toRequestBody(fname));
        map.put("email", FilePickUtils.toRequestBody(mail));
        // old_email and old_mob come from the User store, which still holds the pre-edit values;
        // they are overwritten only after a "true" reply.
        map.put("old_email", FilePickUtils.toRequestBody(user.getUserEmail()));
        map.put("mobile", FilePickUtils.toRequestBody(mob));
        map.put("old_mob", FilePickUtils.toRequestBody(user.getUserMob()));
        map.put("pincode", FilePickUtils.toRequestBody(pincode));
        map.put("state", FilePickUtils.toRequestBody(state));
        map.put("address", FilePickUtils.toRequestBody(address));
        map.put("city", FilePickUtils.toRequestBody(city));

        MyUtils.showDialog(progressDialog);

        Api.getService().updateProfile(header, map, fileToUpload).enqueue(new Callback<UpdateProfileModel>() {
            @Override
            public void onResponse(Call<UpdateProfileModel> call, Response<UpdateProfileModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The match is exact and case-sensitive, so only the literal "true" counts as
                    // success.
                    if (response.body().getStatus().equals("true")) {
                        // A "true" status stores the accepted values, shows the first message and
                        // closes the screen. Any other status shows the message and keeps the form open.
                        user.setName(fname);
                        user.setUserEmail(mail);
                        user.setUserMob(mob);
                        user.setPin(pincode);
                        user.setState(state);
                        user.setUserAddress(address);
                        user.setCity(city);
                        // Only the first entry of the message list is shown; the "" prefix turns
                        // it into a String for the toast.
                        Toast.makeText(ProfileActivity.this, "" + response.body().getMsg().get(0), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ProfileActivity.this, "" + response.body().getMsg().get(0), Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs for every response, including the success path after finish, so the dialog
                // never outlives the reply.
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<UpdateProfileModel> call, Throwable t) {
                // Network or conversion failures leave the form and the User store untouched.
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(ProfileActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * When checkAndRequestPermissions had to ask for a permission, no picker opens on this tap.
     * The picker opens on a later tap, once nothing is left to request.
     */
    public void pickImage(int code) {
        if (!checkAndRequestPermissions(false, true)) {
            Intent pic = new Intent(Intent.ACTION_PICK);
            pic.setType("image/*");
            startActivityForResult(pic, code);
        }
    }

    /**
     * Stays null until a picked image is accepted in onActivityResult; updateProfile attaches it
     * only when it is non-null.
     */
    Uri USER_IMAGE;

    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 103;

    // Returns true when permissions had to be requested
    private boolean checkAndRequestPermissions(boolean location, boolean isStorage) {

        // All three permissions are checked on every call, but each is added to the request only
        // when its flag asks for it.
        int fineloc = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseloc = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int write = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        // From Android 13 the storage permission is never granted; the picker needs none there.
        if (isStorage && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (write != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (location) {
            if (fineloc != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (coarseloc != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }

        // Example: pickImage passes (false, true), so on API 30 without write access the list
        // holds WRITE_EXTERNAL_STORAGE, the request is made and the method returns true.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, Convert.toArray(listPermissionsNeeded), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for PIC_IMAGE are handled; any other request code falls through after the
        // super call.
        if (requestCode == PIC_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                if (data.getData() != null) {
                    // A uri from the Downloads provider is refused with two toasts, and USER_IMAGE
                    // keeps whatever it held before.
                    if (MyUtils.isDownloadsDocument(data.getData())) {
                        showToast("Please Select Valid Image Again.");
                        MyUtils.showToast(this, "Please Select image");
                        return;
                    }

                    // The accepted uri is kept for the next submit and shown in img straight away.
                    USER_IMAGE = data.getData();
                    setImageInView(USER_IMAGE, img);
                }
            } else {
                // A cancelled pick leaves the earlier choice in place. An OK result with no uri
                // reaches neither branch and changes nothing.
                showToast("No Image Selected");
            }
        }
    }

    private void setImageInView(Uri uri, ImageView imageView) {
        // Clearing first forces the view to reload even for the same uri
        imageView.setImageURI(null);
        imageView.setImageURI(uri);
    }

    /**
     * A short toast on this activity, used for the picker outcomes.
     */
    void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


}
