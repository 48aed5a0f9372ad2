/*
 * Plays a zoom animation on the logo and, when it ends, opens HomeActivity if User reports a
 * logged-in session or LoginActivity otherwise. It then finishes itself so that Back does not
 * return to the splash.
 */
package com.norvora;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvora.activity.LoginActivity;
import com.norvora.otherutils.TransitionActivity;
import com.norvora.utils.User;

public class SplashScreenActivity extends AppCompatActivity {

    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        user=new User(this);

        ImageView img_view = findViewById(R.id.img_view);

        Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.zoom);
        img_view.startAnimation(anim);
        // Attaching the listener after startAnimation still works, because the animation begins on
        // the next frame drawn, after onCreate returns.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both branches apply the same fade and finish; only the target activity differs.
                if (user.isLoggedIn()) {
                    Intent intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                    startActivity(intent);
                    TransitionActivity.fade(SplashScreenActivity.this);
                    finish();
                } else {
                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    TransitionActivity.fade(SplashScreenActivity.this);
                    finish();
                }
            }
        });

    }
}
