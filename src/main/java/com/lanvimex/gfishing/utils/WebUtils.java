/*
 * Turns text into HTML for display. formatWebContent wraps a fragment in a page whose style
 * stretches images and containers to full width, and content2Html joins ContentBean items into
 * paragraphs.
 */
package com.lanvimex.gfishing.utils;

import android.util.Log;

import com.lanvimex.gfishing.bean.params.ContentBean;
import com.lanvimex.library.retrofit.NetClient;

import java.util.List;

public class WebUtils {
    public static String formatWebContent(String str) {
        // Null becomes an empty body, and the whole page is also written to the error log.
        if (null == str) {
            str = "";
        }
        str = "<html><head><title></title> <style type='text/css'>img{width:100%;},html{width:100%;height:100%;},body{width:100%;height:100%;},div{width:100%;}</style></head><body>" + str + "</body></html>";
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>", str);
        return str;
    }

    public static String content2Html(List<ContentBean> contents) {
        String html = "";
        for (ContentBean contentBean : contents) {
            // Flag 2 marks the content as an object key, appended to the bucket base and passed
            // through NetClient.url. Any other flag inserts the content as paragraph text without
            // escaping, and an empty list yields an empty string.
            if (contentBean.getFlag() == 2) {
                html += "<p><img src=\"" + NetClient.url("https://sample-bucket.oss.example/"
                        + contentBean.getContent())
                        + "\" style=\"max-width:100%;\"><br></p>";
            } else {
                html += "<p>" + contentBean.getContent() + "</p>";
            }
        }
        return html;
    }
}
