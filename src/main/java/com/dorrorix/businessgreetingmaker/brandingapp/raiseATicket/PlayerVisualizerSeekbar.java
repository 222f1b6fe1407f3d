/*
 * Seek bar that draws a bar waveform along the bottom of the view. Bars left of progressX use the
 * played paint and the rest use the unplayed paint. setBytes supplies the waveform as packed 5-bit
 * samples, onLayout records the measured size, and onDraw draws nothing until both are present.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

public class PlayerVisualizerSeekbar extends AppCompatSeekBar {

    public final Paint unplayedPaint = new Paint();
    public final Paint playedPaint = new Paint();
    /**
     * Packed samples of 5 bits each, so n bytes hold n*8/5 samples. A null value means nothing is
     * drawn.
     */
    public byte[] waveform;
    /**
     * Pixel x that separates played bars from unplayed bars; it is compared with each bar's left
     * and right edges.
     */
    public float progressX;
    public int viewWidth;
    public int viewHeight;

    public PlayerVisualizerSeekbar(Context context) {
        super(context);
        initPaints();
    }

    public PlayerVisualizerSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public int dpToPx(float dp) {
        if (dp == 0) {
            return 0;
        }
        // Rounds up, so a small positive dp still yields whole pixels. For example, 2dp at density
        // 2.75 gives ceil(5.5) = 6.
        return (int) Math.ceil(getContext().getResources().getDisplayMetrics().density * dp);
    }

    public final void initPaints() {
        waveform = null;

        unplayedPaint.setStrokeWidth(4);
        unplayedPaint.setAntiAlias(true);
        unplayedPaint.setColor(ContextCompat.getColor(getContext(), R.color.ECECEC));

        playedPaint.setStrokeWidth(4f);
        playedPaint.setAntiAlias(true);
        playedPaint.setColor(ContextCompat.getColor(getContext(), R.color.refresh_color2));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (waveform == null || viewWidth == 0) {
            return;
        }
        final int width = viewWidth;
        // Number of 3dp bar slots across the width (a 2dp bar plus a 1dp gap). For example, 300px
        // at density 1 gives 100 slots.
        final float renderWidth = (float) width / dpToPx(3);
        if (renderWidth <= 0.1f) {
            return;
        }

        int nextX = 0;
        int values = waveform.length * 8 / 5;
        // Samples per slot. With 16 samples (10 bytes) and 100 slots this is 0.16, so the inner
        // while loop counts six or seven steps per sample and the sample is drawn as that many
        // bars. When the ratio is above 1, sample indices skipped by nextX are not drawn.
        float innerBarsCount = values / renderWidth;

        int barSpaceY = 28;
        int barWidth = 2;
        int barY = viewHeight - dpToPx(barSpaceY);
        float currentBarsCount = 0f;
        int currentBar = 0;

        for (int i = 0; i < values; i++) {
            if (i == nextX) {
                // Find the next value index and how many bars this value covers
                int currentBarsCountInt = nextX;
                int count = 0;
                while (nextX == currentBarsCountInt) {
                    currentBarsCount += innerBarsCount;
                    currentBarsCountInt = (int) currentBarsCount;
                    count++;
                }

                // Each value is packed into 5 bits, possibly spanning two bytes
                int pos = i * 5;
                int byteNum = pos / 8;
                int bitNum = pos - byteNum * 8;
                int currentByteCount = 8 - bitNum;
                int nextByteRest = 5 - currentByteCount;
                // (2 << (n-1)) - 1 equals 2^n - 1. For i = 1, pos is 5 and bitNum is 5. The top
                // three bits of byte 0 are taken, shifted left by two, and OR'd with the low two
                // bits of byte 1.
                byte value = (byte) (((waveform[byteNum]) >> bitNum) & ((2 << (Math.min(5, currentByteCount) - 1)) - 1));
                if (nextByteRest > 0) {
                    value <<= nextByteRest;
                    value |= waveform[byteNum + 1] & ((2 << (nextByteRest - 1)) - 1);
                }

                for (int j = 0; j < count; j++) {
                    int x = currentBar * dpToPx(barWidth + 1);

                    if (x < progressX && x + dpToPx(barWidth) < progressX) {
                        // The sample (0..31) is scaled to a height of up to 28dp with a floor of
                        // 1dp, and the bar hangs down to barY plus 28dp. Sample 31 gives a full
                        // 28dp bar.
                        canvas.drawRect(x, barY + dpToPx(barSpaceY - Math.max(1.0f, value * barSpaceY / 31.0f)), x + dpToPx(barWidth), dpToPx(barSpaceY) + barY, playedPaint);
                    } else {
                        canvas.drawRect(x, barY + dpToPx(barSpaceY - Math.max(1.0f, value * barSpaceY / 31.0f)), x + dpToPx(barWidth), dpToPx(barSpaceY) + barY, unplayedPaint);
                        // A bar that straddles progressX is first drawn unplayed and then
                        // overdrawn whole with the played paint.
                        if (x < progressX) {
                            canvas.drawRect(x, barY + dpToPx(barSpaceY - Math.max(1.0f, value * barSpaceY / 31.0f)), x + dpToPx(barWidth), dpToPx(barSpaceY) + barY, playedPaint);
                        }
                    }
                    currentBar++;
                }
                nextX = currentBarsCountInt;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setColors(int playedColor, int unplayedColor) {
        unplayedPaint.setColor(unplayedColor);
        playedPaint.setColor(playedColor);
    }

    public void setBytes(byte[] bytes) {
        waveform = bytes;
    }
}
