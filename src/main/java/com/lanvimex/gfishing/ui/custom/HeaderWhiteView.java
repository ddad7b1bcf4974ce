/*
 * Custom header bar like the search header but with a title TextView in place of the search field.
 * It inflates its layout into itself and looks up every child view once in the constructor, so
 * each setter depends on those ids existing. setKitkat grows the bar by the status bar height and
 * pads its top to keep content below the status bar. The right area holds optional text and an
 * image: showing either child also shows the container, while hiding a child leaves the container
 * as it was.
 */
package com.lanvimex.gfishing.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.format.DensityUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;

public class HeaderWhiteView extends LinearLayout {
    Context context;
    RelativeLayout ll_header_tb;
    ImageView header_left;
    TextView header_title;
    LinearLayout left_ll;
    LinearLayout header_right;
    TextView header_right_tv;
    ImageView header_right_img;

    public HeaderWhiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_white_header, this);
        ll_header_tb = findViewById(R.id.ll_header_tb);
        left_ll = findViewById(R.id.left_ll);
        header_left = findViewById(R.id.go_back_tb);
        header_title = findViewById(R.id.header_title);
        header_right = findViewById(R.id.header_right);
        header_right_tv = findViewById(R.id.header_right_tv);
        header_right_img = findViewById(R.id.header_right_img);
    }

    public void setTitle(String title) {
        header_title.setText(title);
    }

    public void setLeftOnClick(OnClickListener onClickListener) {
        header_left.setOnClickListener(onClickListener);
    }

    /**
     * Removes any existing children first so only the given view remains on the left.
     */
    public void setLeftView(View view) {
        left_ll.removeAllViews();
        left_ll.addView(view);
    }

    public void setKitkat(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        if (systemBarConfig != null) {
            // The cast assumes ll_header_tb's parent supplies LinearLayout params.
            LayoutParams params = (LayoutParams) ll_header_tb.getLayoutParams();
            // Example: with a 72px status bar the bar grows by 72px and is padded 72px at the top,
            // so the visible part keeps its height. Calling again adds the height a second time.
            params.height += systemBarConfig.getStatusBarHeight();
            int leftOrRight = DensityUtils.dp2px(context, 10);
            ll_header_tb.setLayoutParams(params);
            ll_header_tb.setPadding(leftOrRight, systemBarConfig.getStatusBarHeight(), leftOrRight, 0);
        }
    }

    public void setRightVisibility(boolean flag) {
        if (flag) {
            header_right.setVisibility(VISIBLE);
            setRightImgVisibility(true);
            setRightTextVisibility(true);
        } else {
            // INVISIBLE rather than GONE keeps the space reserved, so the title's position does
            // not move.
            header_right.setVisibility(INVISIBLE);
            setRightImgVisibility(false);
            setRightTextVisibility(false);
        }

    }

    public void setRightOnClick(OnClickListener onClickListener) {
        header_right.setOnClickListener(onClickListener);
    }

    public void setRightImgVisibility(boolean flag) {
        if (flag) {
            header_right.setVisibility(VISIBLE);
            header_right_img.setVisibility(VISIBLE);
        } else {
            header_right_img.setVisibility(GONE);
        }

    }

    public void setRightImg(int res) {
        header_right_img.setImageResource(res);
    }

    public void setRightTextVisibility(boolean flag) {
        if (flag) {
            header_right.setVisibility(VISIBLE);
            header_right_tv.setVisibility(VISIBLE);
        } else {
            header_right_tv.setVisibility(GONE);
        }
    }

    public void setRightText(String txt) {
        header_right_tv.setText(txt);
    }

}
