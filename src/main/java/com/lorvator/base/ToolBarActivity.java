/*
 * Wraps each subclass layout in a vertical LinearLayout under a Toolbar and a 1dp grey divider,
 * and hands that root to BaseActivity through getLayout. onCreate builds the root before calling
 * super, so BaseActivity sets it as the content and then binds views and runs init inside it.
 * Afterwards the left icon is shown and wired to finish, and the helpers let subclasses set the
 * title and toolbar background.
 */
package com.lorvator.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jackist.lib.util.DensityUtil;
import com.lorvator.widget.ToolBarBuilder;

public abstract class ToolBarActivity extends BaseActivity {

    protected ToolBarBuilder toolBarBuilder;
    protected LinearLayout rootView;
    protected View line;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLightStatus(true);
        // Must run before super.onCreate. Otherwise getLayout would return null and BaseActivity
        // would set getLayoutId alone, with no toolbar.
        addToolBar();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so it overrides any left-button setup a subclass made in
        // init. Subclasses override initBarLeft to change this.
        initBarLeft();

    }

    private void addToolBar() {
        rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setFitsSystemWindows(true);
        line = new View(this);
        line.setBackgroundColor(0xffe5e5e5);
        line.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(this, 1.0F)));
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Passing rootView with attachToRoot false applies the XML's LinearLayout params without
        // adding the view yet, so it can go after the toolbar and divider.
        View view = getLayoutInflater().inflate(getLayoutId(), rootView, false);
        toolBarBuilder = new ToolBarBuilder(this, rootView);
        Toolbar toolBar = toolBarBuilder.getToolbar();
        rootView.addView(toolBar);
        rootView.addView(line);
        rootView.addView(view);
        setSupportActionBar(toolBar);
        //不显示默认ActionBar标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 左侧图标默认显示
     */
    protected void initBarLeft() {
        toolBarBuilder.setLeftIconVisibility(View.VISIBLE);
        toolBarBuilder.setLeftLayoutClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    protected void setToolBarBackground(int res) {
        toolBarBuilder.getToolbar().setBackgroundResource(res);
    }

    /**
     * 设置标题
     */
    protected void initTitle(String title) {
        this.toolBarBuilder.setTitle(title);
    }

    @Override
    protected View getLayout() {
        // Non-null once addToolBar has run, which makes BaseActivity use this wrapper instead of
        // inflating getLayoutId again.
        return rootView;
    }

}
