/*
 * Custom header bar that inflates a search layout into itself and exposes its back button, a
 * replaceable left area, the search EditText and a right area holding optional text and an image.
 * The constructor looks up every child view once, so each setter depends on the inflated layout
 * containing those ids. setKitkat grows the bar by the status bar height and pads its top so its
 * content stays below the status bar. The right-side visibility setters work together: showing
 * either child also shows the container, while hiding a child leaves the container as it was.
 */
package com.lanvimex.gfishing.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.format.DensityUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;

public class HeaderSearchWhiteView extends LinearLayout {
    Context context;
    RelativeLayout ll_header_tb;
    ImageView header_left;
    LinearLayout left_ll;
    EditText search_et;
    LinearLayout header_right;
    TextView header_right_tv;
    ImageView header_right_img;

    public HeaderSearchWhiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_search_white_header, this);
        ll_header_tb = findViewById(R.id.ll_header_tb);
        left_ll = findViewById(R.id.left_ll);
        header_left = findViewById(R.id.go_back_tb);
        search_et = findViewById(R.id.search_et);
        header_right = findViewById(R.id.header_right);
        header_right_tv = findViewById(R.id.header_right_tv);
        header_right_img = findViewById(R.id.header_right_img);
    }


    public void setLeftOnClick(OnClickListener onClickListener) {
        header_left.setOnClickListener(onClickListener);
    }

    public EditText getEditText() {
        return search_et;
    }

    /**
     * Clears the left container first so only the given view remains in it.
     */
    public void setLeftView(View view) {
        left_ll.removeAllViews();
        left_ll.addView(view);
    }

    public void setKitkat(SystemBarTintManager.SystemBarConfig systemBarConfig) {
        if (systemBarConfig != null) {
            // The cast assumes ll_header_tb's parent supplies LinearLayout params.
            LayoutParams params = (LayoutParams) ll_header_tb.getLayoutParams();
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
            // INVISIBLE keeps the right area's space, so the search field does not shift when it
            // is hidden.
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
            // Only the image is hidden here; the container stays visible, which keeps the text
            // usable on its own.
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

    /**
     * Size goes to TextView.setTextSize, which treats it as scaled pixels.
     */
    public void setRightText(String txt, float size) {
        setRightText(txt);
        header_right_tv.setTextSize(size);
    }
}
