package com.norvora.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

/**
 * Small helpers the screens share: connectivity, input checks, progress and result dialogs, sounds, toasts.
 */
public class MyUtils {

    /**
     * True when the device has a connected network.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo network = activeNetwork(context);
        return network != null && network.isConnected();
    }

    /**
     * True for a 10-digit mobile number (digits only).
     */
    public static boolean isValidNumber(String number) {
        return number.matches("[0-9]{10}");
    }

    /**
     * Shows the progress dialog with a wait message. Its cancel settings are the caller's.
     */
    public static void showDialog(ProgressDialog progressDialog) {
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    public static void exitDialog(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }

    /**
     * Shows a result dialog with an OK button: type 1 is a success, 2 a failure.
     */
    public static void dialogShow(Context context, int type, String message) {
        new AlertDialog.Builder(context)
                .setTitle(type == 1 ? "Success" : "Failed")
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The active network's type: "WIFI", "MOBILE", "ETHERNET" or "OTHER"; "" with no network.
     * The screens send this as the ip_address field.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo network = activeNetwork(context);
        if (network == null) {
            return "";
        }
        switch (network.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                return "OTHER";
        }
    }

    /**
     * True for a Uri from the Downloads documents provider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Plays a sound resource once; the player is released when it completes.
     */
    public static void playSound(Context context, int sound) {
        MediaPlayer player = MediaPlayer.create(context, sound);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }
}
