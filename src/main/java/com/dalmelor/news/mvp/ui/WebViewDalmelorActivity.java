package com.dalmelor.news.mvp.ui;

/** The web page screen, opened with "img_url" alone (so with an empty title). */
public class WebViewDalmelorActivity extends WebviewActivity {
}
