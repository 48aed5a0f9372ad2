/*
 * Shows nine tappable tiles, and a tap on any tile opens RechargePayTabLayoutActivity with an int
 * extra "code" from 0 to 8 chosen by that tile. The fragment itself is the click listener, so one
 * switch maps tile ids to codes.
 */
package com.norvora.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.norvora.R;
import com.norvora.activity.RechargePayTabLayoutActivity;

public class RechargeFirstFragment extends Fragment implements View.OnClickListener {

    public RechargeFirstFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with no arguments bundle, since nothing is read from arguments.
     */
    public static RechargeFirstFragment newInstance() {
        return new RechargeFirstFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_recharge_first, container, false);
        initView(view);
        return view;
    }

    /**
     * Registers this fragment as the click handler on all nine tiles, so every tap reaches
     * onClick.
     */
    public void initView(View view){
        RelativeLayout ly_Mobile=view.findViewById(R.id.ly_mobileRchrge);
        RelativeLayout ly_Dth=view.findViewById(R.id.ly_dthRchrge);
        RelativeLayout ly_Electicity=view.findViewById(R.id.ly_electicityRchrge);
        RelativeLayout ly_Gas=view.findViewById(R.id.ly_gasRchrge);
        RelativeLayout ly_water=view.findViewById(R.id.ly_waterRchrge);
        RelativeLayout ly_Bradband=view.findViewById(R.id.ly_brdbandRchrge);
        RelativeLayout ly_PayLoad=view.findViewById(R.id.ly_payLoad);
        RelativeLayout ly_Insurance=view.findViewById(R.id.ly_insuranceRechrge);
        RelativeLayout ly_landline=view.findViewById(R.id.ly_landlineRchrge);

        ly_Mobile.setOnClickListener(this);
        ly_Dth.setOnClickListener(this);
        ly_Electicity.setOnClickListener(this);
        ly_Gas.setOnClickListener(this);
        ly_water.setOnClickListener(this);
        ly_Bradband.setOnClickListener(this);
        ly_PayLoad.setOnClickListener(this);
        ly_Insurance.setOnClickListener(this);
        ly_landline.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tile id maps to a fixed index; for example, ly_gasRchrge gives 3 and
        // ly_landlineRchrge gives 8. A view with any other id falls through and does nothing.
        switch (v.getId()){
            case R.id.ly_mobileRchrge:
                startTabLayout(0);
                break;
            case R.id.ly_dthRchrge:
                startTabLayout(1);
                break;
            case R.id.ly_electicityRchrge:
                startTabLayout(2);
                break;
            case R.id.ly_gasRchrge:
                startTabLayout(3);
                break;
            case R.id.ly_waterRchrge:
                startTabLayout(4);
                break;
            case R.id.ly_brdbandRchrge:
                startTabLayout(5);
                break;
            case R.id.ly_payLoad:
                startTabLayout(6);
                break;
            case R.id.ly_insuranceRechrge:
                startTabLayout(7);
                break;
            case R.id.ly_landlineRchrge:
                startTabLayout(8);
                break;

        }
    }


    /**
     * Puts the index under the key "code" and starts the activity from this fragment's context.
     */
    public void startTabLayout(int code){
        Intent intent = new Intent(getContext(), RechargePayTabLayoutActivity.class);
        intent.putExtra("code",code);
        startActivity(intent);
    }
}
