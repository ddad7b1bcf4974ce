/*
 * Callback with one method, succ, taking a ShareDemo item and an action string.
 */
package com.lanvimex.gfishing.share;

import com.lanvimex.gfishing.share.adapter.ShareDemo;

public interface UmengShareCallback {
    public void	succ(ShareDemo item,String act);
}
