/*
 * Shows a publishing menu that sends the user to the rent-out, sell, rental-subscription or
 * used-house-subscription screen. When the user is logged in, each option starts its target screen
 * directly. Otherwise it opens the login screen with an action string naming that target. Every
 * tap, including close, finishes the menu afterward, and entry and exit use bottom slide
 * animations.
 */
package com.lorvator.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.lorvator.R;
import com.lorvator.base.BaseActivity;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.rentout.RentOutHouseActivity;
import com.lorvator.ui.sellhouse.SellHouseActivity;
import com.lorvator.ui.subscribe.SubscribeRentActivity;
import com.lorvator.ui.subscribe.SubscribeUsedActivity;

/**
 * 描述：发布
 */
public class PublishMenuActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatus(true);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_menu;
    }

    @Override
    protected void init() {

    }

    /**
     * Clicks arrive here through the listeners set up by the bound view binder, which pass the
     * tapped view.
     */
    @Override
    @OnClick({R.id.tv_rent, R.id.v_close, R.id.tv_rent_house, R.id.iv_rent_house, R.id.iv_publish_rent, R.id
            .tv_publish_sell, R.id.iv_publish_sell, R.id.tv_sale, R.id.iv_sale})
    public void onClick(View view) {
        // Each option matches both its text id and its icon id. Each logged-out branch gives
        // LoginActivity its own action string instead of starting the target screen.
        switch (view.getId()) {//发布租房
            case R.id.tv_rent:
            case R.id.iv_publish_rent:
                if (UserManager.isLogin()) startActivity(new Intent(this, RentOutHouseActivity.class));
                else
                    startActivity(new Intent(this, LoginActivity.class).setAction("Action_To_RentOut"));
                break;
            case R.id.v_close: //关闭
                finish();
                break;
            case R.id.tv_rent_house:
            case R.id.iv_rent_house: //订阅租房
                if (UserManager.isLogin()) startActivity(new Intent(this, SubscribeRentActivity.class));
                else startActivity(new Intent(this, LoginActivity.class).setAction("Action_To_RentSubscribe"));
                break;
            case R.id.tv_publish_sell:
            case R.id.iv_publish_sell: //我要卖房
                if (UserManager.isLogin()) startActivity(new Intent(this, SellHouseActivity.class));
                else startActivity(new Intent(this, LoginActivity.class).setAction("Action_To_SellHouse"));
                break;
            case R.id.tv_sale:
            case R.id.iv_sale:
                if (UserManager.isLogin()) startActivity(new Intent(this, SubscribeUsedActivity.class));
                else
                    startActivity(new Intent(this, LoginActivity.class).setAction("Action_To_UsedSubscribe"));
                break;
            default:
                break;

        }
        // Runs after every branch, so the menu closes once a screen has started or close was
        // tapped.
        finish();
    }

    @Override
    protected void setDefaultAnim(boolean isIn) {
        // On entry this screen slides in from the bottom while the screen behind it animates with
        // the background exit animation. On exit the screen behind gets no animation and this one
        // slides out.
        if (isIn)
            overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out_bg);

        else

            overridePendingTransition(0, R.anim.act_bttom_out);

    }
}
