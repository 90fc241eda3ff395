/*
 * Loads the list of selectable tag strings from the server and keeps them as maps the view can
 * render and mark. requestTags picks the endpoint from the view's isRent flag and sends the
 * request through HttpApis. On a 200 reply it appends one map per tag to the shared data list,
 * which the view reads through getData, and then calls notifyList. Any other code, or a failed
 * request, only shows a toast.
 */
package com.lorvator.ui.source.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.TagResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.source.view.ISourceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the view as an ISourceView, but requestTags also casts it to Activity, so the view must be
 * an Activity as well.
 */
public class SourcePresenter {
    private ISourceView iView;
    /**
     * Each call to requestTags appends to this list and never clears it, so a second successful
     * call adds the tags again.
     */
    private List<Map<String,Object>> data = new ArrayList();


    public SourcePresenter(ISourceView view){
        this.iView = view;
    }

    public List<Map<String,Object>> getData(){
        return data;
    }

    public void requestTags(){
        JsonObject obj = new JsonObject();
        // isRent switches between the rent tag endpoint and the general one. The request body is
        // always an empty JSON object.
        String url = iView.isRent()?"other/get_rent_tag":"other/get_tag";
        // The cast throws ClassCastException unless the ISourceView passed to the constructor is
        // also an Activity.
        HttpApis.sendRequest((Activity) iView, url, obj, TagResultBean.class, new OnRequestListener<TagResultBean>() {
            @Override
            public void onOk(TagResultBean bean) {
                int code = bean.getCode();
                if(code == 200){
                    List<String> tags = bean.getTags();
                    if(tags.size() >0){
                        for (String tag:tags){
                            Map<String,Object> map = new HashMap<>();
                            // Every tag starts unselected under the "select" key, and its text
                            // goes under "tag". The view is expected to read and flip these keys.
                            map.put("select",false);
                            map.put("tag",tag);
                            data.add(map);
                        }
                        iView.notifyList();
                    }else {
                        iView.notifyList();
                    }
                }else {
                    // Non-200 codes are turned into user text by ErrorMsg.getMsg and leave data
                    // unchanged.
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
