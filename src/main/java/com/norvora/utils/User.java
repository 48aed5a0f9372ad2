/*
 * Each value has a getter that reads one key and a setter that writes that key with apply(). The
 * methods share no other state, so calls can come in any order. Keys are fixed strings that do not
 * always match the method names: getUSERProfile reads "user_profile" and getMainBalance reads
 * "main_balance".
 */
package com.norvora.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user, kept in the app's SharedPreferences file "user". Getters return "" for a
 * value never set (setting null clears a value). Every User object reads the same file, so a value
 * set through one is seen through all.
 */
public class User {

    /**
     * One preferences handle per User. The framework returns the same underlying instance for the
     * same file name, which keeps separate User objects in step.
     */
    private final SharedPreferences preferences;

    public User(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        // Defaults to false, so a fresh install or cleared data counts as logged out.
        return preferences.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        // apply() updates the in-memory values at once and writes to disk in the background. A
        // following get sees the new value, but the write may not reach disk if the process dies
        // first.
        preferences.edit().putBoolean("logged_in", loggedIn).apply();
    }

    public String getUserAccessKey() {
        // A stored empty string and a never-set key both read as "", so callers cannot tell them
        // apart.
        return preferences.getString("user_access_key", "");
    }

    public void setUserAccessKey(String userAccessKey) {
        preferences.edit().putString("user_access_key", userAccessKey).apply();
    }

    public String getUserKey() {
        return preferences.getString("user_key", "");
    }

    public void setUserKey(String userKey) {
        preferences.edit().putString("user_key", userKey).apply();
    }

    public String getOTP() {
        return preferences.getString("otp", "");
    }

    public void setOTP(String otp) {
        preferences.edit().putString("otp", otp).apply();
    }

    public String getName() {
        return preferences.getString("name", "");
    }

    public void setName(String name) {
        preferences.edit().putString("name", name).apply();
    }

    public String getUserName() {
        return preferences.getString("user_name", "");
    }

    public void setUserName(String userName) {
        preferences.edit().putString("user_name", userName).apply();
    }

    public String getUserEmail() {
        return preferences.getString("user_email", "");
    }

    public void setUserEmail(String userEmail) {
        preferences.edit().putString("user_email", userEmail).apply();
    }

    public String getUserMob() {
        return preferences.getString("user_mob", "");
    }

    public void setUserMob(String userMob) {
        preferences.edit().putString("user_mob", userMob).apply();
    }

    public String getUserAddress() {
        return preferences.getString("user_address", "");
    }

    public void setUserAddress(String userAddress) {
        preferences.edit().putString("user_address", userAddress).apply();
    }

    public String getState() {
        return preferences.getString("state", "");
    }

    public void setState(String state) {
        preferences.edit().putString("state", state).apply();
    }

    public String getCity() {
        return preferences.getString("city", "");
    }

    public void setCity(String city) {
        preferences.edit().putString("city", city).apply();
    }

    public String getPin() {
        return preferences.getString("pin", "");
    }

    public void setPin(String pin) {
        preferences.edit().putString("pin", pin).apply();
    }

    public String getUSERProfile() {
        // The key is "user_profile" whatever the method's casing. Renaming any key here leaves
        // values saved under the old key unread.
        return preferences.getString("user_profile", "");
    }

    public void setUSERProfile(String userProfile) {
        preferences.edit().putString("user_profile", userProfile).apply();
    }

    public String getWalletBalance() {
        return preferences.getString("wallet_balance", "");
    }

    public void setWalletBalance(String walletBalance) {
        preferences.edit().putString("wallet_balance", walletBalance).apply();
    }

    public String getMainBalance() {
        return preferences.getString("main_balance", "");
    }

    public void setMainBalance(String mainBalance) {
        preferences.edit().putString("main_balance", mainBalance).apply();
    }

    /**
     * user_id is only written through this class; no getter here reads it back.
     */
    public void setUserId(String userId) {
        preferences.edit().putString("user_id", userId).apply();
    }
}
