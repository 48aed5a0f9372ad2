/*
 * Tests HomeActivity: the drawer header's balances and their refresh from the server, the drawer
 * and bottom navigation, recreation, logout, and the dashboard tiles and image slider. The static
 * helpers build the screen, open the drawer without animation, reach the navigation view and its
 * header, read the fragment in R.id.frame, and read the next activity started. Refreshes depend on
 * the drawer being opened, so a test closes it before opening it again.
 */
package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.norvora.activity.AepsActivity;
import com.norvora.activity.BbpsActivity;
import com.norvora.activity.CashDepositActivity;
import com.norvora.activity.DmtActivity;
import com.norvora.activity.EarnCommissionActivity;
import com.norvora.activity.ExpressDmtActivity;
import com.norvora.activity.LoginActivity;
import com.norvora.activity.MyCommission;
import com.norvora.activity.SupportActivity;
import com.norvora.lastest_app.activity.ChangePasswordActivity;
import com.norvora.lastest_app.fragment.AllReportFragment;
import com.norvora.lastest_app.fragment.HomeFragmentClickncash;
import com.norvora.lastest_app.fragment.ProfileFragment;
import com.norvora.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens the drawer as the toolbar's menu button does; the app then refreshes the profile. */
    static void openDrawer(HomeActivity home) {
        ((DrawerLayout) home.findViewById(R.id.drawer)).openDrawer(Gravity.START, false);
    }

    static NavigationView navigation(HomeActivity home) {
        return home.findViewById(R.id.navigationView);
    }

    /**
     * The navigation view's first header holds the name and both balances.
     */
    static View header(HomeActivity home) {
        return navigation(home).getHeaderView(0);
    }

    /**
     * The fragment currently placed in the R.id.frame container.
     */
    static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * getNextStartedActivity removes the entry it returns, so repeated calls see each started
     * screen in turn; it throws NullPointerException when nothing was started.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsUserAndTheDrawerRefreshesItFromTheServer() {
        User user = loggedIn();
        user.setWalletBalance("1.00");
        user.setMainBalance("2.00");
        HomeActivity home = home();
        View header = header(home);
        // The stored balances show with different formats: the wallet as "₹1.00", and the AEPS
        // balance with a space after the sign.
        assertEquals("₹1.00", text(header, R.id.txt_wallet));
        assertEquals("₹ 2.00", text(header, R.id.txt_aeps));
        assertEquals("Asha Verma", text(header, R.id.tv_name));

        // With an expired key, the refresh on opening fails with a toast and the header keeps its
        // old value.
        user.setUserAccessKey("ak-expired");
        openDrawer(home);
        assertEquals("Invalid access key: please log in again.", awaitToast());
        assertEquals("₹1.00", text(header, R.id.txt_wallet));

        // The drawer is closed before it is opened again, so that the refresh runs once more with
        // the valid key.
        user.setUserAccessKey("ak-3f9a1c7e5b2d4680");
        ((DrawerLayout) home.findViewById(R.id.drawer)).closeDrawer(Gravity.START, false);
        openDrawer(home);
        // The refreshed values also update the stored user: wallet, main balance and email.
        waitFor(() -> text(header, R.id.txt_wallet).equals("₹5000.00"));
        assertEquals("₹ 1250.00", text(header, R.id.txt_aeps));
        assertEquals("5000.00", user.getWalletBalance());
        assertEquals("1250.00", user.getMainBalance());
        assertEquals("asha.verma@shop.example", user.getUserEmail());
    }

    @Test
    public void drawerAndBottomNavigationOpenTheirScreens() {
        loggedIn();
        HomeActivity home = home();
        Menu drawerMenu = navigation(home).getMenu();
        // performIdentifierAction runs the drawer's item handler as a tap would; the first two
        // items start activities and the profile item swaps the fragment.
        drawerMenu.performIdentifierAction(R.id.nav_changePassword, 0);
        assertEquals(ChangePasswordActivity.class.getName(), started(home));
        drawerMenu.performIdentifierAction(R.id.nav_support, 0);
        assertEquals(SupportActivity.class.getName(), started(home));
        drawerMenu.performIdentifierAction(R.id.nav_profile, 0);
        waitFor(() -> shown(home) instanceof ProfileFragment);
        assertEquals("Profile", text(home, R.id.tool_text));

        BottomNavigationView bottom = home.findViewById(R.id.bottom_nav_view);
        bottom.setSelectedItemId(R.id.bottom_report);
        waitFor(() -> shown(home) instanceof AllReportFragment);
        assertEquals("All Report", text(home, R.id.tool_text));
        // The dashboard item also shows ProfileFragment; only the home item brings back
        // HomeFragmentClickncash with the "Dashboard" title.
        bottom.setSelectedItemId(R.id.bottom_dashboard);
        waitFor(() -> shown(home) instanceof ProfileFragment);
        bottom.setSelectedItemId(R.id.bottom_home);
        waitFor(() -> shown(home) instanceof HomeFragmentClickncash);
        assertEquals("Dashboard", text(home, R.id.tool_text));
    }

    @Test
    public void aRecreatedHomeKeepsOneDashboard() {
        loggedIn();
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        // After recreate, the restored dashboard fragment must not be added a second time.
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeFragmentClickncash).count());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        loggedIn();
        HomeActivity home = home();
        // Logout starts login and finishes home; the user is logged out, but the access key stays
        // stored.
        navigation(home).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(LoginActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
        User user = new User(home);
        assertFalse(user.isLoggedIn());
        assertEquals("ak-3f9a1c7e5b2d4680", user.getUserAccessKey());
    }

    @Test
    public void dashboardTilesOpenTheirScreensAndTheSliderGetsTheServersImages() {
        loggedIn();
        HomeActivity home = home();
        // The slider's first child is a ViewPager whose adapter is set only after the server's
        // images arrive; there are three pages.
        ViewPager slider = (ViewPager) ((ViewGroup) home.findViewById(R.id.imageSlider)).getChildAt(0);
        waitFor(() -> slider.getAdapter() != null);
        assertEquals(3, slider.getAdapter().getCount());

        // The classes are listed in tile order, so tile i must start screens[i];
        // findViewHolderForAdapterPosition returns null for a tile that is not laid out.
        Class<?>[] screens = {AepsActivity.class, DmtActivity.class, ExpressDmtActivity.class,
                CashDepositActivity.class, BbpsActivity.class, MyCommission.class, EarnCommissionActivity.class};
        RecyclerView finance = home.findViewById(R.id.recycler_finance);
        for (int i = 0; i < screens.length; i++) {
            finance.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), started(home));
        }
        RecyclerView travel = home.findViewById(R.id.recycler_travel);
        // Of the four travel tiles, tile 2 only toasts "On Process" and starts no activity.
        assertEquals(4, travel.getAdapter().getItemCount());
        travel.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("On Process", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
