// Part of the stub server, a stand-in for the app's server: login, profile, session check,
// slider, password and profile changes, support queries and the AEPS credentials.
package stubserver;

import stubserver.Request.Refusal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountHandlers {

    private final StubState state;

    AccountHandlers(StubState state) {
        this.state = state;
    }

    /** loginUser: username and password form fields. */
    Object login(Request request) {
        request.require("username", "password");
        StubState.User user = state.userByLogin(request.field("username"), request.fields.get("password"));
        if (user == null) {
            throw new Refusal("Invalid username or password.");
        }
        return Json.object("status", "true", "msg", "Welcome " + user.name, "data", user.data());
    }

    /** viewProfile: the current profile of the access key's user. */
    Object profile(Request request) {
        return Json.object("status", "true", "msg", "Profile of " + request.user.username,
                "data", Json.object("data", request.user.data()));
    }

    /** app/check_app_status: "true" while the access key names a user (the dispatcher refuses others). */
    Object appStatus(Request request) {
        return Json.object("status", "true", "msg", "Session active for " + request.user.username);
    }

    /** app/get-retailer-slider */
    Object slider(Request request) {
        List<Object> images = new ArrayList<>();
        for (String image : state.sliderImages) {
            images.add(Json.object("image", image));
        }
        return Json.object("status", "true", "data", images);
    }

    /** app/changepassword: old_pass must be the password and otp the user's OTP. */
    Object changePassword(Request request) {
        request.require("old_pass", "new_pass", "otp");
        StubState.User user = request.user;
        List<String> errors = new ArrayList<>();
        if (!user.password.equals(request.fields.get("old_pass"))) {
            errors.add("The old password is wrong.");
        }
        if (!user.otpNum.equals(request.field("otp"))) {
            errors.add("The OTP is wrong.");
        }
        if (!errors.isEmpty()) {
            throw new Refusal(errors);
        }
        user.password = request.fields.get("new_pass");
        return Json.object("status", "true", "msg", List.of("Password changed successfully."));
    }

    /**
     * app/updateprofile (multipart): name, email and mobile required; pincode, state, address, city as
     * sent; a "profile" photo part becomes the profile's photo path (the photo itself is not kept).
     */
    Object updateProfile(Request request) {
        request.require("name", "email", "mobile");
        StubState.User user = request.user;
        user.name = request.field("name");
        user.email = request.field("email");
        user.mobile = request.field("mobile");
        if (request.field("pincode") != null) {
            user.pinCode = request.field("pincode");
        }
        if (request.field("state") != null) {
            user.state = request.field("state");
        }
        if (request.field("address") != null) {
            user.address = request.field("address");
        }
        if (request.field("city") != null) {
            user.city = request.field("city");
        }
        for (String file : request.fileNames) {
            if (file.startsWith("profile:")) {
                user.profile = "uploads/" + file.substring("profile:".length());
            }
        }
        return Json.object("status", "true", "msg", List.of("Profile updated successfully."));
    }

    /** app/addsupoortquery (multipart): subject and message; attached files are taken and not kept. */
    Object supportQuery(Request request) {
        request.require("subject", "message");
        Map<String, String> query = new LinkedHashMap<>();
        query.put("username", request.user.username);
        query.put("subject", request.field("subject"));
        query.put("message", request.field("message"));
        query.put("attachments", String.join(", ", request.fileNames));
        state.supportQueries.add(query);
        return Json.object("status", "true",
                "msg", "Support query #" + state.supportQueries.size() + " received: " + request.field("subject"));
    }

    /** app/aeps: the user's AEPS credentials. */
    Object aeps(Request request) {
        StubState.Aeps aeps = request.user.aeps;
        return Json.object("data", Json.object("developerkey", aeps.developerkey, "initiator_id", aeps.initiatorId,
                "call_back", aeps.callBack, "user_code", aeps.userCode));
    }
}
