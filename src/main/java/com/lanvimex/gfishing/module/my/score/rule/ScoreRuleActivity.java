/*
 * Shows one score rule: it takes the "id" intent extra, using "4" when that extra is null or
 * empty, asks the server for that rule, then renders the rule's HTML in the WebView and puts the
 * rule's name in the header title. The header's left button acts as back.
 */
package com.lanvimex.gfishing.module.my.score.rule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.Rule;
import com.lanvimex.gfishing.http.HttpApiSerive;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.gfishing.utils.TUtil;
import com.lanvimex.library.retrofit.BaseCallBack;
import com.lanvimex.library.retrofit.Resps;

public class ScoreRuleActivity extends AppCompatActivity {

    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.web_content)
    WebView webContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_rule);
        ButterKnife.bind(this);

        String id = getIntent().getStringExtra("id");
        if (StrUtil.isEmpty(id)) id = "4";

        // The title stays blank until onNext supplies the rule name.
        header.setTitle("");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request runs asynchronously and the page is filled only from onNext, so the WebView
        // stays empty until a response arrives.
        HttpApiSerive.Api()
                .getScoreRule(id)
                .enqueue(new BaseCallBack<Resps<Rule>>() {
                    @Override
                    public void onNext(Resps<Rule> result) {
                        if (result == null) {
                            TUtil.showShort(ScoreRuleActivity.this, getString(R.string.error_code_500));
                        } else {
                            // html_content wins, and content is used only when html_content is
                            // empty. For example, html_content "" with content "<p>x</p>" renders
                            // the latter. Either is loaded as text/html in utf-8 with an empty
                            // base URL.
                            webContent.loadDataWithBaseURL("", StrUtil.isEmpty(result.response.getHtml_content()) ? result.response.getContent() : result.response.getHtml_content(), "text/html", "utf-8", null);
                            header.setTitle(result.response.getName());
                        }
                    }
                });
    }

}
