package com.evlario.scorpionesc.activity.settings;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.ce;
import android.support.design.widget.cg;
import android.support.v4.b.u;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bj;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlario.scorpionesc.R;

public class TabableFragment extends u {
    /**
     * The id is a navigation item id, not a tab position; 0 leaves the pager on its first page.
     */
    public static TabableFragment newInstance(int id) {
        Log.d("TabableFragment", String.format("new instance"));
        TabableFragment f = new TabableFragment();

        Bundle args = new Bundle();
        args.putInt("id", id);
        f.e(args);

        return f;
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        Log.d("TabableFragment", String.format("onCreateView"));
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.layout_tab_container, container, false);

        TabableFragment$TabPagerAdapter adapter = new TabableFragment$TabPagerAdapter(h());

        ViewPager viewPager = (ViewPager) v.findViewById(R.id.pager);
        viewPager.a(adapter);

        // Link the tabs with the pager
        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
        if (tabLayout.b != null && tabLayout.c != null) {
            tabLayout.b.b(tabLayout.c);
        }
        if (viewPager != null) {
            // Read after viewPager.a(adapter) above; if it were still null this throws.
            bj pagerAdapter = viewPager.a;
            if (pagerAdapter == null) {
                throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
            }
            tabLayout.b = viewPager;
            if (tabLayout.c == null) {
                tabLayout.c = new ce(tabLayout);
            }
            ce pageChangeListener = tabLayout.c;
            pageChangeListener.b = 0;
            pageChangeListener.a = 0;
            viewPager.a(tabLayout.c);
            tabLayout.a = new cg(viewPager);
            tabLayout.a(pagerAdapter);
        } else {
            tabLayout.b = null;
            tabLayout.a = null;
            tabLayout.a(null);
        }

        // Same key as newInstance; an unknown id logs an error and selects position 0.
        int id = r.getInt("id");
        if (id != 0) {
            Log.d("TabableFragment", String.format("id: %s", id));
            int tabPosition = TabableFragment$TabPagerAdapter.getPositionForId(id);
            viewPager.setCurrentItem(tabPosition, true);
        }

        return v;
    }

}
