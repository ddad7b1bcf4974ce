/*
 * Horizontal tab strip driven by a ViewPager. setViewPager listens to the adapter and to page
 * events, and notifyDataSetChanged rebuilds the TextView tabs inside a LinearLayout. Page
 * scrolling writes currentPosition and currentOffset. applyAlpha, scrollToTab and onDraw all read
 * those two fields, so one scroll fades the tabs, scrolls the strip and slides the underline
 * toward the next tab. A tab click moves the pager, and the pager's selection callback then marks
 * that tab.
 */
package com.lanvimex.library.module.custom.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvimex.library.R;

/**
 * One TextView tab per page, titled by the adapter; tabs are rebuilt whenever the adapter's data
 * changes.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Alpha of tabs faded out; 1 - FADED_ALPHA = 0.4 is the range blended during a scroll.
     */
    private static final float FADED_ALPHA = 0.6f;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private final int selectedColor;
    private final int textColor = 0xFF666666;

    private ViewPager pager;
    /**
     * Page on the left of a scroll, or the selected page; every reader checks it against the tab
     * count before using it.
     */
    private int currentPosition;
    /**
     * Fraction in [0, 1) of the way toward the next page, from onPageScrolled; select sets it back
     * to 0.
     */
    private float currentOffset;
    private boolean shouldExpand;
    private boolean smoothScrollWhenClickTab = true;
    private boolean fadeEnabled;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, so without this the indicator would never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = dp(12);
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        indicatorPaint.setColor(selectedColor);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The pager must already have its adapter, since getAdapter() is used without a null
        // check.
        pager.getAdapter().registerDataSetObserver(adapterObserver);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                applyAlpha();
                scrollToTab();
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position, smoothScrollWhenClickTab);
                }
            });
            tabsContainer.addView(tab, tabLayoutParams());
        }
        select(pager.getCurrentItem());
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public void setSmoothScrollWhenClickTab(boolean smoothScrollWhenClickTab) {
        this.smoothScrollWhenClickTab = smoothScrollWhenClickTab;
    }

    /**
     * Fading dims the tabs that are not shown, blending the two tabs beside a scroll.
     */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
        applyAlpha();
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // Expanding gives each tab width 0 and weight 1, so the container's width is split evenly;
        // otherwise each tab is as wide as its text.
        return shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void select(int position) {
        currentPosition = position;
        currentOffset = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedColor : textColor);
        }
        applyAlpha();
        scrollToTab();
        invalidate();
    }

    private void applyAlpha() {
        int count = tabsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every tab is reset first, so a tab left behind by a scroll does not keep a blended
            // alpha.
            tabsContainer.getChildAt(i).setAlpha(fadeEnabled ? FADED_ALPHA : 1f);
        }
        // Only the two tabs on either side of the scroll blend. At offset 0.5 the current tab gets
        // 1 - 0.4*0.5 = 0.8 and the next gets 0.6 + 0.2 = 0.8; at offset 0 they get 1 and 0.6.
        if (fadeEnabled && currentPosition < count) {
            float fade = 1f - FADED_ALPHA;
            tabsContainer.getChildAt(currentPosition).setAlpha(1f - fade * currentOffset);
            if (currentPosition + 1 < count) {
                tabsContainer.getChildAt(currentPosition + 1).setAlpha(FADED_ALPHA + fade * currentOffset);
            }
        }
    }

    private void scrollToTab() {
        if (currentPosition < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentPosition);
            // Centers the point of the tab that the scroll has reached. For a tab with left 300
            // and width 100, offset 0.5 and strip width 400, this gives 300 + 50 - 150 = 200.
            // HorizontalScrollView clamps the result to its range, so tabs near the ends don't
            // center.
            scrollTo(tab.getLeft() + (int) (currentOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (currentPosition >= count) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0 && currentPosition + 1 < count) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Both edges move toward the next tab. For a current tab spanning 0..100, a next tab
            // spanning 100..250 and offset 0.4, the bar runs from 40 to 160.
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private int dp(float dp) {
        // Converts dp to pixels and truncates the result; dp(2) is 2 px at density 1 and 6 px at
        // density 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
