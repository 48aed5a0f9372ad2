/*
 * Drives the retailer profile screens under Robolectric and checks them against a session seeded
 * through profile(). One test reads the stored values off ProfileFragment on the home screen's
 * dashboard tab, then checks that the edit button starts ProfileActivity. Another walks the whole
 * edit flow: picking a gallery photo, changing fields, submitting to the test server, and
 * returning to home to see the new values. The last test checks that the editor refuses blank
 * fields one at a time, in a fixed order.
 */
package com.norvora;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norvora.activity.ProfileActivity;
import com.norvora.lastest_app.fragment.ProfileFragment;
import com.norvora.utils.User;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class ProfileTest extends AppTest {

    /** The seeded retailer's stored profile, as a login leaves it. */
    static User profile() {
        // The User that loggedIn() returns is handed back to callers, so a test can later poll it
        // for values the app writes, such as the stored photo path.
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
        // Only the started intent's class is checked; no editor activity is built in this test.
        assertEquals(ProfileActivity.class.getName(), HomeTest.started(home));
    }

    @Test
    public void anEditedProfileWithAPhotoIsKeptByTheServerAndShows() throws PackageManager.NameNotFoundException {
        User user = profile();
        ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeScreen.get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.bottom_dashboard);
        waitFor(() -> HomeTest.shown(home) instanceof ProfileFragment);
        home.findViewById(R.id.btnEditProfile).performClick();
        // The exact started intent is kept so that ProfileActivity is built with whatever extras
        // the fragment put on it.
        Intent editing = shadowOf(home).getNextStartedActivity();
        // Home is paused and stopped here so that restart().resume() later takes it through its
        // own lifecycle, which is where the updated profile must show up.
        homeScreen.pause().stop();
        ProfileActivity edit = Robolectric.buildActivity(ProfileActivity.class, editing).setup().get();
        assertEquals(USER, text(edit, R.id.edtUsername));
        assertEquals("Jaipur", text(edit, R.id.edtCity));

        // The storage permission stays declared for older Android; from Android 13 (SDK 35 here) it is
        // never granted, so none is asked for and the first tap opens the picker.
        PackageInfo app = edit.getPackageManager().getPackageInfo(edit.getPackageName(), PackageManager.GET_PERMISSIONS);
        assertTrue(Arrays.asList(app.requestedPermissions).contains(WRITE_EXTERNAL_STORAGE));
        edit.findViewById(R.id.txtBrowseProfile).performClick();
        assertNull(shadowOf(edit).getLastRequestedPermission());
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 7 by 5 size is what makes the width check below meaningful: a drawable 7 pixels wide
        // can only come from this decoded PNG.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://gallery/photos/shop-photo.png");
        // The supplier builds a new stream on each call, so the resolver can open the URI more
        // than once and read the full bytes every time.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(7, ((ImageView) edit.findViewById(R.id.imgProfile)).getDrawable().getIntrinsicWidth());

        type(edit, R.id.edtFistname, "Asha Sharma");
        // The surrounding spaces are deliberate: home later shows the city without them.
        type(edit, R.id.edtCity, " Ajmer ");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Profile updated successfully.", awaitToast());
        assertTrue(edit.isFinishing());

        homeScreen.restart().resume();
        assertEquals("Asha Sharma", text(home, R.id.txtName));
        assertEquals("Ajmer", text(home, R.id.txtCity));
        assertEquals("9876500001", text(home, R.id.txtMobile));
        Robolectric.setupContentProvider(PicassoProvider.class); // the host starts the manifest's provider
        HomeTest.openDrawer(home);
        // waitFor keeps polling the User object profile() returned until the photo's path, as the
        // server stored it, is saved there.
        waitFor(() -> user.getUSERProfile().equals("uploads/shop-photo.png"));
        assertEquals("Asha Sharma", text(HomeTest.header(home), R.id.tv_name));
    }

    @Test
    public void editRefusesEachEmptyFieldInOrder() {
        profile();
        ProfileActivity edit = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // fields and refusals are parallel arrays in the order the editor validates them, so the
        // toast for index i names fields[i].
        int[] fields = {R.id.edtFistname, R.id.edtEmail, R.id.edtMob1, R.id.edtAddress, R.id.edtState,
                R.id.edtPincode, R.id.edtCity};
        String[] refusals = {"Name", "Email", "Mobile", "Address", "State", "Pincode", "City"};
        for (int field : fields) {
            // A single space must count as empty, so the editor trims input before it checks for
            // blanks.
            type(edit, field, " ");
        }
        // Each pass submits, expects the refusal for the first blank field, then fills that field
        // with "x". For example, the first click gives "Please Enter Name" and the second gives
        // "Please Enter Email". Because "x" then passes as an email, that field is only checked
        // for emptiness.
        for (int i = 0; i < fields.length; i++) {
            edit.findViewById(R.id.btnSubmit).performClick();
            assertEquals("Please Enter " + refusals[i], ShadowToast.getTextOfLatestToast());
            type(edit, fields[i], "x");
        }
    }
}
