package com.evlario.scorpionesc.activity.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.b.u;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlario.scorpionesc.R;

import java.util.ArrayList;

/**
 * Shows one settings layout, chosen by id, inside the shared settings container; the lifecycle
 * overrides only log.
 */
public class LayoutableFragment extends u {
    public static LayoutableFragment newInstance(int layout) {
        LayoutableFragment f = new LayoutableFragment();

        // Supply layout id as an argument.
        Bundle args = new Bundle();
        args.putInt("layout", layout);
        f.e(args);
        Log.d("LAYOUTABLE", String.format("%s: Created new instance with layout id %d", f.toString(), layout));
        return f;
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        Log.d("LAYOUTABLE", String.format("%s: Created view", this.toString()));
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.layout_settings_container, container, false);
        // Key must match "layout" from newInstance; the page is attached inside v, so the
        // container lookup below covers it.
        inflater.inflate(r.getInt("layout"), v, true);



        // Give all value views the width of the widest one
        ViewGroup container2 = (ViewGroup) v.findViewById(R.id.container);
        // Layouts without a container are returned unchanged.
        if (container2 != null) {
            ArrayList<View> views = new ArrayList<>();
            for (int i = 0; i < container2.getChildCount(); i++) {
                // Searches each direct child's subtree; children without a value view are left
                // out.
                View view = container2.getChildAt(i).findViewById(R.id.value);
                if (view != null) {
                    views.add(view);
                }
            }
            int max = 0;
            for (View view : views) {
                // measure(0, 0) passes UNSPECIFIED specs, so each view reports its natural width.
                view.measure(0, 0);
                int w = view.getMeasuredWidth();
                if (w > max)
                    max = w;
            }

            for (View view : views) {
                // Only a minimum, so a view can still grow past max later.
                view.setMinimumWidth(max);
            }
        }

        return v;
    }

    @Override
    public final void a(Context context) {
        Log.d("LayoutableFragment", String.format("onAttach"));
        super.a(context);
    }

    @Override
    public final void a(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        Log.d("LayoutableFragment", String.format("onInflate"));
        super.a(context, attrs, savedInstanceState);
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        Log.d("LayoutableFragment", String.format("onCreate"));
        super.a(savedInstanceState);
    }

    @Override
    public final void b() {
        Log.d("LayoutableFragment", String.format("onDetach"));
        super.b();
    }

    @Override
    public final void c() {
        Log.d("LayoutableFragment", String.format("onStart"));
        super.c();
    }

    @Override
    public final void d() {
        Log.d("LayoutableFragment", String.format("onStop"));
        super.d();
    }

    @Override
    public final void d_() {
        Log.d("LayoutableFragment", String.format("onDestroyView"));
        super.d_();
    }

    @Override
    public final void o() {
        Log.d("LayoutableFragment", String.format("onResume"));
        super.o();
    }

    @Override
    public final void p() {
        Log.d("LayoutableFragment", String.format("onPause"));
        super.p();
    }

    @Override
    public final void q() {
        Log.d("LayoutableFragment", String.format("onDestroy"));
        super.q();
    }
}
