// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (not served by any registry).
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();
}
