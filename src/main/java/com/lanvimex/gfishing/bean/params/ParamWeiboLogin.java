package com.lanvimex.gfishing.bean.params;

/**
 * Body of the (unused) Weibo login call.
 */
public class ParamWeiboLogin {
}
