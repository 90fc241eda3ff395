package com.lorvator.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Endless pager over a list. With more than one item it reports size + 2 pages: page 0 shows the
 * last item, pages 1..size the items and page size + 1 the first one. When scrolling stops on
 * page 0 or size + 1 the pager jumps, without animation, to the page showing the same item.
 * With one item or none it reports size pages and does not loop.
 */
public abstract class LoopVPAdapter<T> extends PagerAdapter {

    protected Context context;
    protected List<T> datas;
    private final ViewPager pager;

    public LoopVPAdapter(Context context, List<T> datas, ViewPager pager) {
        this.context = context;
        this.datas = datas;
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != ViewPager.SCROLL_STATE_IDLE || LoopVPAdapter.this.pager.getAdapter() != LoopVPAdapter.this) {
                    return;
                }
                int size = size();
                if (size <= 1) {
                    return;
                }
                int current = LoopVPAdapter.this.pager.getCurrentItem();
                if (current == 0) {
                    LoopVPAdapter.this.pager.setCurrentItem(size, false);
                } else if (current == size + 1) {
                    LoopVPAdapter.this.pager.setCurrentItem(1, false);
                }
            }
        });
    }

    protected abstract View getItemView(T data);

    private int size() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getCount() {
        int size = size();
        return size <= 1 ? size : size + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int size = size();
        int real = size <= 1 ? position : (position == 0 ? size - 1 : (position - 1) % size);
        View view = getItemView(datas.get(real));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
