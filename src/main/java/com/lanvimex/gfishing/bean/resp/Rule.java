/*
 * Read-only protocol page: a name and the page body, as plain content and as HTML.
 */
package com.lanvimex.gfishing.bean.resp;

/**
 * A protocol page.
 */
public class Rule {
    private String name;
    private String content;
    private String html_content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getHtml_content() {
        return html_content;
    }
}
