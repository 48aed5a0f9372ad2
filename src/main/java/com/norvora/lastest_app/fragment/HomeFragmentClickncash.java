/*
 * Builds the home dashboard. onCreateView inflates the layout, and initView wires two four-column
 * grids from parallel name and drawable arrays, registers this fragment as the click listener for
 * both, then starts the slider request. The slider's image list arrives asynchronously through
 * Retrofit and is handed to the slider only if the fragment is still attached. A finance tile
 * click maps its adapter position to an activity and starts it, while a travel tile click only
 * shows a toast.
 */
package com.norvora.lastest_app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.activity.AepsActivity;
import com.norvora.activity.BbpsActivity;
import com.norvora.activity.CashDepositActivity;
import com.norvora.activity.DmtActivity;
import com.norvora.activity.EarnCommissionActivity;
import com.norvora.activity.ExpressDmtActivity;
import com.norvora.activity.MyCommission;
import com.norvora.adapters.SlidingImage_Adapter;
import com.norvora.api.Api;
import com.norvora.lastest_app.adapter.FinanceServiceAdapter;
import com.norvora.lastest_app.adapter.TravelBookingAdapter;
import com.norvora.models.AppSlidermodel;
import com.norvora.otherutils.TransitionActivity;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;
import com.smarteist.autoimageslider.SliderView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard: the retailer slider, the finance services grid (each tile opens its screen) and
 * the travel booking tiles (not offered yet).
 */
public class HomeFragmentClickncash extends Fragment implements FinanceServiceAdapter.OnItemClickListener, TravelBookingAdapter.OnItemClickListener {

    /**
     * Tile order is positional: index i here, index i in financeImages and case i in
     * onItemClickFinanceService must describe the same service, so inserting or reordering an
     * entry means changing all three. For example, index 4, "Recharge & Bills", pairs with the
     * recharge drawable and with case 4, which opens BbpsActivity.
     */
    String[] financeNames = {"AEPS", "DMT", "Express DMT", "Cash Deposit", "Recharge & Bills", "My Commission", "Earnings"};
    int[] financeImages = {R.drawable.ic_service_aeps, R.drawable.ic_service_dmt, R.drawable.ic_service_express_dmt,
            R.drawable.ic_service_cash_deposit, R.drawable.ic_service_recharge, R.drawable.ic_service_commission,
            R.drawable.ic_service_earnings};

    /**
     * Must stay the same length as travelImages; clicks on these tiles do not depend on position.
     */
    String[] travelNames = {"Flight", "Bus", "Train", "Hotel"};
    int[] travelImages = {R.drawable.ic_travel_flight, R.drawable.ic_travel_bus, R.drawable.ic_travel_train,
            R.drawable.ic_travel_hotel};

    /**
     * Set in initView and read later by getSlider for the access key, so getSlider must not run
     * before initView has assigned it.
     */
    User user;
    /**
     * Kept as a field because the Retrofit callback sets its adapter after initView has already
     * returned.
     */
    SliderView sliderView;

    public HomeFragmentClickncash() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_clickncash, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        user = new User(getContext());
        sliderView = view.findViewById(R.id.imageSlider);

        RecyclerView recyclerFinance = view.findViewById(R.id.recycler_finance);
        // Four columns, so the seven finance tiles fill one row of four and a second row of three.
        recyclerFinance.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Nested scrolling is turned off, so this grid does not take part in nested scrolling with
        // its parent.
        recyclerFinance.setNestedScrollingEnabled(false);
        FinanceServiceAdapter financeAdapter = new FinanceServiceAdapter(getContext(), financeNames, financeImages);
        financeAdapter.setOnItemClickListener(this);
        recyclerFinance.setAdapter(financeAdapter);

        RecyclerView recyclerTravel = view.findViewById(R.id.recycler_travel);
        // The four travel tiles fill exactly one row of four columns.
        recyclerTravel.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerTravel.setNestedScrollingEnabled(false);
        TravelBookingAdapter travelAdapter = new TravelBookingAdapter(getContext(), travelNames, travelImages);
        travelAdapter.setOnItemClickListener(this);
        recyclerTravel.setAdapter(travelAdapter);

        // Called last, after user and sliderView are assigned, since the request and its callback
        // use both.
        getSlider();
    }

    /**
     * Loads the slider images. Offline, or when the server sends none, the slider stays empty.
     */
    void getSlider() {
        if (!MyUtils.isConnected(getContext())) {
            Toast.makeText(getContext(), "Internet Not working", Toast.LENGTH_SHORT).show();
            return;
        }
        // The user's stored access key is sent under the header name
        // "Access-Control-Allow-Headers"; the call carries no other parameters.
        HashMap<String, String> header = new HashMap<>();
        header.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        Api.getService().appSlider(header).enqueue(new Callback<AppSlidermodel>() {
            @Override
            public void onResponse(Call<AppSlidermodel> call, Response<AppSlidermodel> response) {
                // The dashboard may have been replaced before the answer came.
                if (!isAdded()) {
                    return;
                }
                // The slider is filled only when the HTTP call succeeded, a body was parsed, its
                // status string is exactly "true" and the image list is present; any other reply
                // leaves the slider as it was.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getStatus().equals("true") && response.body().getData() != null) {
                    // getContext() is non-null here because the isAdded() check above passed.
                    sliderView.setSliderAdapter(new SlidingImage_Adapter(getContext(), response.body().getData()));
                }
            }

            // A transport or parsing failure is dropped without any message, unlike the offline
            // case, which shows a toast.
            @Override
            public void onFailure(Call<AppSlidermodel> call, Throwable t) {
            }
        });
    }

    @Override
    public void onItemClickFinanceService(View view, int position) {
        // Stays null for any position outside 0 to 6, so such a click starts nothing.
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(getContext(), AepsActivity.class);
                break;
            case 1:
                intent = new Intent(getContext(), DmtActivity.class);
                break;
            case 2:
                intent = new Intent(getContext(), ExpressDmtActivity.class);
                break;
            case 3:
                intent = new Intent(getContext(), CashDepositActivity.class);
                break;
            case 4:
                intent = new Intent(getContext(), BbpsActivity.class);
                break;
            case 5:
                intent = new Intent(getContext(), MyCommission.class);
                break;
            case 6:
                intent = new Intent(getContext(), EarnCommissionActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
            TransitionActivity.inAndOut(getContext());
        }
    }

    @Override
    public void onItemClickTravelBooking(View view, int position) {
        // Every travel tile, whatever its position, shows the same toast and opens nothing.
        Toast.makeText(getContext(), "On Process", Toast.LENGTH_SHORT).show();
    }
}
