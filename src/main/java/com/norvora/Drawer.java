/*
 * Turns any subclass layout into a screen with a side drawer, a bottom navigation bar and a
 * toolbar, all built in the setContentView override, so a subclass gets them by calling
 * setContentView from onCreate. The drawer header shows the name, two balances and the avatar read
 * from User. Each time the drawer opens, a profile request refreshes those values, writes them
 * back into User and redraws the header. Menu items either swap fragments in R.id.frame or start
 * other activities, and sliding the drawer scales and shifts the main content.
 */
package com.norvora;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvora.activity.LoginActivity;
import com.norvora.activity.SupportActivity;
import com.norvora.api.Api;
import com.norvora.lastest_app.activity.ChangePasswordActivity;
import com.norvora.lastest_app.fragment.AllReportFragment;
import com.norvora.lastest_app.fragment.HomeFragmentClickncash;
import com.norvora.lastest_app.fragment.ProfileFragment;
import com.norvora.models.UserProfile;
import com.norvora.otherutils.TransitionActivity;
import com.norvora.utils.User;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Drawer extends AppCompatActivity {
    Toolbar toolbar;
    DrawerLayout drawer;
    FrameLayout frame;
    View view;
    NavigationView navigationView;
    ActionBarDrawerToggle drawerToggle;
    TextView txt_wallet, txt_tol, tv_email, txt_aeps, tv_name;
    Menu menu, nav_menu;
    User user;
    RelativeLayout contentView;
    BottomNavigationView bottomNavigationView;
    CircleImageView iv_imageView;


    /**
     * Inflates drawer_layout as the root, nests the requested layout inside its frame, then wires
     * every drawer view; later methods rely on the fields assigned here, so they must not run
     * before this call.
     */
    @Override
    public void setContentView(int layoutResID) {
        view = getLayoutInflater().inflate(R.layout.drawer_layout, null);
        frame = view.findViewById(R.id.frame);
        getLayoutInflater().inflate(layoutResID, frame, true);
        super.setContentView(view);

        // Starts the Mobile Ads SDK with a listener that does nothing, on every call to this
        // method.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        user = new User(this);

        drawer = findViewById(R.id.drawer);
        navigationView = findViewById(R.id.navigationView);
        View drawerHeader = navigationView.getHeaderView(0);
        txt_wallet = drawerHeader.findViewById(R.id.txt_wallet);
        txt_aeps = drawerHeader.findViewById(R.id.txt_aeps);
        tv_name = drawerHeader.findViewById(R.id.tv_name);
        iv_imageView = drawerHeader.findViewById(R.id.iv_imageView);
        // The header starts from the values cached in User, with no network call; getProfileData
        // replaces them once the drawer is opened.
        txt_wallet.setText("₹" + user.getWalletBalance());
        txt_aeps.setText("₹ " + user.getMainBalance());
        tv_name.setText(user.getName());
        // An empty stored path leaves the layout's default image; a path such as p.png makes
        // Picasso load BASE_URL followed by p.png.
        if (!user.getUSERProfile().isEmpty()) {
            final String imageUrl = Data.BASE_URL + user.getUSERProfile();
            Picasso.get().load(imageUrl).into(iv_imageView);
        }

        // A recreated activity gets back the fragment it showed; only a fresh one adds the dashboard.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            setMyFragment(new HomeFragmentClickncash());
        }
        navigationView.inflateMenu(R.menu.menu);

        bottomNavigationView = findViewById(R.id.bottom_nav_view);

        menu = navigationView.getMenu();

        toolbar = findViewById(R.id.toolbar);

        txt_tol = toolbar.findViewById(R.id.tool_text);
        contentView = findViewById(R.id.content_view);
        txt_tol.setText("Dashboard");
        txt_tol.setTextColor(Color.WHITE);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_menu_icon);

        setSupportActionBar(toolbar);

        drawerToggle = new ActionBarDrawerToggle(this,
                drawer, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                supportInvalidateOptionsMenu();
                // Every opening sends a fresh profile request, so the header shows server balances
                // rather than the cached ones.
                getProfileData();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                supportInvalidateOptionsMenu();
            }

        };

        // With the toggle's own indicator off, the toolbar shows the ic_menu_icon set above, and
        // the toggle hands its clicks to the listener set below instead of opening the drawer
        // itself.
        drawerToggle.setDrawerIndicatorEnabled(false);
        // Registers the toggle; animateNavigationDrawer later adds a second listener, and both
        // receive each drawer event.
        drawer.setDrawerListener(drawerToggle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();

        initializeView();

        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DrawerLayout drawer = findViewById(R.id.drawer);
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }

            }
        });

        nav_menu = navigationView.getMenu();

        animateNavigationDrawer();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initializeView() {

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Closes the drawer before handling the item, so it is shut for both fragment
                // swaps and activity launches.
                drawer.closeDrawers();
                Intent intent = null;
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        // Starts a new HomeActivity on top of this one, with no intent flags.
                        intent = new Intent(Drawer.this, HomeActivity.class);
                        break;
                    case R.id.nav_profile:
                        txt_tol.setText("Profile");
                        replaceMyFragment(new ProfileFragment());
                        break;
                    case R.id.nav_changePassword:
                        intent = new Intent(Drawer.this, ChangePasswordActivity.class);
                        break;
                    case R.id.nav_support:
                        intent = new Intent(Drawer.this, SupportActivity.class);
                        break;
                    // Clears the logged-in flag so SplashScreenActivity routes to login on the
                    // next launch; finishAffinity then finishes this activity and those below it
                    // in the task, and the login intent is still started below.
                    case R.id.nav_logout:
                        user.setLoggedIn(false);
                        intent = new Intent(Drawer.this, LoginActivity.class);
                        finishAffinity();
                        break;
                }
                // Only the activity items set intent; the profile item has already swapped its
                // fragment and leaves it null, as does any unmatched id.
                if (intent != null) {
                    startActivity(intent);
                    TransitionActivity.inAndOut(Drawer.this);
                }
                return true;
            }
        });


        // Each tap sets the toolbar title and replaces the frame with a newly built fragment; none
        // of these swaps is added to the back stack, so Back leaves the activity rather than
        // returning to the previous tab.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {

            switch (item.getItemId()) {
                case R.id.bottom_home:
                    txt_tol.setText("Dashboard");
                    replaceMyFragment(new HomeFragmentClickncash());
                    break;
                case R.id.bottom_dashboard:
                    txt_tol.setText("Profile");
                    replaceMyFragment(new ProfileFragment());
                    break;
                case R.id.bottom_report:
                    txt_tol.setText("All Report");
                    replaceMyFragment(new AllReportFragment());
                    break;
            }
            return true;
        });

    }

    /**
     * Sends the user's access key under the header name used here and handles the reply
     * asynchronously; Retrofit runs these callbacks on the main thread, so they can touch the
     * views directly.
     */
    void getProfileData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Access-Control-Allow-Headers", user.getUserAccessKey());
        Api.getService().getProfile(map).enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only the exact string true counts as success; any other status shows the
                    // server's message and keeps the cached values.
                    if (response.body().getStatus().equals("true")) {
                        setDataSharedPreference(response);
                    } else {
                        Toast.makeText(Drawer.this, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Non-2xx replies and empty bodies both end here.
                    Toast.makeText(Drawer.this, "Wrong Token", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                Toast.makeText(Drawer.this, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Copies every profile field from the nested data object into a new User, marks the session
     * logged in, then redraws the header from the values just stored rather than from the
     * response.
     */
    void setDataSharedPreference(Response<UserProfile> response) {
        User user = new User(Drawer.this);
        user.setLoggedIn(true);
        user.setWalletBalance(response.body().getData().getData().getWalletBalance());
        user.setMainBalance(response.body().getData().getData().getMainWallet());
        user.setName(response.body().getData().getData().getName());
        user.setUserName(response.body().getData().getData().getUsername());
        user.setUserEmail(response.body().getData().getData().getEmail());
        user.setUserAddress(response.body().getData().getData().getAddress());
        user.setState(response.body().getData().getData().getState());
        user.setCity(response.body().getData().getData().getCity());
        user.setPin(response.body().getData().getData().getPinCode());
        user.setUserKey(response.body().getData().getData().getUserKey());
        user.setUserId(response.body().getData().getData().getId());
        user.setUSERProfile(response.body().getData().getData().getProfile());
        user.setOTP(response.body().getData().getData().getOtpNum());
        user.setUserMob(response.body().getData().getData().getMobile());

        tv_name.setText(user.getName());
        txt_wallet.setText("₹" + user.getWalletBalance());
        txt_aeps.setText("₹ " + user.getMainBalance());
        if (!user.getUSERProfile().isEmpty()) {
            final String imageUrl = Data.BASE_URL + user.getUSERProfile();
            Picasso.get().load(imageUrl).into(iv_imageView);
        }

    }


    /**
     * Smallest scale the main content reaches when the drawer is fully open.
     */
    private static final float END_SCALE = 0.9f;

    private void animateNavigationDrawer() {
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                //Scale the View based on current slide offset
                final float diffScaledOffset = slideOffset * (1 - END_SCALE);
                final float offsetScale = 1 - diffScaledOffset;
                contentView.setScaleX(offsetScale);
                contentView.setScaleY(offsetScale);


                final float xOffset = drawerView.getWidth() * slideOffset;
                final float xOffsetDiff = contentView.getWidth() * diffScaledOffset / 2;
                final float xTranslation = xOffset - xOffsetDiff;
                contentView.setTranslationX(xTranslation);
            }
        });
    }


    /**
     * Uses add for the first fragment, while the frame is empty; commit only schedules the
     * transaction, so the fragment appears after this method returns.
     */
    private void setMyFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frame, fragment);
        transaction.commit();
    }

    /**
     * Removes whatever fragment the frame holds and puts this one in its place, also committed
     * asynchronously.
     */
    private void replaceMyFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }


}
