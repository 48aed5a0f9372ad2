/*
 * Lets the user start an AEPS session: a tap on the click view calls Api.getService().aepsProcess
 * with the user's access key and waits for the session data. On a successful response, initAeps
 * signs the current time with HMAC-SHA256, packs the signature and timestamp with the returned
 * developer key, initiator id, callback URL and user code into a Bundle, and starts EkoPayActivity
 * for a result. onActivityResult logs the returned Intent's extras through dumpIntent before it
 * checks the request code. Every failure path ends in the same "Please Try Again" toast.
 */
package com.norvora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.AepsModel;
import com.norvora.utils.User;

import in.co.eko.ekopay.EkoPayActivity;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AepsActivity extends AppCompatActivity {
    /**
     * Matched in onActivityResult to pick out the result of the EkoPayActivity launch made in
     * initAeps.
     */
    private static final int AEPS_REQUEST_CODE = 10923 ;
    private static final String LOGO_URL = "https://portal.example/uploads/site_setting/d940f1fca0345d847b028bf054ba01bf.png";
     /**
      * Created in onCreate before any listener is set, so both click handlers can read the access
      * key from it.
      */
     User user;
     ArrayList<String> state = new ArrayList<>();
     ArrayList<String> city = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        user = new User(this);

        findViewById(R.id.click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HashMap<String,String> map=new HashMap<>();
                map.put("Access-Control-Allow-Headers",user.getUserAccessKey());

                // enqueue returns at once, and Retrofit delivers the callbacks on the main thread,
                // which lets them show toasts and start activities directly.
                Api.getService().aepsProcess(map).enqueue(new Callback<AepsModel>() {
                    @Override
                    public void onResponse(Call<AepsModel> call, Response<AepsModel> response) {
                        // A non-2xx reply shows the same toast as a network failure in onFailure,
                        // so the user cannot tell the two apart.
                        if (response.isSuccessful()) {
                            try {
                                // An empty body makes getData throw. The catch below shows a
                                // toast, and EkoPay is not launched.
                                initAeps(response.body().getData());

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(AepsActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AepsActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AepsModel> call, Throwable t) {
                        t.printStackTrace();
                        Toast.makeText(AepsActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
                    }
                });


            }
        });

        findViewById(R.id.back_press).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The HmacSHA256 lookup can throw NoSuchAlgorithmException, and onResponse's catch turns it
     * into the retry toast. An InvalidKeyException is only printed, and the doFinal call that
     * follows on the uninitialised Mac then throws IllegalStateException, which reaches that same
     * catch.
     */
    private void initAeps(AepsModel.CompleteData completeData) throws NoSuchAlgorithmException {
        String tech="YOUR_EKO_ACCESS_KEY";
        // The Mac is keyed with the bytes of the Base64 text of tech, not with tech's raw bytes.
        String secret_key_=new String(new Base64().encode(tech.getBytes()));
        // A decimal string of milliseconds since the epoch. This one value is both signed below
        // and sent as secret_key_timestamp, so the two always match.
        String secretKey_timeStamp = Long.toString((new Date()).getTime());
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(secret_key_.getBytes(), "HmacSHA256");
        try {
            sha256_HMAC.init(secret_key);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        // Signature is the Base64 HMAC-SHA256 of the timestamp
        String secretKey_Signature = new String(new Base64().encode(sha256_HMAC.doFinal(secretKey_timeStamp.getBytes())));
        secretKey_Signature = secretKey_Signature.trim();

        System.out.println("secret_key_timestamp : "+secretKey_timeStamp);



        // These extras are the only input EkoPayActivity receives. Four of them come from the
        // aepsProcess response and the rest are fixed here.
        final Intent intent = new Intent(this, EkoPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("environment", "production");

        bundle.putString("product", "aeps");

        bundle.putString("secret_key_timestamp", secretKey_timeStamp);
        bundle.putString("secret_key", secretKey_Signature);

        bundle.putString("developer_key", completeData.getDeveloperkey());
        bundle.putString("initiator_id", completeData.getInitiatorId());

        bundle.putString("callback_url", completeData.getCallBack());
        bundle.putString("user_code", completeData.getUserCode());

        bundle.putString("initiator_logo_url", LOGO_URL);
        bundle.putString("partner_name", "Sample Partner Co");

        bundle.putString("language", "en");
        intent.putExtras(bundle);

        startActivityForResult(intent, AEPS_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every request code, and dumpIntent handles a null Intent itself, so no check is
        // needed first.
        dumpIntent(data);
        if (requestCode == AEPS_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                String res = data.getStringExtra("result");

            } else if (resultCode == RESULT_CANCELED) {
                if (data == null) {
                    return;
                } else {
                    String status = data.getStringExtra("result");
                    if (status == null || status.equalsIgnoreCase("")) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Logs at error level each extra's key and the runtime class name of its value, never the
     * value itself. A null Intent, a null Bundle and a null value each get their own message.
     */
    public static void dumpIntent(Intent i){
        if(i != null ){
            Bundle bundle = i.getExtras();
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                for(String key : keys){
                    Object obj = bundle.get(key);
                    if(obj != null) {
                        Log.e("Intent Dump ", String.format("Key : %s, Type: (%s)", key, obj.getClass().getName()));
                    }else{
                        Log.e("Intent Dump", "Value is null for Key : " + key);
                    }
                }

            }else{
                Log.e("Intent Dump", "Bundle is null");
            }
        }else{
            Log.e("Intent Dump", "Intent is null");
        }
    }
}
