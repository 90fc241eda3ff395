/*
 * Builds the bottom tab bar in code and switches the tab fragments inside a container owned by the
 * host. onCreateView makes the four NavTabViews. setup then binds the FragmentManager and
 * container, reattaches by tag any fragments that survived a re-creation, and opens tab 0. select
 * runs the show and hide transaction and notifies the listener. setup must follow onCreateView,
 * since it reads the tabs array.
 */
package com.lorvator.ui.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvator.interfaces.OnNavTabChangeListener;
import com.lorvator.widget.NavTabView;

/**
 * The bottom bar of MainActivity: Home | Info | (room for the publish button) | Msg | Me. Each
 * tab's fragment is made the first time the tab opens and then shown or hidden.
 */
public class NavTabFragment extends Fragment {

    /**
     * The message tab, at index 2 of tabs, kept in a public field so other code can reach it
     * directly.
     */
    public NavTabView nvMsg;

    /**
     * Indexes 0 to 3 match the fragment tags tab0 to tab3.
     */
    private final NavTabView[] tabs = new NavTabView[4];
    private View root;
    private FragmentManager fm;
    private int containerId;
    private OnNavTabChangeListener listener;
    /**
     * Starts at -1 so that the first select(0) is never taken as a repeat.
     */
    private int current = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        bar.setMinimumHeight((int) (50 * dp));
        String[] names = {"首页", "资讯", "消息", "我的"};
        Class[] classes = {HomeFragment.class, InfoFragment.class, MsgFragment.class, MeFragment.class};
        for (int i = 0; i < 4; i++) {
            // Inserting the spacer before index 2 makes it the third of five equal-weight
            // children.
            if (i == 2) {
                // Empty slot under the publish button of activity_main.
                bar.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, (int) (50 * dp), 1));
            }
            final int position = i;
            NavTabView tab = new NavTabView(getActivity());
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> cls = classes[i];
            tab.setup(names[i], cls);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            bar.addView(tab, new LinearLayout.LayoutParams(0, (int) (50 * dp), 1));
            tabs[i] = tab;
        }
        nvMsg = tabs[2];
        root = bar;
        return bar;
    }

    public void setup(FragmentManager fm, int containerId, OnNavTabChangeListener l) {
        this.fm = fm;
        this.containerId = containerId;
        this.listener = l;
        // After a re-creation the fragments added before are still in the manager.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setFragment(fm.findFragmentByTag("tab" + i));
        }
        select(0);
    }

    private void select(int position) {
        // Clicks made before setup, while fm is still null, and taps on the tab already open do
        // nothing.
        if (position == current || fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            Fragment f = tabs[i].getFragment();
            if (i == position) {
                if (f == null) {
                    f = Fragment.instantiate(getActivity(), tabs[i].getFragmentClass().getName());
                    tabs[i].setFragment(f);
                    // The tag "tab" + i is what lets setup find this fragment again after a
                    // re-creation.
                    ft.add(containerId, f, "tab" + i);
                } else {
                    ft.show(f);
                }
            } else if (f != null) {
                ft.hide(f);
            }
            tabs[i].setSelected(i == position);
        }
        // commitAllowingStateLoss lets a switch made after onSaveInstanceState go through instead
        // of throwing, though that change may then be lost.
        ft.commitAllowingStateLoss();
        current = position;
        if (listener != null) {
            listener.onTabChange(tabs[position], position);
        }
    }

    public void hide() {
        // Slides the bar down by its own height; show moves it back, each over 200 ms.
        root.animate().translationY(root.getHeight()).setDuration(200);
    }

    public void show() {
        root.animate().translationY(0).setDuration(200);
    }
}
