/*
 * Fetches one house's detail and then opens the screen held by a caller-supplied intent. type
 * selects both the id field name and the endpoint: 1 is new, 2 is old, and anything else is
 * rental. The intent's "id" extra becomes the id. On code 200 the whole response is stored as JSON
 * in the intent's "bean" extra before the activity starts. Other codes and failures show a centred
 * toast.
 */
package com.lorvator.api;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.engine.GsonHelper;
import com.lorvator.interfaces.OnRequestListener;

public class DetailApis {

    public static void queryHouseDetail(final Activity act, final Intent intent, int type) {
        final JsonObject object = new JsonObject();
        String idKey;
        // Any type other than 1 or 2, including 0 or negatives, is treated as rental.
        if (type == 1) {
            idKey = "new_house_id";
        } else if (type == 2) {
            idKey = "old_house_id";
        } else {
            idKey = "rental_house_id";
        }
        String path;
        if (type == 1) {
            path = "newhouse/get_newhouse";
        } else if (type == 2) {
            path = "oldhouse/get_oldhouse";
        } else {
            path = "rentalhouse/get_rentalhouse";
        }
        // A missing "id" extra sends 0.
        object.addProperty(idKey, intent.getIntExtra("id", 0));
        HttpApis.sendRequest(act, path, object, JsonObject.class,
                new OnRequestListener<JsonObject>() {
                    @Override
                    public void onOk(JsonObject bean) {
                        // The response is expected to carry a numeric "code" field, and 200 is the
                        // only value treated as success.
                        int code = bean.get("code").getAsInt();
                        if (code == 200) {
                            // The intent is filled in here, so the started activity reads the
                            // detail from "bean" instead of requesting it again.
                            intent.putExtra("bean", GsonHelper.toJson(bean));
                            act.startActivity(intent);
                        } else {
                            ToastUtil.showCenter(act, ErrorMsg.getMsg(code));
                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtil.showCenter(act, "网络异常");
                    }
                });
    }

}
