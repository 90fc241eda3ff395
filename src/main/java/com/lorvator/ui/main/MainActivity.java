/*
 * Hosts the main screen: a tab fragment that swaps pages into main_container, a publish button, an
 * update dialog, and message polling while logged in. init wires the presenter, the tabs and a
 * LoginEvent listener. Polling runs every two minutes once the user is logged in, starting in init
 * or on a login event, and stops on logout or in onDestroy. A non-null subscription marks polling
 * as active. The presenter reports back through showDot, showDialog and showContent.
 */
package com.lorvator.ui.main;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.jackist.lib.util.AppUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.BaseActivity;
import com.lorvator.bean.CheckVerBean;
import com.lorvator.bean.MsgBean;
import com.lorvator.engine.UserManager;
import com.lorvator.interfaces.OnNavTabChangeListener;
import com.lorvator.rx.rxbus.Events;
import com.lorvator.rx.rxbus.RxBus;
import com.lorvator.ui.main.fragment.MsgFragment;
import com.lorvator.ui.main.fragment.NavTabFragment;
import com.lorvator.ui.main.presenter.MainPresenter;
import com.lorvator.ui.main.view.IMainView;
import com.lorvator.ui.publish.PublishMenuActivity;
import com.lorvator.widget.ConfirmDialog;
import com.lorvator.widget.NavTabView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 首页Home
 */

public class MainActivity extends BaseActivity implements IMainView {

    /**
     * Both views are assigned by MainActivity$$ViewBinder.
     */
    @Bind(R.id.main_container)
    FrameLayout mainContainer;
    @Bind(R.id.nv_publish)
    FrameLayout nvPublish;

    /**
     * Time of the last back press that was absorbed instead of exiting; it starts at 0.
     */
    private long pressBackTime;
    public boolean isHiding = false;
    private NavTabFragment fagNav;
    private MainPresenter presenter;
    /**
     * subscription is the polling timer and is null whenever polling is off; loginSub listens for
     * login and logout events until onDestroy.
     */
    private Subscription subscription, loginSub;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void init() {

        presenter = new MainPresenter(this);
        // The tab fragment comes from the layout, and hideNav, showNav, showDot and showContent
        // all depend on it being found here.
        fagNav = (NavTabFragment) getSupportFragmentManager().findFragmentById(R.id.fag_nav);
        fagNav.setup(getSupportFragmentManager(), R.id.main_container, new OnNavTabChangeListener() {
            @Override
            public void onTabChange(NavTabView navTabView, int position) {
                // Tabs 0 and 3 call setLightStatus(false); every other tab, for example position
                // 2, calls setLightStatus(true).
                if (position == 0 || position == 3) {
                    setLightStatus(false);
                } else {
                    setLightStatus(true);
                }
            }
        });

        nvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PublishMenuActivity.class));
            }
        });

        presenter.checkVer();

        loginSub = RxBus.getInstance().toObservable(Events.LoginEvent.class).subscribe(new Action1<Events.LoginEvent>() {
            @Override
            public void call(Events.LoginEvent event) {
                // On logout it stops polling, clears the dot and pushes an empty MsgBean to the
                // message page. On login it starts polling only if subscription is null, so
                // repeated login events never start a second timer.
                if (event.isOut) {
                    stopQueryMsg();
                    showDot(false);
                    showContent(new MsgBean());//登出
                } else {
                    if (UserManager.isLogin() && subscription == null) {
                        presenter.queryMsg();
                        startQueryMsg();
                    }
                }
            }
        });

        // Queries at once, because the interval's first tick only arrives after 120000 ms.
        if (UserManager.isLogin()) {
            presenter.queryMsg();
            startQueryMsg();
        }
    }

    private void startQueryMsg() {
        // Emits after 2 minutes and then every 2 minutes. observeOn moves each queryMsg call onto
        // the main thread.
        subscription = Observable
                .interval(120000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        presenter.queryMsg();
                    }
                });
    }

    private void stopQueryMsg() {
        // Calling this twice is harmless, and resetting the field to null lets the login handler
        // start polling again.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    protected void setDefaultStatus() {

    }

    @Override
    protected void onDestroy() {

        // Both subscriptions are cancelled before super.onDestroy so no callback reaches a
        // destroyed activity.
        stopQueryMsg();
        if (loginSub != null && !loginSub.isUnsubscribed()) {
            loginSub.unsubscribe();
            loginSub = null;
        }
        super.onDestroy();
    }

    public boolean isHiding() {
        return isHiding;
    }

    public void setHiding(boolean hiding) {
        isHiding = hiding;
    }

    public void hideNav() {
        fagNav.hide();
    }

    public void showNav() {
        fagNav.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setDefaultAnim(boolean slideUp) {
        if (slideUp) {
            overridePendingTransition(R.anim.act_in, R.anim.act_out_bg);
        }
    }

    @Override
    public void onBackPressed() {

        long time = System.currentTimeMillis();
        // A first press, or one more than 3000 ms after the last, only shows a toast. For example,
        // presses at t=10000 and t=12500 (gap 2500) exit; presses at t=10000 and t=14000 (gap
        // 4000) toast again.
        if (time - pressBackTime > 3000) { // 2次间隔
            pressBackTime = time;
            ToastUtil.showCenter(this, R.string.click_again_exit);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void showDot(boolean isShow) {
        // nvMsg is the message tab inside the tab fragment.
        fagNav.nvMsg.showHideDot(isShow);
    }

    @Override
    public void showDialog(final CheckVerBean.InfoBean info) {

        String ver = AppUtil.getVersionName(this);
        // The dialog appears when the installed version name differs in any way from the server's
        // string; there is no newer-or-older comparison, and a null local version skips it.
        if (ver != null && !ver.equals(info.getVersion())) {

            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleInfo(info.getTitle());
            dialog.setContentText(info.getContent());
            dialog.setOnBtnClickListener(new ConfirmDialog.OnBtnClickListner() {
                @Override
                public void onRightClick(View v) {
                    Intent dl = new Intent();
                    dl.setAction(Intent.ACTION_VIEW);
                    dl.setData(Uri.parse(info.getFileurl()));
                    // Opens the chooser only if some app can view the URL; otherwise the click
                    // does nothing.
                    if (dl.resolveActivity(getPackageManager()) != null) {
                        startActivity(Intent.createChooser(dl, "请选择浏览器"));
                    }
                }

                @Override
                public void onLeftClick(View v) {

                }
            });
            dialog.show();
        }
    }

    @Override
    public void showContent(MsgBean msgBean) {
        // The message page may not exist yet, in which case the update is dropped. A tab fragment
        // that is not a MsgFragment would fail the cast.
        Fragment f = fagNav.nvMsg.getFragment();
        if (f != null) {
            ((MsgFragment) f).showNewMsg(msgBean);
        }
    }
}
