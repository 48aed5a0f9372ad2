package com.norvora.otherutils;

import android.app.Activity;
import android.content.Context;

/**
 * Screen change animations, from the framework's own animations. Call right after
 * startActivity or finish (or super.onBackPressed).
 */
public class TransitionActivity {

    /** The new screen fades in over the old one fading out. */
    public static void fade(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Going forward: the new screen slides in from the left while the old one fades out. Does
     * nothing when context is not an Activity.
     */
    public static void inAndOut(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    /** Going back: the screen underneath fades in while the closing one slides out to the right. */
    public static void inAndOutBack(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
