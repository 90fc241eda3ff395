/*
 * Fetches the user's commission data from the "my/get_my_commission" endpoint and hands it to an
 * ICommissionView. The presenter owns the list that the view's adapter reads through getList(). On
 * a 200 code it pushes the total to the view, appends the returned items and asks the view to
 * redraw. Other codes and network failures go to showT as messages.
 */
package com.lorvator.ui.mycommission.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.MyCommissionBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.mycommission.view.ICommissionView;

import java.util.ArrayList;
import java.util.List;

public class CommissionPresenter {
    private ICommissionView iView;
    /**
     * Shared by reference with the view's adapter. requestData only appends to it, and nothing
     * here clears it.
     */
    private List<MyCommissionBean.ListBean> list = new ArrayList<>();

    public CommissionPresenter(ICommissionView iView) {
        this.iView = iView;
    }

    public List<MyCommissionBean.ListBean> getList() {
        return list;
    }

    public void requestData(){
        JsonObject jsonObject = new JsonObject();

        // The cast requires the view to be an Activity. The empty JsonObject sends no parameters.
        HttpApis.sendRequest((Activity) iView, "my/get_my_commission", jsonObject, MyCommissionBean.class, new OnRequestListener<MyCommissionBean>() {
            @Override
            public void onOk(MyCommissionBean resultBean) {
                int code = resultBean.getCode();
                if(code == 200){
                    iView.showTotal(resultBean.getTotal_commission());
                    List<MyCommissionBean.ListBean> data = resultBean.getList();
                    // Both branches call notifyList, so an empty result still lets the view show
                    // its empty state.
                    if(data.size() > 0){
                        list.addAll(data);
                        iView.notifyList();
                    }else {
                        iView.notifyList();
                    }

                }else {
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
