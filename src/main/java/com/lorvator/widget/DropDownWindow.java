/*
 * A PopupWindow is wrapped around a list fed by a caller-supplied BaseAdapter, plus a fixed bottom
 * row. A tap on a list item or on the bottom row goes to one listener, then dismisses the popup.
 * The bottom row reports position -1 and a null parent. Both show methods do nothing if the popup
 * is already open or the adapter is empty. Otherwise they recompute the list height from maxCount,
 * close the soft keyboard, refresh the adapter and anchor the popup below a view. The context must
 * be an Activity, because both show paths cast it.
 */
package com.lorvator.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jackist.lib.util.DensityUtil;
import com.jackist.lib.util.KeyBoardUtil;
import com.jackist.lib.util.ViewMeasureUtil;
import com.lorvator.R;
import com.lorvator.util.ResUtil;

/**
 * 下拉菜单
 */
public class DropDownWindow {
    private BaseAdapter adapter;
    private PopupWindow popupWindow;
    private ListView listView;
    private Context context;
    /**
     * 0 leaves the list at wrap-content height; see setHeightCount.
     */
    private int maxCount;//最大显示item数量
    private AdapterView.OnItemClickListener listener;

    public DropDownWindow(Context context, BaseAdapter adapter) {
        this.adapter = adapter;
        this.context = context;
        initPopupWindow();
    }

    /**
     * Bottom row and its divider line, looked up once in initPopupWindow.
     */
    private View lastLine;
    private View lastMenu;
    private TextView tvLastMenu;
    private ImageView ivLastMenu;

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Takes a View visibility constant and applies it to the row and its divider together.
     */
    public void setLastMenuVisible(int visible) {
        lastMenu.setVisibility(visible);
        lastLine.setVisibility(visible);
    }

    public void setLastMenuTitle(@StringRes int title) {
        tvLastMenu.setText(title);
    }

    public void setLastMenuTitle(String title) {
        tvLastMenu.setText(title);
    }

    public void setLastMenuIcon(@DrawableRes int icon) {
        ivLastMenu.setImageResource(icon);
    }

    private void initPopupWindow() {
        // Inflated with no parent; the popup constructor below supplies width and height.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_drop_window, null);
        listView = view.findViewById(R.id.share_dropmenu_listview);
        lastMenu = view.findViewById(R.id.ll_last_menu);
        lastLine = view.findViewById(R.id.v_last_menu_line);
        tvLastMenu = view.findViewById(R.id.tv_last_item);
        ivLastMenu = view.findViewById(R.id.iv_last_item);

        // Fixed width of 220dp converted to pixels, height wraps the content.
        popupWindow = new PopupWindow(view, DensityUtil.dp2px(context, 220), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);// 可获取焦点
        popupWindow.setOutsideTouchable(true); // 设置可允许在外点击消失
        popupWindow.setAnimationStyle(R.style.popupwindow_anim);
        popupWindow.setBackgroundDrawable(ResUtil.getDrawable(context, R.drawable.share_shadow));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener runs before the popup is dismissed; cancel also triggers
                // any dismiss listener set on the popup.
                if (listener != null)
                    listener.onItemClick(parent, view, position, id);
                cancel();
            }
        });
        //底部菜单
        lastMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(null, v, -1, -1);
                cancel();
            }
        });
    }

    public void setWidth(int width) {
        // Width is given in dp and converted, like the default in initPopupWindow.
        popupWindow.setWidth(DensityUtil.dp2px(context, width));
    }

    public ListView getListView() {
        return listView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        popupWindow.setOnDismissListener(dismissListener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    /**
     * 向下对齐
     */
    public void show(View view) {
        if (popupWindow.isShowing())
            return;
        // A null or empty adapter never opens an empty popup.
        if (adapter == null || adapter.getCount() == 0)
            return;

        // Height is recomputed on each show because the adapter's item count may have changed
        // since the last one.
        setHeightCount(maxCount);
        KeyBoardUtil.closeKeybord((Activity) context);
        adapter.notifyDataSetChanged();
        popupWindow.showAsDropDown(view);
    }

    /**
     * 居中向下
     */
    public void showDownCenter(View view) {
        if (popupWindow.isShowing()) {
            return;
        }
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Centers the popup under the anchor: a 300px anchor and a 600px popup give 150 - 300 =
        // -150, shifting it left by 150px.
        int xoff = view.getWidth() / 2 - popupWindow.getWidth() / 2;
        setHeightCount(maxCount);
        KeyBoardUtil.closeKeybord((Activity) context);
        adapter.notifyDataSetChanged();
        popupWindow.showAsDropDown(view, xoff, 0);
    }

    /**
     * With count 5, an 8-item adapter gets a height set from 5 by ViewMeasureUtil, while a 3-item
     * adapter wraps.
     */
    public void setHeightCount(int count) {
        if (count == 0) {
            listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            return;
        }
        // The list is capped only when it has more items than count. Otherwise it wraps its items.
        if (adapter.getCount() > count)
            ViewMeasureUtil.setListViewHeightHalf(listView, count);
        else
            listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Takes effect at the next show or showDownCenter.
     */
    public void setMaxCount(int max) {
        maxCount = max;
    }

    public void cancel() {
        popupWindow.dismiss();
    }

}
