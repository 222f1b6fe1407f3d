/*
 * Plays a video in a texture view that is centred and scaled to fit, and draws a draggable crop
 * frame over it. All frame geometry is kept in video pixels. setVideoDimensions,
 * setFixedAspectRatio and setAspectRatio each recentre the frame, and scale() maps video pixels to
 * view pixels for drawing and touch. The texture view is resized only in onSizeChanged, using the
 * dimensions known at that moment.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.videoCropView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Shows the video of an ExoPlayer with a crop frame over it. The frame keeps the given aspect
 * ratio, is as large as the video allows and is moved by dragging; getCropRect gives it in video
 * pixels.
 */
public class CropVideoView extends FrameLayout {

    private final TextureView textureView;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * The video size with rotation applied. It is zero until setVideoDimensions runs, which makes
     * scale() return 0 and turns off the frame drawing and touch handling.
     */
    private int videoWidth, videoHeight;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1, aspectRatioY = 1;
    private final Rect cropRect = new Rect();
    /**
     * The last touch position in view pixels, advanced only by the movement actually applied to
     * the frame.
     */
    private float lastX, lastY;

    public CropVideoView(Context context) {
        this(context, null);
    }

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(Color.parseColor("#99000000"));
    }

    public void setPlayer(ExoPlayer player) {
        player.setVideoTextureView(textureView);
    }

    /** Rotation 90 or 270 means the frames are shown, and cropped, turned on their side. */
    public void setVideoDimensions(int width, int height, int rotation) {
        // For example, 1920x1080 with rotation 90 is stored as 1080 wide and 1920 high.
        boolean sideways = rotation == 90 || rotation == 270;
        videoWidth = sideways ? height : width;
        videoHeight = sideways ? width : height;
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        resetCropRect();
    }

    /** The crop frame in video pixels. */
    public Rect getCropRect() {
        return new Rect(cropRect);
    }

    private void resetCropRect() {
        int width = videoWidth;
        int height = videoHeight;
        if (fixedAspectRatio && width > 0 && height > 0) {
            // Compares the two ratios by cross-multiplying in long, which avoids both division and
            // int overflow; the relatively wider side is cut. For 1920x1080 at 9:16, 30720 > 9720,
            // so width becomes 1080*9/16 = 607, is made even as 606, and the frame is centred at
            // left 657, top 0.
            if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
                width = height * aspectRatioX / aspectRatioY;
            } else {
                height = width * aspectRatioY / aspectRatioX;
            }
        }
        // Even sizes keep the cropped H.264 video encodable.
        width -= width % 2;
        height -= height % 2;
        int left = (videoWidth - width) / 2;
        int top = (videoHeight - height) / 2;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    private float scale() {
        if (videoWidth == 0 || videoHeight == 0) {
            return 0;
        }
        // The smaller factor fits the whole video inside the view; a 1920x1080 video in a
        // 1080x1080 view gets 0.5625.
        return Math.min((float) getWidth() / videoWidth, (float) getHeight() / videoHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float scale = scale();
        if (scale > 0) {
            LayoutParams params = (LayoutParams) textureView.getLayoutParams();
            params.width = (int) (videoWidth * scale);
            params.height = (int) (videoHeight * scale);
            params.gravity = android.view.Gravity.CENTER;
            // Posted so the new size is requested after the current layout pass rather than during
            // it.
            post(() -> textureView.setLayoutParams(params));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float scale = scale();
        if (scale == 0) {
            return;
        }
        float offsetX = (getWidth() - videoWidth * scale) / 2;
        float offsetY = (getHeight() - videoHeight * scale) / 2;
        RectF frame = new RectF(offsetX + cropRect.left * scale, offsetY + cropRect.top * scale,
                offsetX + cropRect.right * scale, offsetY + cropRect.bottom * scale);
        // Four bands shade everything outside the frame (above, below, left and right), then the
        // outline is stroked on top. Because this runs after super.dispatchDraw, all of it covers
        // the video.
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float scale = scale();
        if (scale == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Converts the finger movement to whole video pixels and clamps it so the frame stays
            // inside the video; at scale 0.5, a 3-pixel drag moves the frame 6 video pixels.
            int dx = (int) ((event.getX() - lastX) / scale);
            int dy = (int) ((event.getY() - lastY) / scale);
            dx = Math.max(-cropRect.left, Math.min(dx, videoWidth - cropRect.right));
            dy = Math.max(-cropRect.top, Math.min(dy, videoHeight - cropRect.bottom));
            cropRect.offset(dx, dy);
            // Only the applied part is added, so a truncated fraction carries into the next move.
            // After a move blocked at an edge, the finger must come back past that point before
            // the frame moves again.
            lastX += dx * scale;
            lastY += dy * scale;
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
