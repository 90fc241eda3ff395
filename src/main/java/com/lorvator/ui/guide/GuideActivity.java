/*
 * Intro screen that pages through three drawable images in a ViewPager and keeps three indicator
 * views in step with the current page. The experience button shows only on the last page; tapping
 * it opens MainActivity and finishes this screen. On Lollipop and later it lays out behind a
 * transparent status bar with light status-bar icons and skips the base class's default status
 * handling.
 */
package com.lorvator.ui.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.lorvator.R;
import com.lorvator.base.BaseActivity;
import com.lorvator.ui.main.MainActivity;
import com.lorvator.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.v_indicator1)
    View vIndicator1;
    @Bind(R.id.v_indicator2)
    View vIndicator2;
    @Bind(R.id.v_indicator3)
    View vIndicator3;
    @Bind(R.id.btn_experience)
    Button btnExperience;

    /**
     * getCount reads this array, but setSelect and the indicators assume exactly three entries, so
     * a change in count also needs matching indicators and last-page check.
     */
    int [] images = new int []{R.drawable.intro_1,R.drawable.intro_2,R.drawable.intro_3};
    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void setDefaultStatus() {
        // The base status handling runs only below Lollipop; on later versions onCreate sets the
        // status bar itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            super.setDefaultStatus();
        }
    }

    @Override
    protected void init() {
        btnExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
            }
        });

        // The pager starts on page 0 and onPageSelected is not called for that initial page, so
        // the first indicator is selected here directly.
        vIndicator1.setSelected(true);
        // All page views are built up front and reused, so GlideUtil.load runs once per image here
        // rather than each time a page is shown.
        final List<View> datas = new ArrayList<>();
        for (int image : images) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            GlideUtil.load(this,image,iv);
            datas.add(iv);
        }
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the key, so identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the cached view, so instantiateItem can add the same instance back
                // later.
                container.removeView(datas.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(datas.get(position));
                return datas.get(position);
            }
        };
        vpGuide.setAdapter(adapter);


        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setDefaultAnim(boolean isIn) {
        // The base animation is applied only when isIn is true; for exit nothing is called.
        if (isIn) super.setDefaultAnim(true);
    }

    private void setSelect(int pos){
        vIndicator1.setSelected(pos == 0);
        vIndicator2.setSelected(pos == 1);
        vIndicator3.setSelected(pos == 2);

        // Example: selecting position 2 makes the button visible, and swiping back to 1 sets it
        // GONE again, removing its space from the layout.
        btnExperience.setVisibility(pos == 2? View.VISIBLE:View.GONE);
    }
}
