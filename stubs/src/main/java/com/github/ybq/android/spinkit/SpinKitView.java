// Stand-in for com.github.ybq.android.spinkit.SpinKitView (Android-SpinKit, not served by any
// registry here): an indeterminate ProgressBar whose drawable is a Sprite, a Wave until the code
// sets another with setIndeterminateDrawable. Sprites are drawn in the theme's accent colour.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Wave;

public class SpinKitView extends ProgressBar {

    private int spriteColor;

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray themeColor = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        spriteColor = themeColor.getColor(0, 0xFF9E9E9E);
        themeColor.recycle();
        setIndeterminate(true);
        setIndeterminateDrawable(new Wave());
    }

    @Override
    public void setIndeterminateDrawable(Drawable drawable) {
        // ProgressBar's own constructor calls this with its theme drawable, before spriteColor is
        // set; that drawable is no Sprite.
        if (drawable instanceof Sprite) {
            ((Sprite) drawable).setColor(spriteColor);
        }
        super.setIndeterminateDrawable(drawable);
    }
}
