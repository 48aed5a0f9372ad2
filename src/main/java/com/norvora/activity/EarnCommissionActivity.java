/*
 * Shows the user's fund-request and commission figures, each as an all-time total and a today
 * value, across sixteen text views. onCreate binds the views and creates the user, then sends one
 * request. The access key for that request is read from the user inside callApi, so initView must
 * run first. On a successful "true" response each of the sixteen values is copied into its view on
 * its own, and a missing value keeps its view's old text and raises its own toast.
 */
package com.norvora.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.EarnUserCommissionModel;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EarnCommissionActivity extends AppCompatActivity {
    /**
     * Fields come in pairs, an all-time total followed by a today value for one category;
     * setValueDetails fills each one from a matching getter.
     */
    TextView txtFundtotal,txtFundtoday,txtFundtotalearn,txtFundtodayearn,txtRechargecomtotal,txtRechargecomtoday,txtBillpaytotal,
            txtBillpaytoday,txtExpdmtservicetotal,txtExpdmtservicetoday,txtPayoutservicetotal,txtpayoutservicetoday,
            txtDmtservicetotal,txtDmtservicetoday,txtAepstotal,txtAepstoday;
    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_commission);

        // Runs before callApi because the request reads the access key from the user created here.
        initView();

        callApi();
    }

    void initView(){
        user=new User(this);
        txtFundtotal=findViewById(R.id.fundrequesttotalfund);
        txtFundtoday=findViewById(R.id.fundrequesttodayfund);
        txtFundtotalearn=findViewById(R.id.fundrequesttotalearncomm);
        txtFundtodayearn=findViewById(R.id.fundrequesttodayearncomm);
        txtRechargecomtotal=findViewById(R.id.rechargecommissiontotalearn);
        txtRechargecomtoday=findViewById(R.id.rechargecommissiontodayearn);
        txtBillpaytotal=findViewById(R.id.billpaymenttotalearn);
        txtBillpaytoday=findViewById(R.id.billpaymenttodayearn);
        txtExpdmtservicetotal=findViewById(R.id.expdmtservicetotalearn);
        txtExpdmtservicetoday=findViewById(R.id.expdmtservicetodayearn);
        txtPayoutservicetotal=findViewById(R.id.payoutservicetotalearn);
        txtpayoutservicetoday=findViewById(R.id.payoutservicetodayearn);
        txtDmtservicetotal=findViewById(R.id.dmtservicetotalearn);
        txtDmtservicetoday=findViewById(R.id.dmtservicetodayearn);
        txtAepstotal=findViewById(R.id.aepstotalearn);
        txtAepstoday=findViewById(R.id.aepstodayearn);
        findViewById(R.id.back_press1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
    }
    void callApi(){
        // When offline no request is made, and every view keeps the text from its layout.
        if (!MyUtils.isConnected(EarnCommissionActivity.this)) {
            Toast.makeText(EarnCommissionActivity.this, "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> header = new HashMap<>();
        // The access key goes in a header with this name; the request has no other parameters.
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        Api.getService().earnCommission(header).enqueue(new Callback<EarnUserCommissionModel>() {
            @Override
            public void onResponse(Call<EarnUserCommissionModel> call, Response<EarnUserCommissionModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Any status other than "true" shows a toast and leaves every field unchanged.
                    // A network failure leaves them unchanged and shows a toast.
                    if (response.body().getStatus().equals("true")) {
                      // Called only when the body is non-null and its status is the text "true".
                      setValueDetails(response);
                    }else{
                        Toast.makeText(EarnCommissionActivity.this, "json is incorrect", Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(EarnCommissionActivity.this, "Server not respond", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<EarnUserCommissionModel> call, Throwable t) {
                Toast.makeText(EarnCommissionActivity.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Checks each of the sixteen getters separately: a non-null string is written into its view,
     * and a null one raises a long toast and leaves that view alone. For example, a response
     * missing three values fills thirteen views and raises three toasts.
     */
    void setValueDetails(Response<EarnUserCommissionModel> response){
        if(response.body().getData().getTotalFundReqAmount()!=null){
            txtFundtotal.setText(response.body().getData().getTotalFundReqAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        if(response.body().getData().getTodayFundReqAmount()!=null){
            txtFundtoday.setText(response.body().getData().getTodayFundReqAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        // The commission pair tied to fund requests goes into the "earn" views, kept apart from
        // the fund amounts set just above.
        if(response.body().getData().getTotalCommissionAmount()!=null){
            txtFundtotalearn.setText(response.body().getData().getTotalCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        if(response.body().getData().getTodayCommissionAmount()!=null){
            txtFundtodayearn.setText(response.body().getData().getTodayCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        // Recharge commission fills the recharge pair, total first and then today.
        if(response.body().getData().getTotalRechargeCommissionAmount()!=null){
            txtRechargecomtotal.setText(response.body().getData().getTotalRechargeCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        if(response.body().getData().getTodayRechargeCommissionAmount()!=null){
            txtRechargecomtoday.setText(response.body().getData().getTodayRechargeCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        // The Bbps values fill the bill-payment views; this code fixes the pairing between those
        // getters and views.
        if(response.body().getData().getTotalBbpsCommissionAmount()!=null){
            txtBillpaytotal.setText(response.body().getData().getTotalBbpsCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        if(response.body().getData().getTodayBbpsCommissionAmount()!=null){
            txtBillpaytoday.setText(response.body().getData().getTodayBbpsCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        // The Expdmt total and today values go to the express DMT service views.
        if(response.body().getData().getTotalExpdmtCommissionAmount()!=null){
            txtExpdmtservicetotal.setText(response.body().getData().getTotalExpdmtCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        if(response.body().getData().getTodayExpdmtCommissionAmount()!=null){
            txtExpdmtservicetoday.setText(response.body().getData().getTodayExpdmtCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        // The payout pair goes into txtPayoutservicetotal and txtpayoutservicetoday; note the
        // lower-case start of the second field name.
        if(response.body().getData().getTotalPayoutCommissionAmount()!=null){
            txtPayoutservicetotal.setText(response.body().getData().getTotalPayoutCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        if(response.body().getData().getTodayPayoutCommissionAmount()!=null){
            txtpayoutservicetoday.setText(response.body().getData().getTodayPayoutCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        // The DMT pair is written here, separate from the Expdmt pair above.
        if(response.body().getData().getTotalDmtCommissionAmount()!=null){
            txtDmtservicetotal.setText(response.body().getData().getTotalDmtCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        if(response.body().getData().getTodayDmtCommissionAmount()!=null){
            txtDmtservicetoday.setText(response.body().getData().getTodayDmtCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        // The Aeps pair comes last; its today check below raises the same toast, worded
        // differently from the other fifteen.
        if(response.body().getData().getTotalAepsCommissionAmount()!=null){
            txtAepstotal.setText(response.body().getData().getTotalAepsCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "Webpage is not available", Toast.LENGTH_LONG).show();
        }
        if(response.body().getData().getTodayAepsCommissionAmount()!=null){
            txtAepstoday.setText(response.body().getData().getTodayAepsCommissionAmount());
        }else{
            Toast.makeText(EarnCommissionActivity.this, "webpage not available", Toast.LENGTH_LONG).show();
        }
    }

}
