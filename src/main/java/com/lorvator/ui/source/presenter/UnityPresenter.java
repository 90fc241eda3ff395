/*
 * Searches the server for items matching the view's keyword and keeps the results in a list the
 * view's adapter reads through getData. requestData returns at once, without a request or redraw,
 * when the keyword is empty. On a 200 reply it optionally clears the list, appends the returned
 * beans and calls notifyList. Other codes and failed requests only show a toast.
 */
package com.lorvator.ui.source.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.UnityInfoBean;
import com.lorvator.bean.UnityInfoListBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.source.view.IUnityView;

import java.util.ArrayList;
import java.util.List;

public class UnityPresenter {
    private IUnityView iView;
    private List<UnityInfoListBean> data = new ArrayList();
    /**
     * Sent as cur_page; nothing in this class changes it, so every request asks for page 1.
     */
    private int curPage = 1;


    public UnityPresenter(IUnityView view){
        this.iView = view;
    }

    public List<UnityInfoListBean> getData(){
        return data;
    }

    public void requestData(final boolean isRefresh){
        // An empty or null keyword skips the request entirely, and the view gets no notifyList or
        // message.
        if(TextUtils.isEmpty(iView.getKeyword())) return;
        JsonObject obj = new JsonObject();
        obj.addProperty("page_count",99999);
        obj.addProperty("cur_page",curPage);
        obj.addProperty("keyword",iView.getKeyword());
        // The endpoint path is a fixed string and the request body carries page_count, cur_page
        // and the keyword.
        HttpApis.sendRequest("/api/manage/info/getList", obj, UnityInfoBean.class, new OnRequestListener<UnityInfoBean>() {
            @Override
            public void onOk(UnityInfoBean bean) {
                int code = bean.getCode();
                if(code == 200){
                    // Clearing happens only after a successful reply, so a refresh that fails
                    // keeps the old results on screen.
                    if (isRefresh){
                        data.clear();
                    }
                    List<UnityInfoListBean> listBeen = bean.getList();
                    // Both branches call notifyList, so the view redraws after a refresh even when
                    // the new list is empty and the old one was cleared.
                    if(listBeen.size() >0){
                        data.addAll(listBeen);
                        iView.notifyList();
                    }else {
                        iView.notifyList();
                    }
                }else {
                    // A non-200 code leaves data untouched and maps the code to text with
                    // ErrorMsg.getMsg.
                    iView.showT(ErrorMsg.getMsg(code));
                }
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
            }
        });
    }
}
