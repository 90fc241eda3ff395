/*
 * Common base for the app's activities that fixes the setup order in onCreate. It sets the content
 * from getLayout if a subclass supplies a view, otherwise from getLayoutId. It then plays the
 * enter animation, binds ButterKnife views, runs the subclass's init, applies the status bar
 * colour and touch handling, and registers with AppManager. onDestroy unbinds and unregisters,
 * finish plays the exit animation, and pausing or touching empty space closes the soft keyboard.
 */
package com.lorvator.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jackist.lib.util.KeyBoardUtil;
import com.jackist.lib.util.LogUtil;
import com.jackist.lib.util.StatusBarCompatUtil;
import com.lorvator.R;
import com.lorvator.application.AppManager;

public abstract class BaseActivity extends AppCompatActivity {

    private static String TAG = "BaseActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Content must be set before ButterKnife.bind, and bind must come before init so injected
        // views are non-null inside init.
        super.onCreate(savedInstanceState);
        View view = getLayout();
        if (view == null) {
            setContentView(getLayoutId());
        } else {
            setContentView(view);
        }
        setDefaultAnim(true);
        setDefaultBind();
        init();
        // Runs after init, so a status bar colour set inside init is overwritten. Subclasses
        // should change it by overriding setDefaultStatus.
        setDefaultStatus();
        setDefaultTouch();
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * The content root leaves every touch its children leave, so onTouchEvent below sees it and
     * closes the keyboard.
     */
    protected void setDefaultTouch() {
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    /**
     * 设置状态栏亮色模式
     */
    protected void setLightStatus(boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // LAYOUT_FULLSCREEN lets content draw under the status bar, which is then made
            // transparent. The light flag, which darkens status bar icons, only takes effect from
            // API 23.
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (isLight) {
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // This replaces every system UI flag with flag rather than adding to the current ones.
            getWindow().getDecorView().setSystemUiVisibility(flag);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状体栏背景为透明
        }
    }

    protected void setDefaultBind() {
        ButterKnife.bind(this);
    }

    /**
     * 由子类去重写这个方法，可以返回该页面的 布局文件的资源id
     */
    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onStop() {
        LogUtil.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        LogUtil.d(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause so the keyboard is hidden as the activity leaves the
        // foreground.
        KeyBoardUtil.closeKeybord(this);
        LogUtil.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unbinds views and leaves AppManager's list before the framework destroys the activity.
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches that no child consumed. Tapping an input field keeps the
        // keyboard open, while tapping empty space closes it.
        KeyBoardUtil.closeKeybord(this);
        return super.onTouchEvent(event);
    }

    /**
     * 默认为null
     *
     * @return 如果有具体子类去实现，就返回 这个 任意的view 用户优先显示
     */
    protected View getLayout() {
        return null;
    }

    /**
     * 默认恢复状体栏与背景颜色一致
     */
    protected void setDefaultStatus() {
        // 0xffffff has no alpha byte, so as ARGB it is fully transparent white. Before M black is
        // used, matching the API level from which light status bar icons exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(0xffffff);
        } else {
            setStatusBarColor(Color.BLACK);
        }
    }


    /**
     * 设置默认页面切换动画
     */
    protected void setDefaultAnim(boolean isIn) {
        // true is for opening (act_in over act_out_bg). false, used by finish, gives the revealed
        // activity no enter animation.
        if (isIn) {
            overridePendingTransition(R.anim.act_in, R.anim.act_out_bg);
        } else {
            overridePendingTransition(0, R.anim.act_out);
        }
    }

    protected void setStatusBarColor(int color) {
        StatusBarCompatUtil.compat(this, color);
    }

    protected void setStatusBarColorRes(int res) {
        int color = ContextCompat.getColor(this, res);
        StatusBarCompatUtil.compat(this, color);
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the override applies to the closing transition.
        setDefaultAnim(false);
    }
}
