/*
 * Shows the logged-in user's saved details. onCreateView only inflates the layout; onResume fills
 * it by reading a new User each time, so values changed elsewhere appear without recreating the
 * fragment. When a photo path is stored, Picasso loads it from the base URL plus that path, and
 * the edit button opens ProfileActivity.
 */
package com.norvora.lastest_app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvora.Data;
import com.norvora.R;
import com.norvora.activity.ProfileActivity;
import com.norvora.otherutils.TransitionActivity;
import com.norvora.utils.User;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The stored profile of the logged-in user, read from User, with an edit button that opens
 * ProfileActivity.
 */
public class ProfileFragment extends Fragment {

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No views are filled here; onResume does that and relies on getView() returning this
        // inflated view.
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    /** Filled on every resume, so the values saved by ProfileActivity show on the way back. */
    @Override
    public void onResume() {
        super.onResume();
        // getView() is non-null here because onCreateView returned a view before the fragment
        // resumed.
        initView(getView());
    }

    void initView(View view) {
        // A new User on each call reads the values stored at that moment instead of a copy held by
        // the fragment.
        User user = new User(getContext());

        TextView txtName = view.findViewById(R.id.txtName);
        TextView txtUserName = view.findViewById(R.id.txtUserName);
        TextView txtMobile = view.findViewById(R.id.txtMobile);
        TextView txtEmail = view.findViewById(R.id.txtEmail);
        TextView txtAddress = view.findViewById(R.id.txtAddress);
        TextView txtState = view.findViewById(R.id.txtState);
        TextView txtCity = view.findViewById(R.id.txtCity);
        TextView txtPin = view.findViewById(R.id.txtPin);
        CircleImageView imgProfile = view.findViewById(R.id.imgProfile);

        txtName.setText(user.getName());
        txtUserName.setText(user.getUserName());
        txtMobile.setText(user.getUserMob());
        txtEmail.setText(user.getUserEmail());
        txtAddress.setText(user.getUserAddress());
        txtState.setText(user.getState());
        txtCity.setText(user.getCity());
        txtPin.setText(user.getPin());

        // Without a stored photo the layout's placeholder stays.
        if (!user.getUSERProfile().isEmpty()) {
            // The stored value is joined to Data.BASE_URL with no separator added, so a stored
            // "uploads/p.jpg" becomes BASE_URL directly followed by "uploads/p.jpg".
            final String imageUrl = Data.BASE_URL + user.getUSERProfile();
            Picasso.get().load(imageUrl).into(imgProfile);
        }

        // Reassigned on every resume; setOnClickListener replaces the earlier listener, so one
        // click still starts only one activity.
        view.findViewById(R.id.btnEditProfile).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), ProfileActivity.class));
            TransitionActivity.inAndOut(getContext());
        });
    }
}
