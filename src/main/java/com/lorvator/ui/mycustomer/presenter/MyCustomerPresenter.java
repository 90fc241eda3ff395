/*
 * Fetches the user's customers from the "my/get_my_customer" endpoint for an ICustomerView. The
 * presenter owns the list that the view's adapter reads through getList(). On a 200 code it
 * appends the returned items and calls notifyList; other codes and network failures go to showT.
 */
package com.lorvator.ui.mycustomer.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.MyCustomerBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.mycustomer.view.ICustomerView;

import java.util.ArrayList;
import java.util.List;

public class MyCustomerPresenter {
    private ICustomerView iView;
    /**
     * Shared by reference with the activity's adapter. requestData only appends to it, and nothing
     * here clears it.
     */
    private List<MyCustomerBean.ListBean> list = new ArrayList<>();

    public MyCustomerPresenter(ICustomerView iView) {
        this.iView = iView;
    }

    public List<MyCustomerBean.ListBean> getList() {
        return list;
    }

    public void requestData(){
        JsonObject jsonObject = new JsonObject();

        // The cast means the view must be an Activity. The empty JsonObject sends no request
        // parameters.
        HttpApis.sendRequest((Activity) iView, "my/get_my_customer", jsonObject, MyCustomerBean.class, new OnRequestListener<MyCustomerBean>() {
            @Override
            public void onOk(MyCustomerBean resultBean) {
                int code = resultBean.getCode();
                if(code == 200){
                    List<MyCustomerBean.ListBean> data = resultBean.getList();
                    // notifyList runs in both branches, so an empty result still lets the view
                    // switch to its no-data layout.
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
