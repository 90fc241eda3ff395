/*
 * Holds the chat's message list and does its network and storage work for an IChatView. Sending
 * posts the typed text and appends it as the user's own message only after a 200 reply. Polling
 * every five seconds fetches service messages and appends them. The list is stored as JSON in
 * preferences under a per-user key, read by readHistory and written by stopQuery. The view must
 * also be an Activity, since these calls cast it to Activity and Context.
 */
package com.lorvator.ui.chat.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jackist.lib.util.SpUtil;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ChatBean;
import com.lorvator.bean.ChatMsgBean;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.ResultBean;
import com.lorvator.engine.GsonHelper;
import com.lorvator.engine.UserManager;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.chat.view.IChatView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChatPresenter {


    private IChatView iView;
    /**
     * Shared with the view's adapter through getList; the shown code only ever appends to it.
     */
    private List<ChatBean> list = new ArrayList<>();
    private Subscription subscription;

    public ChatPresenter(IChatView view) {
        this.iView = view;
    }

    public List<ChatBean> getList() {
        return list;
    }

    public void requestData() {
        JsonObject object = new JsonObject();
        object.addProperty("user_id", UserManager.getUserId());
        HttpApis.sendRequest("message/get_srv_list", object, ChatMsgBean.class, new OnRequestListener<ChatMsgBean>() {
            @Override
            public void onOk(ChatMsgBean bean) {
                // Only code 200 is handled; other codes and onFail leave the list unchanged.
                switch (bean.getCode()) {
                    case 200:
                        List<ChatMsgBean.ListBean> data = bean.getList();
                        // Each returned message is appended in response order, and the view is
                        // notified once per message.
                        for (ChatMsgBean.ListBean item : data) {
                            addSerItem(item);
                        }
                        break;

                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    public void requestSend() {
        // Captured as final so the bubble added on success shows the text that was sent, even if
        // the field changes while the request is pending.
        final String text = iView.getInput();
        if (TextUtils.isEmpty(text)) {
            iView.showT("请输入内容");
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("message", text);
        HttpApis.sendRequest((Activity) iView, "message/send_msg", object, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean bean) {
                int code = bean.getCode();
                if (code == 200) {
                    addSelfItem(text);
                    iView.clearInput();
                } else {
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
            }
        });
    }

    public void addSerItem(ChatMsgBean.ListBean item) {
        ChatBean chatBean = new ChatBean();
        chatBean.setType(1);
        chatBean.setContent(item.getMessage());
        chatBean.setTime(item.getCreate_time());
        // Inserting at index size() appends, keeping messages in arrival order.
        list.add(list.size(), chatBean);
        iView.notifyList();
    }

    public void addSelfItem(String content) {
        ChatBean chatBean = new ChatBean();
        chatBean.setType(0);
        chatBean.setContent(content);

        chatBean.setTime(getCurrentTime());
        list.add(list.size(), chatBean);
        iView.notifyList();
    }

    private String getCurrentTime() {
        // Two-digit year and 24-hour clock, in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    public void startQuery() {
        // The first tick comes after five seconds, not at once; observeOn makes requestData run on
        // the main thread.
        subscription = Observable.interval(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        requestData();
                    }
                });

    }

    public void stopQuery() {
        // The guard lets this run when polling never started or was already stopped; the history
        // is saved in either case.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }

        saveHistory((Context) iView);

    }

    public void saveHistory(Context context) {
        String result = GsonHelper.toJson(list);
        SpUtil.put(context, "chat-history-"+UserManager.getUserId(), result);
    }

    public void readHistory(Context context) {
        // With no saved entry the default is returned, isEmpty is true and nothing is loaded;
        // saved items are appended after whatever the list already holds.
        String result = (String) SpUtil.get(context, "chat-history-"+UserManager.getUserId(), "");
        if (!TextUtils.isEmpty(result)) {
            List<ChatBean> data = GsonHelper.parseArray(result, ChatBean.class);
            list.addAll(data);
            iView.notifyList();
        }
    }
}
