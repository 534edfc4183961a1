/*
 * Holds the toolbar, its title view and the WebView of a layout that binds no values, so the
 * constructor just stores the three references its subclass finds.
 */
package app.binding;

import android.view.View;

public abstract class WebViewContentBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvTitle;
    public final android.webkit.WebView webView;

    protected WebViewContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
}
