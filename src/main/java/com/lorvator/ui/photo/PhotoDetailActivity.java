package com.lorvator.ui.photo;

import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.q;
import android.support.v4.a.s;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvator.R;
import com.lorvator.base.BaseActivity;
import com.lorvator.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * Shows one photo, or a swipeable list of photos with a "current/total" indicator, chosen from the
 * intent extras.
 */
public class PhotoDetailActivity extends BaseActivity {

    @Bind(R.id.pager)
    HackyViewPager pager;
    @Bind(R.id.indicator)
    TextView indicator;

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void initViews() {
        b(false);
        int pos = getIntent().getIntExtra("pos", 0);
        String url = getIntent().getStringExtra("url");
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        // A non-empty "url" extra takes priority over "urls". The single photo goes into
        // android.R.id.content, and the pager and indicator stay unset.
        if (!TextUtils.isEmpty(url)) { //单张图片直接用 Fragment 显示
            s ft = e().a();
            ft.a(android.R.id.content, PhotoFragment.newInstance(url));
            ft.c();
        } else {
            final PhotoPagerAdapter adapter = new PhotoPagerAdapter(e(), urls);
            pager.setAdapter(adapter);
            // The counter is 1-based: page index 0 of 5 photos reads "1/5".
            String text = String.format("%1$d/%2$d", 1, pager.getAdapter().b());
            indicator.setText(text);
            pager.a(new ViewPager.f() {

                @Override
                public void b(int arg0) {
                }

                @Override
                public void a(int arg0, float arg1, int arg2) {
                }

                @Override
                public void a(int position) {
                    String text = String.format("%1$d/%2$d", position + 1, pager.getAdapter().b());
                    indicator.setText(text);
                }
            });
            // "pos" is read as 1-based, so pos 3 opens the third photo. The listener is attached
            // first so that a page change caused by this jump still reaches the indicator.
            pager.setCurrentItem(pos - 1);
        }
        findViewById(R.id.v_icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void afterInit() {

    }


    private class PhotoPagerAdapter extends q {
        public ArrayList<String> urls;

        public PhotoPagerAdapter(m fm, ArrayList<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public h a(int position) {
            return PhotoFragment.newInstance(urls.get(position));
        }

        @Override
        public int b() {
            // A null "urls" list gives zero pages instead of a crash.
            return urls == null ? 0 : urls.size();
        }
    }
}
