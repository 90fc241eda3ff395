/*
 * Login screen that collects a phone number and password, offers WeChat sign-in, and passes each
 * attempt to a LoginPresenter, for which it acts as the ILoginView. init wires all listeners once
 * the bound views exist. The login button calls presenter.commit, which can read the inputs back
 * through getTelInput and getPwdInput, and an RxBus subscription turns each UserLoginEvent into
 * presenter.login. When the presenter calls toHome, the activity stores the user, announces the
 * login on the bus, opens the screen chosen by the launching intent's action and closes itself.
 * The bus subscription lives from init until onDestroy.
 */
package com.lorvator.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.application.LorvaTorApp;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.LoginResultBean;
import com.lorvator.engine.UserManager;
import com.lorvator.rx.rxbus.Events;
import com.lorvator.rx.rxbus.RxBus;
import com.lorvator.ui.feedback.FeedbackActivity;
import com.lorvator.ui.login.presenter.LoginPresenter;
import com.lorvator.ui.login.view.ILoginView;
import com.lorvator.ui.mycollect.MyCollectActivity;
import com.lorvator.ui.mycommission.MyCommissionActivity;
import com.lorvator.ui.mycustomer.MyCustomerActivity;
import com.lorvator.ui.parttime.PartTimeJobActivity;
import com.lorvator.ui.publish.MyPublishActivity;
import com.lorvator.ui.recommend.RecommendHouseActivity;
import com.lorvator.ui.register.RegisterActivity;
import com.lorvator.ui.rentout.RentOutHouseActivity;
import com.lorvator.ui.resetpwd.ForgetPwdActivity;
import com.lorvator.ui.sellhouse.SellHouseActivity;
import com.lorvator.ui.subscribe.MySubscribeActivity;
import com.lorvator.ui.subscribe.SubscribeRentActivity;
import com.lorvator.ui.subscribe.SubscribeUsedActivity;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.KeyboardLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import rx.Subscription;
import rx.functions.Action1;

public class LoginActivity extends ToolBarActivity implements ILoginView {
    /**
     * Filled by LoginActivity$$ViewBinder and nulled by its unbind; package-private so the binder
     * can assign them.
     */
    @Bind(R.id.tv_register) TextView tvRegister;
    @Bind(R.id.et_tel) EditText etTel;
    @Bind(R.id.et_pwd) EditText etPwd;
    @Bind(R.id.iv_pwd_see) ImageView ivPwdSee;
    @Bind(R.id.v_last_line) View vLastLine;
    @Bind(R.id.ll_parent) LinearLayout llParent;
    @Bind(R.id.tv_forget_pwd) TextView tvForgetPwd;
    @Bind(R.id.login_btn) Button loginBtn;
    @Bind(R.id.scrollView) ScrollView scrollView;
    @Bind(R.id.keyboardlayout) KeyboardLayout keyboardLayout;
    @Bind(R.id.iv_qq_login) ImageView ivQqLogin;
    @Bind(R.id.iv_wx_login) ImageView ivWxLogin;

    private LoginPresenter presenter;
    /**
     * Kept so onDestroy can end the bus subscription opened in init.
     */
    private Subscription wxLogin;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // line comes from ToolBarActivity and is set to the white colour resource here.
        line.setBackgroundColor(ResUtil.getColor(R.color.white));

