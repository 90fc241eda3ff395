/*
 * Holds the collected-items list and fills it from the favorite/getlist endpoint, sending an empty
 * JSON body. The list is created once and is only ever cleared and refilled, so the reference
 * returned by getList stays valid for the life of the presenter. After each successful reply it
 * calls notifyList. Error codes and network failures go to showT and leave the list unchanged.
 */
package com.lorvator.ui.mycollect.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.MyCollectBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.mycollect.view.ICollectView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectPresenter {

    private ICollectView iView;

    public MyCollectPresenter(ICollectView iView) {
        this.iView = iView;
    }

    /**
     * This field is never reassigned, because the adapter holds this same reference.
     */
    private List<MyCollectBean.ListBean> list = new ArrayList<>();

    public List<MyCollectBean.ListBean> getList() {
        return list;
    }

    public void requestData() {
        JsonObject jsonObject = new JsonObject();

        HttpApis.sendRequest((Activity) iView, "favorite/getlist", jsonObject, MyCollectBean.class,
                new OnRequestListener<MyCollectBean>() {


                    @Override
                    public void onOk(MyCollectBean bean) {
                        int code = bean.getCode();
                        if (code == 200) {

                            List<MyCollectBean.ListBean> tmpList = bean.getList();
                            // An empty reply still clears the list, so items shown earlier
                            // disappear and the view can switch to its empty state.
                            if (tmpList.size() > 0) {

                                list.clear();
                                list.addAll(tmpList);

                                iView.notifyList();
                            } else {
                                list.clear();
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


}
