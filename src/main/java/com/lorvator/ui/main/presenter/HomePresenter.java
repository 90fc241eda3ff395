/*
 * Loads the home screen's four content lists from one request and tells an IHomeView when they are
 * ready. The presenter owns the banner, tops and two recommendation lists, and the view reads them
 * through the getters, so it sees the same list objects that the callback later fills. request
 * sends an empty JSON body. On a 200 code it appends every section and then fires the three notify
 * calls; other codes and failures only show a message.
 */
package com.lorvator.ui.main.presenter;

import com.google.gson.JsonObject;
import com.lorvator.api.HttpApis;
import com.lorvator.bean.ErrorMsg;
import com.lorvator.bean.HomeResultBean;
import com.lorvator.interfaces.OnRequestListener;
import com.lorvator.ui.main.view.IHomeView;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter {
    private IHomeView iView;
    /**
     * Created empty in the constructor and never replaced, so a reference the view takes stays
     * valid across requests.
     */
    private List<HomeResultBean.ListBannerBean> banner;
    private List<HomeResultBean.ListTopsBean> tops;
    private List<HomeResultBean.ListRecommendNewBean> recommendNew;
    private List<HomeResultBean.ListRecommendOldBean> recommendOld;

    public HomePresenter(IHomeView iView) {
        banner = new ArrayList<>();
        tops = new ArrayList<>();
        recommendNew = new ArrayList<>();
        recommendOld = new ArrayList<>();
        this.iView = iView;
    }

    public List<HomeResultBean.ListBannerBean> getBanner() {
        return banner;
    }

    public List<HomeResultBean.ListTopsBean> getTops() {
        return tops;
    }

    public List<HomeResultBean.ListRecommendNewBean> getRecommendNew() {
        return recommendNew;
    }

    public List<HomeResultBean.ListRecommendOldBean> getRecommendOld() {
        return recommendOld;
    }


    public void request(){
        JsonObject object = new JsonObject();
        HttpApis.sendRequest("head/get_info", object, HomeResultBean.class, new OnRequestListener<HomeResultBean>() {
            @Override
            public void onOk(HomeResultBean bean) {
                int code = bean.getCode();
                // Results are appended, not swapped in, so each successful call adds to whatever
                // the lists already hold.
                if (code == 200) {
                    //banner
                    banner.addAll(bean.getList_banner());
                    //tops
                    tops.addAll(bean.getList_tops());
                    //recommendNew
                    recommendNew.addAll(bean.getList_recommend_new());
                    //recommendOld
                    recommendOld.addAll(bean.getList_recommend_old());

                    iView.notifyTops();
                    iView.notifyBanner();
                    iView.notifyRecommendData();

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
