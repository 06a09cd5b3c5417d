/*
 * Pages vertically by remapping both touches and page positions. swapXY scales each touch's
 * vertical position into the horizontal range, so ViewPager's horizontal drag logic reacts to up
 * and down swipes. The page transformer cancels the horizontal slide and moves pages vertically
 * instead. Overscroll glow is switched off.
 */
package com.ixvera.fishpeer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 竖向翻页的 ViewPager：触摸事件的 X/Y 互换，页面按竖直方向摆放
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The first argument reverses the drawing order of the pages while the transformer runs.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 把竖直滑动换成 ViewPager 认识的水平滑动
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Positions are scaled, not just swapped. Example: in a 1080 × 1920 view, a touch at y =
        // 960 becomes x = 540, so a full-height swipe counts as a full-width one.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        // setLocation changes the event in place. The same object is returned, which is why
        // onInterceptTouchEvent has to swap it back.
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Gives the event its own coordinates back for the children.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages more than one page away from the current one are hidden.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // Cancels the horizontal slide and moves the page vertically instead.
                page.setTranslationX(page.getWidth() * -position);
                // position −1 places the page one full height above and +1 one full height below.
                page.setTranslationY(position * page.getHeight());
            }
        }
    }
}
