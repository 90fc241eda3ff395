/*
 * Shows either one photo or a swipeable set of photos, taken from the launching intent. A
 * non-empty url extra adds a single PhotoFragment over the content area. Otherwise the urls list
 * feeds a pager adapter that builds a PhotoFragment per page, and a page listener keeps the
 * indicator text as current/total. The back icon closes the screen in both cases.
 */
package com.lorvator.ui.photo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvator.R;
import com.lorvator.base.BaseActivity;
import com.lorvator.widget.HackyViewPager;

import java.util.ArrayList;

public class PhotoDetailActivity extends BaseActivity {

    @Bind(R.id.pager)
    HackyViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void init() {
        int pos = getIntent().getIntExtra("pos", 0);
        String url = getIntent().getStringExtra("url");
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        // The single-image path never uses the pager; adding the fragment to android.R.id.content
        // puts it on top of the inflated layout.
        if (!TextUtils.isEmpty(url)) { //单张图片直接用 Fragment 显示
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, PhotoFragment.newInstance(url));
            ft.commit();
        } else {
            final PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager(), urls);
            pager.setAdapter(adapter);
            // The indicator starts at 1/N, for example 1/5 for five urls, before any page change.
            String text = String.format("%1$d/%2$d", 1, pager.getAdapter().getCount());
            indicator.setText(text);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    String text = String.format("%1$d/%2$d", position + 1, pager.getAdapter().getCount());
                    indicator.setText(text);
                }
            });
            // pos counts from 1, so pos 3 selects index 2. The listener is registered first, so
            // this jump updates the indicator to 3/5.
            pager.setCurrentItem(pos - 1);
        }
        findViewById(R.id.v_icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds a PhotoFragment from the url at each position on demand. getCount treats a null list
     * as empty.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<String> urls;

        public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(urls.get(position));
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }
    }
}
