/*
 * Shows one settings page: a shared container layout with a chosen page layout inflated into it.
 * The value views in that page are then widened to a common width. The page layout id travels in
 * the fragment arguments set by newInstance, so it is still there when the system recreates the
 * fragment. The lifecycle overrides only log and pass through to Fragment.
 */
package com.evlario.scorpionesc.activity.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlario.scorpionesc.R;

import java.util.ArrayList;

public class LayoutableFragment extends Fragment {
    public static LayoutableFragment newInstance(int layout) {
        LayoutableFragment f = new LayoutableFragment();

        // Supply layout id as an argument.
        Bundle args = new Bundle();
        // onCreateView reads this key back, so the fragment must be built through newInstance.
        args.putInt("layout", layout);
        f.setArguments(args);
        Log.d("LAYOUTABLE", String.format("%s: Created new instance with layout id %d", f.toString(), layout));
        return f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("LAYOUTABLE", String.format("%s: Created view", this.toString()));
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; the page layout on the next line is attached into v instead.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.layout_settings_container, container, false);
        inflater.inflate(getArguments().getInt("layout"), v, true);



        // Give all value views the width of the widest one
        ViewGroup container2 = (ViewGroup) v.findViewById(R.id.container);
        if (container2 != null) {
            ArrayList<View> views = new ArrayList<>();
            for (int i = 0; i < container2.getChildCount(); i++) {
                // findViewById searches each direct child's own subtree and returns the first
                // match, so each row adds at most one value view.
                View view = container2.getChildAt(i).findViewById(R.id.value);
                if (view != null) {
                    views.add(view);
                }
            }
            int max = 0;
            for (View view : views) {
                // measure(0, 0) passes an UNSPECIFIED spec, so each view reports its natural width
                // before any layout pass.
                view.measure(0, 0);
                int w = view.getMeasuredWidth();
                if (w > max)
                    max = w;
            }

            for (View view : views) {
                // A minimum width only raises narrower views: with widths 40, 72 and 55 px, all
                // three become at least 72.
                view.setMinimumWidth(max);
            }
        }

        return v;
    }

    @Override
    public final void onAttach(Context context) {
        // The remaining overrides are final and add only a log line before calling super.
        Log.d("LayoutableFragment", String.format("onAttach"));
        super.onAttach(context);
    }

    @Override
    public final void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        Log.d("LayoutableFragment", String.format("onInflate"));
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d("LayoutableFragment", String.format("onCreate"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        Log.d("LayoutableFragment", String.format("onDetach"));
        super.onDetach();
    }

    @Override
    public final void onStart() {
        Log.d("LayoutableFragment", String.format("onStart"));
        super.onStart();
    }

    @Override
    public final void onStop() {
        Log.d("LayoutableFragment", String.format("onStop"));
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        Log.d("LayoutableFragment", String.format("onDestroyView"));
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        Log.d("LayoutableFragment", String.format("onResume"));
        super.onResume();
    }

    @Override
    public final void onPause() {
        Log.d("LayoutableFragment", String.format("onPause"));
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        Log.d("LayoutableFragment", String.format("onDestroy"));
        super.onDestroy();
    }
}
