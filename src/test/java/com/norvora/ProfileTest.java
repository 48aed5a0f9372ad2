package com.norvora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvora.activity.ProfileActivity;
import com.norvora.lastest_app.fragment.ProfileFragment;
import com.norvora.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    /** The seeded retailer's stored profile, as a login leaves it. */
    static User profile() {
        User user = loggedIn();
        user.setUserEmail("asha.verma@shop.example");
        user.setUserMob("9876500001");
        user.setUserAddress("14 Station Road");
        user.setState("Rajasthan");
        user.setCity("Jaipur");
        user.setPin("302001");
        return user;
    }

    @Test
    public void profileShowsTheStoredValuesAndOpensTheEditor() {
        profile();
        HomeActivity home = HomeTest.home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.bottom_dashboard);
        waitFor(() -> HomeTest.shown(home) instanceof ProfileFragment);
        assertEquals("Asha Verma", text(home, R.id.txtName));
        assertEquals(USER, text(home, R.id.txtUserName));
        assertEquals("9876500001", text(home, R.id.txtMobile));
        assertEquals("asha.verma@shop.example", text(home, R.id.txtEmail));
        assertEquals("14 Station Road", text(home, R.id.txtAddress));
        assertEquals("Rajasthan", text(home, R.id.txtState));
        assertEquals("Jaipur", text(home, R.id.txtCity));
        assertEquals("302001", text(home, R.id.txtPin));

        home.findViewById(R.id.btnEditProfile).performClick();
        assertEquals(ProfileActivity.class.getName(), HomeTest.started(home));
    }

    @Test
    public void anEditedProfileIsKeptByTheServer() {
        User user = profile();
        ProfileActivity edit = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals(USER, text(edit, R.id.edtUsername));
        assertEquals("Jaipur", text(edit, R.id.edtCity));
        type(edit, R.id.edtFistname, "Asha Sharma");
        type(edit, R.id.edtCity, " Ajmer ");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Profile updated successfully.", awaitToast());
        assertTrue(edit.isFinishing());

        HomeActivity home = HomeTest.home();
        HomeTest.openDrawer(home);
        waitFor(() -> user.getName().equals("Asha Sharma"));
        assertEquals("Ajmer", user.getCity());
        assertEquals("9876500001", user.getUserMob());
    }

    @Test
    public void editRefusesEachEmptyFieldInOrder() {
        profile();
        ProfileActivity edit = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        int[] fields = {R.id.edtFistname, R.id.edtEmail, R.id.edtMob1, R.id.edtAddress, R.id.edtState,
                R.id.edtPincode, R.id.edtCity};
        String[] refusals = {"Name", "Email", "Mobile", "Address", "State", "Pincode", "City"};
        for (int field : fields) {
            type(edit, field, " ");
        }
        for (int i = 0; i < fields.length; i++) {
            edit.findViewById(R.id.btnSubmit).performClick();
            assertEquals("Please Enter " + refusals[i], ShadowToast.getTextOfLatestToast());
            type(edit, fields[i], "x");
        }
    }
}