        addLayoutListener();
        // Created before the click and bus handlers below, all of which call it.
        presenter = new LoginPresenter(this);
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
            }
        });

        // The WeChat icon asks WeChat to sign in; WXEntryActivity posts who signed in.
        ivWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the snsapi_userinfo scope through the app-wide WeChat API object held
                // by LorvaTorApp.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                LorvaTorApp.getContext().getWxapi().sendReq(req);
            }
        });
        // Each UserLoginEvent on the bus, from any sender, becomes a presenter.login call with its
        // type, openid, head picture and nickname.
        wxLogin = RxBus.getInstance().toObservable(Events.UserLoginEvent.class).subscribe(new Action1<Events.UserLoginEvent>() {
            @Override
            public void call(Events.UserLoginEvent e) {
                presenter.login(e.type, e.openid, e.headPic, e.nickname);
            }
        });

        // The QQ icon opens the phone verification screen.
        ivQqLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this,VerifyTelActivity.class));
            }
        });

        // The tag records whether the password is shown; seeding it with false keeps the Boolean
        // cast below from unboxing null on the first tap.
        ivPwdSee.setTag(false);
        ivPwdSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the tag is false, so this tap sets it true, shows the show icon and
                // switches to HideReturnsTransformationMethod, making the password readable; the
                // next tap reverses all three.
                boolean isSee = (Boolean) ivPwdSee.getTag();
                ivPwdSee.setTag(!isSee);
                ivPwdSee.setImageResource(!isSee?
                        R.drawable.icon_information_show:
                        R.drawable.icon_login_hide);


                etPwd.setTransformationMethod(!isSee? HideReturnsTransformationMethod.getInstance():
                        PasswordTransformationMethod.getInstance());
                // Puts the cursor at the length of the trimmed password after the display change.
                etPwd.setSelection(getPwdInput().length());
            }
        });

        // One watcher on both fields re-checks the pair after either one changes.
        etPwd.addTextChangedListener(watcher);
        etTel.addTextChangedListener(watcher);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.commit();
            }
        });
    }

    /**
     * Field initializers run at construction, before init, so watcher is already set when init
     * registers it.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: tel "138" and password "  " trim to lengths 3 and 0, so the button is
            // disabled. The state only updates when either text changes.
            loginBtn.setEnabled(isAllInput());

        }
    };


    /**
     * Both trimmed inputs must be non-empty; whitespace-only text counts as empty.
     */
    public boolean isAllInput() {

        return getTelInput().length() > 0
                && getPwdInput().length() > 0;

    }

    /**
     * Only the keyboard opening triggers a scroll; its closing and keyboardHeight are ignored.
     */
    public void addLayoutListener() {
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                if (isActive) {
                    scrollToBottom();
                }
            }
        });
    }

    /**
     * 滚动到底部
     */
    private void scrollToBottom() {
        // Defers the scroll by 10 ms through the view's message queue instead of running it inside
        // the keyboard callback.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getBottom is the view's bottom edge within its parent, used here as a scroll
                // target; ScrollView clamps targets past the end to its last position.
                scrollView.smoothScrollTo(0, scrollView.getBottom());
            }
        }, 10);
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public String getTelInput() {
        // Trimmed, so spaces around the number are never passed on; getPwdInput trims the same
        // way.
        return etTel.getText().toString().trim();
    }

    @Override
    public String getPwdInput() {
        return etPwd.getText().toString().trim();
    }

    @Override
    public void toHome(LoginResultBean.UserInfoBean bean) {
        // login done
        UserManager.saveUserInfo(bean);

        RxBus.getInstance().post(new Events.LoginEvent(false));

        // The launching intent's action picks the follow-up screen. A null or unmatched action
        // matches no branch, because each comparison calls equals on the literal, so only finish
        // runs. Actions must match exactly, e.g. "Action_To_PartTimeJo".
        String action = getIntent().getAction();
        if ("Action_To_Recommend".equals(action)) { //推荐换家
            Intent intent = new Intent(this, RecommendHouseActivity.class);
            startActivity(intent);
        } else if ("Action_To_SellHouse".equals(action)) { //二手房
            Intent intent = new Intent(this, SellHouseActivity.class);
            startActivity(intent);
        } else if ("Action_To_PartTimeJo".equals(action)) { //做兼职
            Intent intent = new Intent(this, PartTimeJobActivity.class);
            startActivity(intent);
        } else if ("Action_To_RentOut".equals(action)) { //出租房
            Intent intent = new Intent(this, RentOutHouseActivity.class);
            startActivity(intent);
        } else if ("Action_To_RentSubscribe".equals(action)) {//租房申请
            Intent intent = new Intent(this, SubscribeRentActivity.class);
            startActivity(intent);
        } else if ("Action_To_MyCustomer".equals(action)){ //我的客源
            Intent intent = new Intent(this, MyCustomerActivity.class);
            startActivity(intent);
        } else if ("Action_To_MyCommission".equals(action)) {//我的佣金
            Intent intent = new Intent(this, MyCommissionActivity.class);
            startActivity(intent);
        } else if ("Action_To_MySubscribe".equals(action)) {//我的预约
            Intent intent = new Intent(this, MySubscribeActivity.class);
            startActivity(intent);
        } else if ("Action_To_MyPublish".equals(action)) { //我的发布
            Intent intent = new Intent(this, MyPublishActivity.class);
            startActivity(intent);
        }else if ("Action_To_MyCollect".equals(action)) { //我的收藏
            Intent intent = new Intent(this, MyCollectActivity.class);
            startActivity(intent);
        } else if ("Action_To_Appoint".equals(action)) {
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
        } else if ("Action_To_UsedSubscribe".equals(action)){ // 购房需求
            Intent intent = new Intent(this, SubscribeUsedActivity.class);
            startActivity(intent);
        }

        // Runs on every path, so this screen closes whether or not a follow-up screen was started.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops bus events from reaching this activity's presenter once it is destroyed; it runs
        // before super.onDestroy.
        wxLogin.unsubscribe();
        super.onDestroy();
    }
}
