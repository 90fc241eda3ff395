/*
 * Runs the personal tab: a header with avatar and name, and rows that open account-related
 * screens. Clicks reach onClick through the binder, which switches on the view id. Screens tied to
 * the account open only when UserManager reports a login; otherwise LoginActivity opens, in most
 * cases with an action string naming the row. onResume redraws the header from UserManager each
 * time the fragment returns, so a login or profile change made on another screen shows without
 * recreating the fragment.
 */
package com.lorvator.ui.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lorvator.R;
import com.lorvator.base.BaseFragment;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.feedback.FeedbackActivity;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.mycollect.MyCollectActivity;
import com.lorvator.ui.mycommission.MyCommissionActivity;
import com.lorvator.ui.mycustomer.MyCustomerActivity;
import com.lorvator.ui.publish.MyPublishActivity;
import com.lorvator.ui.subscribe.MySubscribeActivity;
import com.lorvator.ui.userinfo.UserInfoActivity;
import com.lorvator.ui.webview.WebViewActivity;
import com.lorvator.util.GlideUtil;
import com.lorvator.widget.BottomShareDialog;
import com.lorvator.widget.CircleImageView;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.iv_pic)
    CircleImageView ivPic;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Nothing is set up here: onResume fills the header and the binder wires the clicks.
     */
    @Override
    protected void init(View v) {

    }

    @OnClick({R.id.iv_pic, R.id.tv_user_name, R.id.ll_my_customer, R.id.ll_my_commission, R.id.ll_my_subscription,
            R.id.ll_my_publish, R.id.ll_my_collect, R.id.ll_my_opinion, R.id.ll_my_share, R.id.ll_about_us})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
            // The avatar and the name share one branch. They open the user info screen when logged
            // in, and otherwise LoginActivity with no action set.
            case R.id.tv_user_name:
                if (UserManager.isLogin()) {
                    startActivity(new Intent(activity, UserInfoActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.ll_my_customer:
                if (UserManager.isLogin()) {
                    startActivity(new Intent(activity, MyCustomerActivity.class));
                } else {
                    // Each logged-out row starts LoginActivity with its own action string, unlike
                    // the header branch, which sets none.
                    startActivity(new Intent(activity, LoginActivity.class).setAction("Action_To_MyCustomer"));
                }
                break;
            case R.id.ll_my_commission:
                if (UserManager.isLogin()) {
                    startActivity(new Intent(activity, MyCommissionActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class).setAction("Action_To_MyCommission"));
                }
                break;
            case R.id.ll_my_subscription:
                if (UserManager.isLogin()) {
                    startActivity(new Intent(activity, MySubscribeActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class).setAction("Action_To_MySubscribe"));
                }
                break;
            case R.id.ll_my_publish:
                if (UserManager.isLogin()) {
                    startActivity(new Intent(activity, MyPublishActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class).setAction("Action_To_MyPublish"));
                }
                break;
            case R.id.ll_my_collect:
                if (UserManager.isLogin()) {
                    startActivity(new Intent(activity, MyCollectActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class).setAction("Action_To_MyCollect"));
                }
                break;
            case R.id.ll_my_opinion:
                if (UserManager.isLogin()) {
                    startActivity(new Intent(activity, FeedbackActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class).setAction("Action_To_Appoint"));
                }
                break;
            case R.id.ll_my_share:
                // Share and about-us skip the login check entirely.
                new BottomShareDialog(activity).show();
                break;
            case R.id.ll_about_us:
                // The about page uses the same "url" extra and type=app query as the article links
                // in InfoFragment.
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", "https://www.app-site.example/about.html?type=app");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        // The login state is read on every resume, not cached in the fragment.
        if (UserManager.isLogin()) {
            String pic = UserManager.getPic();
            // An empty picture value leaves whatever image ivPic already shows.
            if (!TextUtils.isEmpty(pic)) {
                GlideUtil.load(activity, pic, ivPic);
            }
            String nick = UserManager.getUserNickName();
            // The nickname is preferred, with the user name as the fallback. Example: nickname ""
            // and user name "abc" display "abc".
            tvUserName.setText(TextUtils.isEmpty(nick) ? UserManager.getUserName() : nick);
        } else {
            // When logged out, the placeholder text and the default avatar are restored, which
            // replaces a previous user's header.
            tvUserName.setText("登录/注册");
            ivPic.setImageResource(R.drawable.icon_service_image_my);
        }
        super.onResume();
    }

}
