/*
 * Fetches finished-listing records for the community name that an IUsedRecordView supplies. The
 * view must be an Activity, because it is cast to one for the request. Rows are appended to list,
 * which the view reads through getList, and the view is told to redraw after every 200 response.
 */
package com.lorvator.ui.usedhouse.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.UsedHouseBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.usedhouse.view.IUsedRecordView;

import java.util.ArrayList;
import java.util.List;

public class UsedRecordPresenter {
    private IUsedRecordView iView;
    private List<UsedHouseBean.ListBean> list = new ArrayList<>();

    public UsedRecordPresenter(IUsedRecordView iView) {
        this.iView = iView;
    }

    public List<UsedHouseBean.ListBean> getList() {
        return list;
    }

    public void requestData() {
        JsonObject obj = new JsonObject();
        obj.addProperty("community_name", iView.getCommunityName());

        HttpApis.sendRequest((Activity) iView, "oldhouse/get_finished_list", obj,
                UsedHouseBean.class, new OnRequestListener<UsedHouseBean>() {
                    @Override
                    public void onOk(UsedHouseBean bean) {
                        int code = bean.getCode();

                        if (code == 200) {
                            List<UsedHouseBean.ListBean> data = bean.getList();
                            // The list is never cleared here, so each call appends to the rows
                            // already held. notifyList runs even when nothing was added.
                            if (data.size() > 0) list.addAll(data);
                            iView.notifyList();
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
}
