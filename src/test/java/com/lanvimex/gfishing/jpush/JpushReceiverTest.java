/*
 * Delivers a JPush notification broadcast and follows it through the app. After login, the My tab
 * must show an unread count of 1. The message screen must list that one push with the alert as its
 * title, the extra's subtitle as its info and an unread status.
 */
package com.lanvimex.gfishing.jpush;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.Manifest;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.module.main.MainActivity;
import com.lanvimex.gfishing.module.my.msg.MyMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JpushReceiverTest extends AppTest {

    @Test
    public void aPushIsStoredCountedOnTheMyTabAndListed() {
        login("13800000000", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // The EXTRA value is a JSON string, and its subtitle must appear as the row's info text.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.ALERT", "你的帖子有新回复")
                .putExtra("cn.jpush.android.EXTRA", "{\"subtitle\":\"钓友回复了你\",\"item_id\":\"1\",\"type\":\"1\"}");
        // Sent with the app's JPush permission so that receivers requiring it get the broadcast;
        // idling the looper runs them before the main screen starts.
        app.sendBroadcast(push, Manifest.permission.JPUSH_MESSAGE);
        shadowOf(getMainLooper()).idle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_my).performClick();
        // msg_num may not exist until the My tab is built, so the wait checks for null before
        // isShown.
        waitUntil(() -> main.findViewById(R.id.msg_num) != null && main.findViewById(R.id.msg_num).isShown());
        assertEquals("1", ((TextView) main.findViewById(R.id.msg_num)).getText().toString());

        main.findViewById(R.id.layout_coupon).performClick();
        // Builds the message screen from the intent that the layout_coupon click started.
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = messages.findViewById(R.id.recyclerview);
        // Laid out by hand so that the view holder for position 0 exists.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("你的帖子有新回复", ((TextView) row.findViewById(R.id.msg_title)).getText().toString());
        assertEquals("钓友回复了你", ((TextView) row.findViewById(R.id.msg_info)).getText().toString());
        assertEquals("未读", ((TextView) row.findViewById(R.id.msg_status)).getText().toString());
    }
}
