/*
 * Shows six collapsible commission sections (recharge, bill payment, express, DMT, payout and
 * AEPS), all filled by a single network request. onCreate runs initView and then starts the fetch.
 * On a "true" status, commissionList copies the response's six lists into the fields. Each header
 * tap toggles its own panel and then rebinds that section's recycler to a new adapter built over
 * the current field list. Rows therefore appear only when a section is tapped after the response
 * has arrived.
 */
package com.norvora.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.adapters.AepsCommAdapter;
import com.norvora.adapters.BillPayCommisionListAdapter;
import com.norvora.adapters.DmtCommAdapter;
import com.norvora.adapters.ExpDmtAdapterCommList;
import com.norvora.adapters.PayoutCommAdapterList;
import com.norvora.adapters.RechargeCommListAdapter;
import com.norvora.api.Api;
import com.norvora.models.AllCommsionsModel;
import com.norvora.otherutils.TransitionActivity;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommission extends AppCompatActivity {

    /**
     * Built in initView with cancelling turned off, shown by getAllCommssions, and closed in both
     * request callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Flipped between 0 and 1 by every header tap. Whether the tapped section expands or
     * collapses is decided by its own panel's visibility, not by this flag.
     */
    int clickvalue = 0;

    /**
     * These six lists are filled only in commissionList, after a successful response whose
     * status is "true". Until then they are empty, so a section opened meanwhile shows no rows.
     */
    ArrayList<AllCommsionsModel.RemitRechageDatum> rechlist = new ArrayList<>();
    ArrayList<AllCommsionsModel.RemitBbpsDatum> bbpslist = new ArrayList<>();
    ArrayList<AllCommsionsModel.RemitExpressDatum> expresslist = new ArrayList<>();
    ArrayList<AllCommsionsModel.RemitDmtDatum> dmtlist = new ArrayList<>();
    ArrayList<AllCommsionsModel.RemitPayoutDatum> payoutlist = new ArrayList<>();
    ArrayList<AllCommsionsModel.RemitAepsDatum> aepslist = new ArrayList<>();

    /**
     * Created in initView and read by getAllCommssions for the access key, so initView has to run
     * before the fetch starts.
     */
    User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_commission);
        // initView comes first because it creates progressDialog and user, which getAllCommssions
        // uses straight away.
        initView();
        getAllCommssions();


    }

    private void initView() {
        progressDialog = new ProgressDialog(this);
        // With both cancel paths off, neither a touch outside nor back can dismiss the dialog, so
        // only a request callback closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // Each recycler's id is the key setCommissionAdapter switches on; header, recycler and
        // panel go together in the order they are looked up here.
        RecyclerView recyclerRechargeComm = findViewById(R.id.recyclerRechergeComm);
        RecyclerView recyclerBpComm = findViewById(R.id.recyclerBPComm);
        RecyclerView recyclerExdmtComm = findViewById(R.id.recylerExDmtComm);
        RecyclerView recyclerPayoutComm = findViewById(R.id.recyclerPayoutComm);
        RecyclerView recyclerDmtComm = findViewById(R.id.recyclrDmtComm);
        RecyclerView recyclerAepsComm = findViewById(R.id.recyclrAepsComm);
        TextView txtRechargecComm = findViewById(R.id.txtrechergeComm);
        TextView txtBpComm = findViewById(R.id.txtBPComm);
        TextView txtExDmtComm = findViewById(R.id.txtExDmtComm);
        TextView txtPayoutComm = findViewById(R.id.txtPayoutComm);
        TextView txtDmtComm = findViewById(R.id.txtDmtComm);
        TextView txtAepsComm = findViewById(R.id.txtAepsComm);

        user = new User(this);

        // Each panel is assigned once, so the anonymous listeners below can capture it as an
        // effectively final local.
        LinearLayout ly1, ly2, ly3, ly4, ly5, ly6;

        ly1 = findViewById(R.id.ly1);
        ly2 = findViewById(R.id.ly2);
        ly3 = findViewById(R.id.ly3);
        ly4 = findViewById(R.id.ly4);
        ly5 = findViewById(R.id.ly5);
        ly6 = findViewById(R.id.ly6);

        // Example: the first tap on a hidden panel shows it and labels the header "Minimize"; the
        // next tap hides it and restores "Expand".
        txtRechargecComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden panel is shown and the header relabelled "Minimize"; a shown one is
                // hidden and "Expand" restored.
                if (ly1.getVisibility() != View.VISIBLE) {
                    clickvalue = 1;
                    txtRechargecComm.setText("Minimize");
                    ly1.setVisibility(View.VISIBLE);
                } else {
                    txtRechargecComm.setText("Expand");
                    ly1.setVisibility(View.GONE);
                    clickvalue = 0;
                }

                // This runs on both expand and collapse, so every tap replaces the recycler's
                // adapter with a new one over whatever rechlist holds at that moment.
                setCommissionAdapter(recyclerRechargeComm);
            }
        });

        txtBpComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ly2.getVisibility() != View.VISIBLE) {
                    clickvalue = 1;
                    txtBpComm.setText("Minimize");
                    ly2.setVisibility(View.VISIBLE);
                } else {
                    txtBpComm.setText("Expand");
                    ly2.setVisibility(View.GONE);
                    clickvalue = 0;
                }

                // The recycler id picks the bill-payment adapter here.
                setCommissionAdapter(recyclerBpComm);


            }
        });

        // The express section follows the same toggle-then-rebind pattern, using ly3 and
        // expresslist.
        txtExDmtComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ly3.getVisibility() != View.VISIBLE) {
                    clickvalue = 1;
                    txtExDmtComm.setText("Minimize");
                    ly3.setVisibility(View.VISIBLE);
                } else {
                    txtExDmtComm.setText("Expand");
                    ly3.setVisibility(View.GONE);
                    clickvalue = 0;
                }

                setCommissionAdapter(recyclerExdmtComm);

            }
        });


        // The payout section uses ly4 and payoutlist.
        txtPayoutComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ly4.getVisibility() != View.VISIBLE) {
                    clickvalue = 1;
                    txtPayoutComm.setText("Minimize");
                    ly4.setVisibility(View.VISIBLE);
                } else {
                    txtPayoutComm.setText("Expand");
                    ly4.setVisibility(View.GONE);
                    clickvalue = 0;
                }

                setCommissionAdapter(recyclerPayoutComm);

            }
        });

        // The DMT section uses ly5 and dmtlist.
        txtDmtComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ly5.getVisibility() != View.VISIBLE) {
                    clickvalue = 1;
                    txtDmtComm.setText("Minimize");
                    ly5.setVisibility(View.VISIBLE);
                } else {
                    txtDmtComm.setText("Expand");
                    ly5.setVisibility(View.GONE);
                    clickvalue = 0;
                }

                setCommissionAdapter(recyclerDmtComm);

            }
        });

        // The AEPS section uses ly6 and aepslist.
        txtAepsComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ly6.getVisibility() != View.VISIBLE) {
                    clickvalue = 1;
                    txtAepsComm.setText("Minimize");
                    ly6.setVisibility(View.VISIBLE);
                } else {
                    txtAepsComm.setText("Expand");
                    ly6.setVisibility(View.GONE);
                    clickvalue = 0;
                }

                setCommissionAdapter(recyclerAepsComm);

            }
        });


        // The on-screen back arrow calls finish directly, so it skips onBackPressed and the
        // transition call made there.
        findViewById(R.id.back_press).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Builds a new adapter and a new LinearLayoutManager on each call, replacing whatever the
     * recycler held before. An id that matches none of the six cases leaves the recycler
     * untouched.
     */
    void setCommissionAdapter(RecyclerView recycler) {

        // Picks the adapter matching the section whose list is shown
        switch (recycler.getId()) {

            case R.id.recyclerRechergeComm:

                RechargeCommListAdapter adapter = new RechargeCommListAdapter(this, rechlist);

                // This tells the RecyclerView that adapter content changes do not change its own
                // size, so it can skip a re-layout of itself.
                recycler.setHasFixedSize(true);
                recycler.setLayoutManager(new LinearLayoutManager(this));
                recycler.setAdapter(adapter);

                break;

            case R.id.recyclerBPComm:

                BillPayCommisionListAdapter billPayCommisionListAdapter = new BillPayCommisionListAdapter(this, bbpslist);

                recycler.setHasFixedSize(true);
                recycler.setLayoutManager(new LinearLayoutManager(this));
                recycler.setAdapter(billPayCommisionListAdapter);

                break;

            case R.id.recylerExDmtComm:

                ExpDmtAdapterCommList expressComAdapter = new ExpDmtAdapterCommList(this, expresslist);

                recycler.setHasFixedSize(true);
                recycler.setLayoutManager(new LinearLayoutManager(this));
                recycler.setAdapter(expressComAdapter);

                break;

            case R.id.recyclerPayoutComm:

                PayoutCommAdapterList payoutComAdapter = new PayoutCommAdapterList(this, payoutlist);

                recycler.setHasFixedSize(true);
                recycler.setLayoutManager(new LinearLayoutManager(this));
                recycler.setAdapter(payoutComAdapter);

                break;

            case R.id.recyclrDmtComm:

                DmtCommAdapter dmtCommAdapter = new DmtCommAdapter(this, dmtlist);


                recycler.setHasFixedSize(true);
                recycler.setLayoutManager(new LinearLayoutManager(this));
                recycler.setAdapter(dmtCommAdapter);

                break;


            case R.id.recyclrAepsComm:

                AepsCommAdapter aepsCommAdapter = new AepsCommAdapter(this, aepslist);


                recycler.setHasFixedSize(true);
                recycler.setLayoutManager(new LinearLayoutManager(this));
                recycler.setAdapter(aepsCommAdapter);

                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // TransitionActivity.inAndOutBack is called after the default handling has finished the
        // activity.
        TransitionActivity.inAndOutBack(this);

    }

    /**
     * Sends one request for all six commission lists. The dialog is shown only once the
     * connectivity check passes.
     */
    void getAllCommssions() {

        // When offline, only a toast is shown. No dialog appears, and the six lists stay empty.
        if (!MyUtils.isConnected(this)) {
            Toast.makeText(this, "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }

        MyUtils.showDialog(progressDialog);
        HashMap<String, String> map = new HashMap<>();
        // The stored user access key travels under the header name "Access-Control-Allow-Headers";
        // the service reads it from this map.
        map.put("Access-Control-Allow-Headers", user.getUserAccessKey());

        // enqueue returns at once, and Retrofit on Android delivers the callbacks on the main
        // thread, so they may touch views and fields directly.
        Api.getService().commisionsAllList(map).enqueue(new Callback<AllCommsionsModel>() {
            @Override
            public void onResponse(Call<AllCommsionsModel> call, Response<AllCommsionsModel> response) {
                // A body with any status other than "true" leaves the lists empty. The dialog
                // is still closed below.
                if (response.isSuccessful() && response.body() != null) {
                    // The comparison ignores case, so "TRUE" or "True" also count as success.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        MyUtils.exitDialog(progressDialog);
                        commissionList(response);
                    }
                }
                // This runs for every response, including HTTP errors and null bodies, so the
                // dialog never stays up once a reply arrives.
                MyUtils.exitDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<AllCommsionsModel> call, Throwable t) {
                // Network errors and failures to convert the body land here; the lists stay as
                // they were.
                MyUtils.exitDialog(progressDialog);
                Toast.makeText(MyCommission.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Called only from onResponse once the body is non-null and its status is "true". It expects
     * getData and each of its six lists to be present. Example: a response with 3 recharge rows
     * makes rechlist a new list of capacity 3 holding those 3 rows.
     */
    void commissionList(Response<AllCommsionsModel> response) {

        List<AllCommsionsModel.RemitRechageDatum> rechargeData = response.body().getData().getRemitRechageData();
        // The field is replaced rather than cleared. A recycler bound earlier keeps the list it
        // was given until its header is tapped again and setCommissionAdapter rebinds it.
        rechlist = new ArrayList<>(rechargeData.size());
        rechlist.addAll(rechargeData);

        List<AllCommsionsModel.RemitBbpsDatum> bbpsData = response.body().getData().getRemitBbpsData();
        bbpslist = new ArrayList<>(bbpsData.size());
        bbpslist.addAll(bbpsData);

        List<AllCommsionsModel.RemitExpressDatum> expressData = response.body().getData().getRemitExpressData();
        expresslist = new ArrayList<>(expressData.size());
        expresslist.addAll(expressData);

        // The DMT and express lists are copied separately; they feed different adapters.
        List<AllCommsionsModel.RemitDmtDatum> dmtData = response.body().getData().getRemitDmtData();
        dmtlist = new ArrayList<>(dmtData.size());
        dmtlist.addAll(dmtData);

        List<AllCommsionsModel.RemitPayoutDatum> payoutData = response.body().getData().getRemitPayoutData();
        payoutlist = new ArrayList<>(payoutData.size());
        payoutlist.addAll(payoutData);

        // AEPS rows are copied last; the order of these six copies has no effect on the result.
        List<AllCommsionsModel.RemitAepsDatum> aepsData = response.body().getData().getRemitAepsData();
        aepslist = new ArrayList<>(aepsData.size());
        aepslist.addAll(aepsData);

    }
}
