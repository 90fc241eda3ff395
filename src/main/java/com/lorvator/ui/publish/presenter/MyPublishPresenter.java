/*
 * Loads the user's publish list from the server and deletes single entries, reporting back through
 * IPublishView. The presenter owns one list that getList hands out. requestData refills it in
 * place, deletePublish removes one index from it, and each then calls notifyList so the view
 * redraws from that same instance. Both requests cast the view to Activity, so the view must be an
 * Activity. Non-200 codes become a toast through ErrorMsg.getMsg, and transport failures show a
 * fixed network-error toast.
 */
package com.lorvator.ui.publish.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.MyPublishBean;
import com.lorvator.bean.ResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.publish.view.IPublishView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布 逻辑处理
 */

public class MyPublishPresenter {
    private IPublishView iView;
    /**
     * Shared with the view through getList. It is only cleared, refilled or trimmed, never
     * reassigned, so a reference kept by an adapter stays current.
     */
    private List<MyPublishBean.ListBean> list = new ArrayList<>();

    public MyPublishPresenter(IPublishView iView) {
        this.iView = iView;
    }

    public List<MyPublishBean.ListBean> getList() {
        return list;
    }

    public void requestData() {
        JsonObject object = new JsonObject();
        HttpApis.sendRequest((Activity) iView, "my/get_my_publish", object, MyPublishBean.class, new OnRequestListener<MyPublishBean>() {
            @Override
            public void onOk(MyPublishBean result) {
                int code = result.getCode();
                if (code == 200) {
                    List<MyPublishBean.ListBean> data = result.getList();
                    // An empty result empties the held list too, so the view redraws with no rows.
                    list.clear();
                    if (data.size() > 0) {
                        list.addAll(data);
                        iView.notifyList();
                    } else {
                        iView.notifyList();
                    }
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

    /**
     * pos must be the entry's current index in list. Removal happens only after a 200 reply, and
     * an index outside the list makes List.remove(int) throw.
     */
    public void deletePublish(int id, String publishType, final int pos) {
        JsonObject object = new JsonObject();
        object.addProperty("dellist", "" + id);
        // "3" selects rentalhouse/delete. Any other value selects oldhouse/delete, including null,
        // since equals is called on the literal.
        String url = "3".equals(publishType) ? "rentalhouse/delete" : "oldhouse/delete";
        HttpApis.sendRequest((Activity) iView, url, object, ResultBean.class, new OnRequestListener<ResultBean>() {
            @Override
            public void onOk(ResultBean result) {
                int code = result.getCode();
                if (code == 200) {
                    iView.showT("删除成功");
                    list.remove(pos);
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
