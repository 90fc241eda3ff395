/*
 * Shows a message summary with two rows: system messages and the service chat. init sizes the
 * status-bar spacer and makes each row open its screen for a logged-in user, or LoginActivity
 * otherwise. It asks MsgPresenter for data only when a user is logged in. The presenter answers
 * with showNewMsg, passing a MsgBean whose two parts fill the two rows, and with showT for toasts.
 */
package com.lorvator.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.util.StatusBarCompatUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.BaseFragment;
import com.lorvator.bean.MsgBean;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.chat.ChatActivity;
import com.lorvator.ui.login.LoginActivity;
import com.lorvator.ui.main.presenter.MsgPresenter;
import com.lorvator.ui.main.view.IMsgView;
import com.lorvator.ui.message.SystemMsgActivity;

public class MsgFragment extends BaseFragment implements IMsgView {


    @Bind(R.id.v_status)
    View vStatus;
    @Bind(R.id.tv_msg_count_system)
    TextView tvMsgCountSystem;
    @Bind(R.id.tv_date_system)
    TextView tvDateSystem;
    @Bind(R.id.tv_msg_content_system)
    TextView tvMsgContentSystem;
    @Bind(R.id.tv_msg_count_service)
    TextView tvMsgCountService;
    @Bind(R.id.tv_date_service)
    TextView tvDateService;
    @Bind(R.id.tv_msg_content_service)
    TextView tvMsgContentService;

    private MsgPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void init(View v) {
        int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(getActivity());
        // Like InfoFragment, this cast requires vStatus to sit in a LinearLayout. The spacer is
        // white from API 23 on and black below that.
        LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) vStatus.getLayoutParams();
        statusParams.height = statusBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vStatus.setBackgroundResource(R.color.white);
        } else {
            vStatus.setBackgroundResource(R.color.black);
        }
        presenter = new MsgPresenter(this);
        // The two rows are looked up here rather than in the binder. If either id were missing,
        // findViewById would return null and the listener call would throw.
        v.findViewById(R.id.rl_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.isLogin()) {
                    startActivity(new Intent(activity, SystemMsgActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        v.findViewById(R.id.rl_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.isLogin()) {
                    startActivity(new Intent(activity, ChatActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        // When logged out, no request is made, so the rows keep their layout defaults until
        // something else calls showNewMsg.
        if (UserManager.isLogin()) {
            presenter.request();
        }
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(activity, msg);
    }

    @Override
    public void showNewMsg(MsgBean bean) {
        // The two parts are handled independently; either may be null without affecting the other
        // row.
        MsgBean.SystemMessageBean systemMessage = bean.getSystemMessage();
        MsgBean.ServiceMessageBean serviceMessage = bean.getServiceMessage();

        if (systemMessage != null) {
            tvDateSystem.setText(systemMessage.getTimes());
            int count = systemMessage.getCount();
            // Badge example: 0 or less hides the badge, 7 shows "7", and 150 shows "99+".
            if (count > 0) {
                tvMsgCountSystem.setVisibility(View.VISIBLE);
                tvMsgCountSystem.setText(count > 99 ? "99+" : count + "");
            } else {
                tvMsgCountSystem.setVisibility(View.GONE);
            }
            String msg = systemMessage.getMsg();
            // An empty or null message is shown as placeholder text rather than as a blank row.
            tvMsgContentSystem.setText(TextUtils.isEmpty(msg) ? "暂无最新消息" : msg);
        } else {
            // A null part clears its row, which removes values left from an earlier call.
            tvDateSystem.setText("");
            tvMsgContentSystem.setText("");
            tvMsgCountSystem.setVisibility(View.GONE);
        }

        // The service row follows the same rules as the system row: badge capped at "99+",
        // placeholder text for an empty message, and a cleared row for a null part.
        if (serviceMessage != null) {
            tvDateService.setText(serviceMessage.getTimes());
            int count = serviceMessage.getCount();
            if (count > 0) {
                tvMsgCountService.setVisibility(View.VISIBLE);
                tvMsgCountService.setText(count > 99 ? "99+" : count + "");
            } else {
                tvMsgCountService.setVisibility(View.GONE);
            }
            String msg = serviceMessage.getMsg();
            tvMsgContentService.setText(TextUtils.isEmpty(msg) ? "暂无最新消息" : msg);
        } else {
            tvDateService.setText("");
            tvMsgContentService.setText("");
            tvMsgCountService.setVisibility(View.GONE);
        }

    }

}
