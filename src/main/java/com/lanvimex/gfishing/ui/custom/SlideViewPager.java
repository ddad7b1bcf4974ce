/*
 * Shows a list of images as pager pages. Once startSlide is called, it advances one page per delay
 * through a runnable that reposts itself on the view's queue. The delay is read from time at each
 * repost, and the loop stops when the view leaves its window.
 */
package com.lanvimex.gfishing.ui.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvimex.gfishing.bean.ViewPagerBean;
import com.lanvimex.gfishing.utils.ImageProcessUtils;

import java.util.List;

/**
 * Image pager that moves to the next image every few seconds, back to the first after the last.
 */
public class SlideViewPager extends ViewPager {
    private int time = 3000;
    private final Runnable slide = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps with modulo: with 3 pages, item 2 goes to (2 + 1) % 3 = 0. With fewer than
                // two pages nothing moves, but the runnable still reposts itself.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, time);
        }
    };

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * isUrl: the beans' url is a full address; otherwise it is an OSS object key.
     */
    public void setImages(final List<ViewPagerBean> list, final boolean isUrl) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = list.get(position).url;
                if (isUrl) {
                    ImageProcessUtils.loadNormalImage(getContext(), url, iv);
                } else {
                    ImageProcessUtils.loadOSSNormalImage(getContext(), url, iv);
                }
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are the ImageViews themselves, so removing the view is all the cleanup
                // needed.
                container.removeView((View) object);
            }
        });
    }

    public void setTime(int time) {
        // Takes effect from the next repost; a delay already scheduled keeps its old length.
        this.time = time;
    }

    public void startSlide() {
        // Removing first keeps a single pending runnable, so repeated calls do not make the pager
        // advance faster.
        removeCallbacks(slide);
        postDelayed(slide, time);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(slide);
        super.onDetachedFromWindow();
    }
}
