/*
 * Draws five filled stars on a Canvas and colours the leading ones up to the current rating. A tap
 * on one of them sets a whole-number rating, redraws the view and notifies the listener. Star size
 * and gap are fixed in dp from the display density, and onMeasure sizes the view from them plus
 * its padding. The single Path field is rebuilt for every star in onDraw, so drawing creates no
 * new objects.
 */
package com.ixvera.fishpeer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvera.fishpeer.R;

/**
 * 五星评分控件：点第 i 颗星评 i+1 分
 */
public class CustomRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * 20 dp in pixels, for example 60 px at density 3. mStarPadding is the gap between stars, 6
     * dp.
     */
    private final int mStarSize;
    private final int mStarPadding;
    private final int mColorOn;
    private final int mColorOff;
    /**
     * The rating may be fractional when set in code. Star i is lit while i < mStar, so 2.5 lights
     * stars 0, 1 and 2, three in all.
     */
    private float mStar;
    private OnRatingChangeListener mOnRatingChangeListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (20 * density);
        mStarPadding = (int) (6 * density);
        mColorOn = getResources().getColor(R.color.color_red);
        mColorOff = getResources().getColor(R.color.color_line);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setStar(float star) {
        mStar = star;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2 with no padding: width 5 × 40 + 4 × 12 = 248 px and height 40 px.
        // resolveSize then yields to an exact or smaller maximum size from the parent.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarPadding;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarPadding);
            mPaint.setColor(i < mStar ? mColorOn : mColorOff);
            // Each star is centred in its square slot, with a radius of half the star size.
            canvas.drawPath(starPath(left + mStarSize / 2f, getPaddingTop() + mStarSize / 2f, mStarSize / 2f), mPaint);
        }
    }

    /**
     * 五角星：外圈 5 点与内圈 5 点交替连线
     */
    private Path starPath(float cx, float cy, float radius) {
        // The shared path is reset here. onDraw draws it before the next call rebuilds it, so the
        // returned object must not be kept.
        mPath.reset();
        // The inner points sit at 0.4 of the outer radius, which sets how deep the star's notches
        // are.
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points are placed 36° (π/5) apart, starting at −90°. Because screen y grows
            // downward, the first outer point is at the top. Even i are outer points and odd i are
            // inner points.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        return mPath;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP changes the rating. Other actions still return true below, so the view
        // keeps receiving the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example at density 2 with no padding: a tap at x = 100 gives 100 / 52 = 1, which is
            // a rating of 2. A tap in the gap after a star counts for that star.
            int index = (int) ((event.getX() - getPaddingLeft()) / (mStarSize + mStarPadding));
            // The result is clamped to 0..4, so taps past the last star give 5 and taps in the
            // left padding give 1.
            index = Math.max(0, Math.min(STAR_COUNT - 1, index));
            setStar(index + 1);
            if (mOnRatingChangeListener != null) {
                mOnRatingChangeListener.onRatingChange(mStar);
            }
        }
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
