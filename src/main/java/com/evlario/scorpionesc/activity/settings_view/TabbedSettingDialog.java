/*
 * Builds a dialog whose body is a ViewPager of tabs under a SlidingTabLayout. createDialogView
 * asks createTabs for the tab list and wraps it in a TabPagerAdapter. It then fills the tab strip
 * by hand, one tab view per adapter page, using the tab layout's own page-change and click
 * listeners. Subclasses override createTabs; the default is a single Description tab. The strip is
 * filled after setAdapter because page count and titles come from the adapter.
 */
package com.evlario.scorpionesc.activity.settings_view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlario.scorpionesc.R;
import com.evlario.scorpionesc.activity.settings.view.SlidingTabLayout;
import com.evlario.scorpionesc.activity.settings.view.SlidingTabLayout$InternalViewPagerListener;
import com.evlario.scorpionesc.activity.settings.view.SlidingTabLayout$TabClickListener;

import java.util.Collections;
import java.util.List;

public class TabbedSettingDialog extends SettingDialog {

    @Override
    public void onAttach(SettingView sv) {
        super.onAttach(sv);
    }

    protected List createTabs() {
        return Collections.singletonList(new TabbedSettingDialog$DescriptionTab(this));
    }

    @Override
    public final View createDialogView(LayoutInflater inflater, ViewGroup container)
    {
        // Window features must be requested before the dialog's content is set, which Android
        // rejects afterwards.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_tabbed_setting, container);
        TabbedSettingDialog$TabPagerAdapter tabPagerAdapter = new TabbedSettingDialog$TabPagerAdapter(this, createTabs());
        ViewPager viewPager = (ViewPager)root.findViewById(R.id.tab_pager);
        viewPager.setAdapter(tabPagerAdapter);
        SlidingTabLayout tabLayout = (SlidingTabLayout)root.findViewById(R.id.sliding_tabs);
        // With even distribution, each tab view later gets zero width and weight 1, so two tabs
        // split the strip half and half.
        tabLayout.setDistributeEvenly(true);
        // add the children
        tabLayout.tabStrip.removeAllViews();
        tabLayout.viewPager = viewPager;
        if (viewPager != null) {
            // setOnPageChangeListener holds only one listener, so any listener set earlier on the
            // pager is replaced.
            viewPager.setOnPageChangeListener(new SlidingTabLayout$InternalViewPagerListener(tabLayout));
            PagerAdapter pagerAdapter = tabLayout.viewPager.getAdapter();
            SlidingTabLayout$TabClickListener tabClickListener = new SlidingTabLayout$TabClickListener(tabLayout);

            // Tabs are added in page order to the cleared strip, so child j of the strip is the
            // tab for page j; one click listener serves every tab.
            for (int j = 0; j < pagerAdapter.getCount(); j++) {
                View tabView = null;
                TextView tabTitleView = null;
                if (tabLayout.tabViewLayoutId != 0) {
                    // Inflating against the strip without attaching gives the view the strip's
                    // layout params; the title view is found by tabViewTextViewId.
                    tabView = LayoutInflater.from(tabLayout.getContext()).inflate(tabLayout.tabViewLayoutId, tabLayout.tabStrip, false);
                    tabTitleView = (TextView) tabView.findViewById(tabLayout.tabViewTextViewId);
                }
                // With no custom layout, the default tab is a bold, centered 12sp TextView on the
                // theme's selectable background.
                if (tabView == null) {
                    Context context = tabLayout.getContext();
                    TextView textView = new TextView(context);
                    tabView = textView;
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    TypedValue outValue = new TypedValue();
                    tabLayout.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    textView.setBackgroundResource(outValue.resourceId);
                    // 16dp converted to pixels and truncated: density 2.0 gives 32 px, density
                    // 1.33 gives 21.
                    int padding = (int) (16.0F * tabLayout.getResources().getDisplayMetrics().density);
                    textView.setPadding(padding, padding, padding, padding);
                }

                TextView tv = tabTitleView;
                // When the custom layout has no title view, its root becomes the title if it is
                // itself a TextView.
                if ((tabTitleView == null) && (tabView instanceof TextView)) {
                    tv = (TextView) tabView;
                }

                if (tabLayout.distributeEvenly) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    layoutParams.width = 0;
                    layoutParams.weight = 1.0F;
                }

                tv.setText(pagerAdapter.getPageTitle(j));
                tabView.setOnClickListener(tabClickListener);
                // A content description is set only when one is registered for tab index j.
                String str = (String) tabLayout.contentDescriptions.get(j, null);
                if (str != null) {
                    tabView.setContentDescription(str);
                }

                tabLayout.tabStrip.addView(tabView);
                // Only the tab for the page the pager currently shows starts selected.
                if (j == tabLayout.viewPager.getCurrentItem()) {
                    tabView.setSelected(true);
                }
            }
        }
        return root;
    }
}
