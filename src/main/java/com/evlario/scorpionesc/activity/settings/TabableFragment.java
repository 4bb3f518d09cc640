/*
 * Builds the tabbed settings screen: a ViewPager backed by TabableFragment$TabPagerAdapter, with a
 * TabLayout linked to it. The pager opens on the tab whose navigation id newInstance stored.
 */
package com.evlario.scorpionesc.activity.settings;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlario.scorpionesc.R;

public class TabableFragment extends Fragment {
    public static TabableFragment newInstance(int id) {
        Log.d("TabableFragment", String.format("new instance"));
        TabableFragment f = new TabableFragment();

        Bundle args = new Bundle();
        args.putInt("id", id);
        f.setArguments(args);

        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("TabableFragment", String.format("onCreateView"));
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.layout_tab_container, container, false);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        TabableFragment$TabPagerAdapter adapter = new TabableFragment$TabPagerAdapter(getChildFragmentManager());

        ViewPager viewPager = (ViewPager) v.findViewById(R.id.pager);
        viewPager.setAdapter(adapter);

        // Link the tabs with the pager
        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tab_layout);
        // Tabs are built from the adapter's page titles and follow the pager's selection.
        tabLayout.setupWithViewPager(viewPager);

        int id = getArguments().getInt("id");
        // Id 0 means no tab was requested, so the pager stays on position 0; an unknown non-zero
        // id also lands on position 0 through getPositionForId.
        if (id != 0) {
            Log.d("TabableFragment", String.format("id: %s", id));
            int tabPosition = TabableFragment$TabPagerAdapter.getPositionForId(id);
            viewPager.setCurrentItem(tabPosition, true);
        }

        return v;
    }

}
