package com.lorvator.ui.message.presenter;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.SysMsgResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.message.view.ISysView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through system messages 20 per request and keeps every loaded page in one list, which the
 * view reads through getList.
 */
public class SysPresenter {

    private ISysView iView;
    private int curPage = 1;

    private List<SysMsgResultBean.ListBean> list = new ArrayList<>();


    public SysPresenter(ISysView iView) {
        this.iView = iView;
    }

    public List<SysMsgResultBean.ListBean> getList() {
        return list;
    }

    public void requestData(final boolean isRefresh){
        JsonObject jsonObject = new JsonObject();
        // Refresh asks for page 1, while curPage is reset only when its data arrives. Load-more
        // reuses curPage, which only advances after a non-empty page arrives.
        jsonObject.addProperty("page_count",20);
        jsonObject.addProperty("cur_page",isRefresh ? 1 : curPage);

        HttpApis.sendRequest("message/get_sys_list",jsonObject, SysMsgResultBean.class,
                new OnRequestListener<SysMsgResultBean>() {
            @Override
            public void onOk(SysMsgResultBean obj) {
               int code = obj.getCode();
                iView.isRefreshing(false);
                if(code == 200){
                    List<SysMsgResultBean.ListBean> data = obj.getList();
                    // An empty page sets state 2 and returns early, so state 3 is skipped and the
                    // list and page counter stay unchanged.
                    if(data.size()<=0){
                        iView.setLoadState(2);
                        return;
                    }

                    if(isRefresh){
                        // The list is cleared only once a refresh has returned data, so a failed
                        // or empty refresh keeps the old items and the page they reached.
                        list.clear();
                        curPage = 1;
                    }
                    list.addAll(data);
                    curPage++;
                    iView.notifyList();
                }else{
                    iView.showT(ErrorMsg.getMsg(code));
                }

                iView.setLoadState(3);
            }

            @Override
            public void onFail() {
                iView.showT("网络异常");
                iView.isRefreshing(false);
                iView.setLoadState(3);
            }
        });
    }
}
