package com.lanvimex.gfishing.module.main;

import android.support.v4.app.Fragment;

import com.lanvimex.gfishing.AppTest;
import com.lanvimex.gfishing.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity, "0"));
        activity.findViewById(R.id.menu_store).performClick();
        waitUntil(() -> shown(activity, "1"));
        assertTrue(activity.findViewById(R.id.menu_store).isSelected());
        activity.findViewById(R.id.menu_my).performClick();
        waitUntil(() -> shown(activity, "4") && !shown(activity, "1"));
    }

    private static boolean shown(MainActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() && !f.isHidden() && f.getView() != null;
    }
}
