/*
 * Holds a layout's views and one bound string, the tab name. The views are a toolbar with its
 * title, a subtitle, a tab strip over a ViewPager, a progress bar and a radio group of three
 * buttons. The constructor only keeps the references that a subclass resolves. setTabName is
 * abstract and no getter is declared, so mTabName is reachable only from subclasses and this
 * package.
 */
package app.binding;

import android.view.View;

public abstract class TransactionTabsBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.RadioButton rbFirst;
    public final android.widget.RadioButton rbSecond;
    public final android.widget.RadioGroup rgFilter;
    public final android.widget.RadioButton rbThird;
    public final android.widget.ProgressBar progressBar;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView tvTitle;
    public final androidx.appcompat.widget.AppCompatTextView tvSubtitle;
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Null until setTabName is called; the subclass shows it in tvSubtitle.
     */
    protected String mTabName;

    protected TransactionTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RadioButton rbFirst
        , android.widget.RadioButton rbSecond
        , android.widget.RadioGroup rgFilter
        , android.widget.RadioButton rbThird
        , android.widget.ProgressBar progressBar
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvTitle
        , androidx.appcompat.widget.AppCompatTextView tvSubtitle
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbFirst = rbFirst;
        this.rbSecond = rbSecond;
        this.rgFilter = rgFilter;
        this.rbThird = rbThird;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.viewPager = viewPager;
    }
    public abstract void setTabName(String TabName);
}
