/*
 * Checks that ScoreRuleActivity picks its page by the id extra: no id, "6" and "7" each give their
 * own header title and an HTML body containing a known phrase.
 */
package com.lanvimex.gfishing.module.my.score.rule;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScoreRuleActivityTest extends AppTest {

    @Test
    public void showsProtocolPagesById() {
        // Each entry holds the id extra (null for none), the expected title and a phrase the
        // loaded HTML must contain.
        String[][] pages = {{null, "积分规则", "发布帖子 +10"}, {"6", "用户协议", "同意本协议"}, {"7", "兑奖说明", "填写收货地址"}};
        for (String[] p : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreRuleActivity.class).putExtra("id", p[0]);
            ScoreRuleActivity a = Robolectric.buildActivity(ScoreRuleActivity.class, intent).setup().get();
            TextView title = a.findViewById(R.id.header_title);
            // The title appears only after the page loads, so it is polled.
            waitUntil(() -> title.getText().toString().equals(p[1]));
            WebView web = a.findViewById(R.id.web_content);
            // The body is loaded through loadDataWithBaseURL; the shadow keeps the last call's
            // data.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(p[2]));
        }
    }
}
