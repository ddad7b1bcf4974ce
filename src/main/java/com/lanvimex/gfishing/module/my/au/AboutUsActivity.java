/*
 * Shows a static screen: onCreate loads the layout, binds the views, sets the title and back
 * action, and fills in the version label. click then routes taps on six bound views by id.
 * Depending on the view, it shows a fixed message, opens the dialer with the number shown in
 * appTel, or copies the text of weixin1 or weixin2 to the clipboard. The displayed text of those
 * views is therefore also the data the dial and copy actions use.
 */
package com.lanvimex.gfishing.module.my.au;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.MyUpdateUtil;
import com.lanvimex.gfishing.utils.TUtil;

public class AboutUsActivity extends AppCompatActivity {
    @BindView(R.id.header)
    HeaderWhiteView header;

    @BindView(R.id.gw)
    RelativeLayout gw;
    @BindView(R.id.pj)
    RelativeLayout pj;
    @BindView(R.id.clean_cache)
    RelativeLayout cleanCache;
    @BindView(R.id.app_tel)
    TextView appTel;
    @BindView(R.id.weixin1)
    TextView weixin1;
    @BindView(R.id.weixin2)
    TextView weixin2;
    @BindView(R.id.v_code)
    TextView v_code;


    @BindView(R.id.img_certify)
    ImageView imgCertify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        // Binding has to come after setContentView, because the bound views are looked up in the
        // inflated layout and header is used right below.
        ButterKnife.bind(this);

        header.setTitle("关于我们");

        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The label is a fixed prefix joined directly to whatever MyUpdateUtil.getVersionName
        // returns for this context.
        v_code.setText("当前版本" + MyUpdateUtil.getVersionName(this));

    }

    @OnClick({R.id.gw, R.id.pj, R.id.clean_cache, R.id.app_tel, R.id.weixin1, R.id.weixin2})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.gw:
                TUtil.showShort(this, "敬请期待");
                break;
            case R.id.pj:
                TUtil.showShort(this, "敬请期待");
                break;
            case R.id.clean_cache:
                TUtil.showShort(this, "清除成功");
                break;
            case R.id.app_tel:
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call; trimming keeps stray spaces around the shown number out of the tel: URI.
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + appTel.getText().toString().trim()));
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
            case R.id.weixin1:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(weixin1.getText().toString().trim());
                TUtil.showShort(this, "成功复制到剪切板");
                break;
            case R.id.weixin2:
                // clipboard was declared in the weixin1 case and is still in scope here because
                // all cases share one block, but it is unassigned on this path, so it is fetched
                // again.
                clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(weixin2.getText().toString().trim());
                TUtil.showShort(this, "成功复制到剪切板");
                break;
        }
    }
}
