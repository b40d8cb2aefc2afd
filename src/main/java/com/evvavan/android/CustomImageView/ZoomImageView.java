/*
 * Draws its image through a matrix built from two parts. fitMatrix scales the drawable to fit the
 * view, and zoomMatrix holds the user's scale and pan in view pixels; applyMatrix joins them and
 * must run again after any change to the drawable, the view size or zoom. The scale and gesture
 * detectors feed zoomBy and the pan step, and onTouchEvent keeps the parent from taking drags
 * while zoomed. zoom holds the current scale relative to the fitted image.
 */
package com.evvavan.android.CustomImageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be pinch-zoomed, zoomed by a double tap and panned while
 * zoomed. Each of the three can be switched off.
 */
public class ZoomImageView extends ImageView {
    /**
     * The upper bound of zoom, measured against the fitted size.
     */
    public static final float MAX_ZOOM = 4f;
    public static final float DOUBLE_TAP_ZOOM = 2f;

    public boolean zoomable = true, doubleTapToZoom = true, translatable = true;
    /**
     * 1 means the image is exactly fitted; zoomBy keeps the value between 1 and MAX_ZOOM.
     */
    public float zoom = 1f;
    /**
     * Rebuilt on every applyMatrix from the drawable and view sizes, while zoomMatrix keeps
     * accumulating until zoom returns to 1.
     */
    public final Matrix fitMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Matrix scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomable) return false;
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapToZoom) return false;
                // Zoomed in, the factor is 1/zoom, so zoom 3 gets 1/3 and returns to fitted; at
                // zoom 1 the factor is 2, giving zoom 2.
                zoomBy((zoom > 1f ? 1f : DOUBLE_TAP_ZOOM) / zoom, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning only works while zoomed; the distances are the previous position minus
                // the current one, so they are negated to follow the finger.
                if (!translatable || zoom <= 1f) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setDoubleTapToZoom(boolean doubleTapToZoom) {
        this.doubleTapToZoom = doubleTapToZoom;
    }

    public void setTranslatable(boolean translatable) {
        this.translatable = translatable;
    }

    /**
     * Zooms by factor around (x, y), kept between the fitted size and MAX_ZOOM.
     */
    public void zoomBy(float factor, float x, float y) {
        // Example: zoom 3 with factor 2 asks for 6, which is clamped to 4, so the matrix scales by
        // 4/3 around the focus point; factor 0.5 at zoom 1 stays at 1.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        zoomMatrix.postScale(target / zoom, target / zoom, x, y);
        zoom = target;
        // At fitted size the pan is discarded too, so the image returns exactly to its centered
        // fit.
        if (zoom == 1f) zoomMatrix.reset();
        applyMatrix();
    }

    public void applyMatrix() {
        Drawable drawable = getDrawable();
        // A null drawable, or one without an intrinsic size, leaves fitMatrix as identity.
        fitMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio and centers the scaled image inside the view.
            fitMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        Matrix matrix = new Matrix(fitMatrix);
        // postConcat applies the fit first and then the zoom, so zoom and pan work in view pixels.
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets the XML image before this class's fields exist.
        if (zoomMatrix != null) applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size changes the fit, so the matrix is rebuilt.
        applyMatrix();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so its touches are not consumed.
        if (!isEnabled()) return false;
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the pager must not take the drag as a page swipe.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        // Every touch is consumed, even when not zoomed, so the detectors see the whole gesture,
        // including double taps.
        return true;
    }
}
