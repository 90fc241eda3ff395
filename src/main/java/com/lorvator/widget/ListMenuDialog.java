/*
 * A BaseDialog shows a list of string items, given directly or as string resource ids that are
 * resolved in order. initDialog binds them through a CommonAdapter, one row per string. A tap
 * dismisses the dialog and then forwards the tap to the caller's listener. initDialog reads
 * contentList, which only init assigns, so init must already have run within super(context). Lists
 * longer than 8 items are sized by ViewMeasureUtil to 8 rows.
 */
package com.lorvator.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.ViewMeasureUtil;
import com.lorvator.R;
import com.lorvator.base.BaseDialog;
import com.lorvator.util.ResUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 列表菜单对话框
 */
public class ListMenuDialog extends BaseDialog {
    private ListView contentList;
    private BaseAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private String[] items;

    public ListMenuDialog(Context context, String[] items) {
        super(context);
        this.items = items;
        initDialog(context);
    }

    public ListMenuDialog(Context context, int[] res) {
        super(context);
        // items[i] holds the string for res[i], so click positions match the order of the ids.
        this.items= new String[res.length];
        for (int i = 0; i < res.length; i++) {
            items[i]=ResUtil.getStr(res[i]);
        }
        initDialog(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_list_layout;
    }

    @Override
    protected void init() {
        setAnimStyle(R.style.dialog_animation);
        contentList = findViewById(R.id.content_list);
    }

    @Override
    public void setTitle(int res) {
        // Resolves the resource and delegates to the String overload, so both overloads take the
        // same path.
        String title = getContext().getString(res);
        setTitle(title);
    }

    private void initDialog(Context context) {
        // Arrays.asList gives a fixed-size list backed by items, so the adapter reads the same
        // array.
        List<String> data = Arrays.asList(this.items);
        adapter = new CommonAdapter<String>(context, data, R.layout.item_dialog_menu) {
            @Override
            public void convert(ViewHolder vh, String item, int pos) {
                TextView tv = vh.getView(R.id.tv_item);
                tv.setText(item);
            }
        };
        contentList.setAdapter(adapter);
        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the caller's listener runs.
                dismiss();
                if (itemClickListener != null)
                    itemClickListener.onItemClick(parent, view, position, id);
            }
        });
        // With 12 items the list is sized from 8 rows and the rest scroll; 8 or fewer keep the
        // layout's own height.
        if (items.length > 8)
            ViewMeasureUtil.setListViewHeight(contentList, 8);
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
