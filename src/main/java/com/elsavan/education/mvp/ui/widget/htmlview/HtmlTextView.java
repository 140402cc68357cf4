/*
 * Text view that renders an HTML string as styled text, with images resolved by a getter the
 * caller supplies.
 */
package com.elsavan.education.mvp.ui.widget.htmlview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示 HTML 文本的 TextView
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Legacy mode separates block elements with blank lines. imageGetter supplies drawables for
     * img tags, and with a null tag handler, tags that Html does not know are dropped while their
     * text is kept.
     */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }
}
