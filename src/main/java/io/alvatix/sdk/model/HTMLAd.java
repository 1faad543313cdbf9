/*
 * Holds a fetched HTML ad; it is Serializable so that Html.show can put it in an Intent extra.
 */
package io.alvatix.sdk.model;

import java.io.Serializable;

/**
 * A fetched HTML ad: the page and the URL it came from.
 */
public class HTMLAd implements Serializable {

    private final String url;
    private final String htmlData;

    public HTMLAd(String url, String htmlData) {
        this.url = url;
        this.htmlData = htmlData;
    }

    public String getUrl() {
        return url;
    }

    public String getHtmlData() {
        return htmlData;
    }
}
