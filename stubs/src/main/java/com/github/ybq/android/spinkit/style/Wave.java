// Stand-in for com.github.ybq.android.spinkit.style.Wave (Android-SpinKit, not served by any
// registry here): five bars that stretch one after another, like a wave passing.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {

    private static final int BAR_COUNT = 5;
    /** How far behind the previous bar each bar is, as a part of the cycle. */
    private static final float BAR_DELAY = 0.1f;
    /** The part of the cycle during which a bar stretches and shrinks back. */
    private static final float STRETCH_PART = 0.4f;
    private static final float REST_HEIGHT = 0.4f;

    @Override
    protected void drawFrame(Canvas canvas, Rect bounds, float cycleFraction, Paint paint) {
        if (bounds.isEmpty()) {
            return;
        }
        // Bars and gaps alternate, a gap being half a bar wide.
        float barWidth = bounds.width() / (BAR_COUNT + (BAR_COUNT - 1) * 0.5f);
        float centerY = bounds.exactCenterY();
        for (int bar = 0; bar < BAR_COUNT; bar++) {
            float phase = cycleFraction - bar * BAR_DELAY;
            phase -= (float) Math.floor(phase);
            float height = REST_HEIGHT;
            if (phase < STRETCH_PART) {
                height += (1f - REST_HEIGHT) * (float) Math.sin(Math.PI * phase / STRETCH_PART);
            }
            float halfHeight = bounds.height() * height / 2f;
            float left = bounds.left + bar * barWidth * 1.5f;
            canvas.drawRect(left, centerY - halfHeight, left + barWidth, centerY + halfHeight, paint);
        }
    }

    @Override
    protected long getCycleDuration() {
        return 1200;
    }
}
