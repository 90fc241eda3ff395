/*
 * Bottom-anchored menu that lists a fixed string array through DialogListAdapter, with an optional
 * title and a last button. The constructor stores the items and then runs initDialog, which needs
 * both the items and the views found in init(). initDialog wires the list and the button to
 * internal listeners; each one dismisses the dialog first and then forwards to whichever caller
 * listener is stored at click time. Title and color changes go through the adapter and refresh it
 * so the rows redraw.
 */
package com.lorvator.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jackist.lib.util.ViewMeasureUtil;
import com.lorvator.R;
import com.lorvator.adapter.DialogListAdapter;
import com.lorvator.base.BaseDialog;

import java.util.Arrays;

public class BottomMenuDialog extends BaseDialog{

    private ListView contentList;
    private Button btnDismiss;
    private DialogListAdapter adapter;
    private TextView tvTitle;
    private View line;
    /**
     * Must be non-null, because initDialog reads its length and wraps it with Arrays.asList, which
     * stays backed by this array.
     */
    private String[] items;
    private AdapterView.OnItemClickListener itemClickListener;
    private View.OnClickListener onClickListener;


    public BottomMenuDialog(Context context, String[] items) {
        super(context);
        this.items = items;
        initDialog(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_bottom_layout;
    }

    @Override
    protected void init() {
        setDialogGravity(Gravity.BOTTOM);
        setAnimStyle(R.style.dialog_bottom);
        contentList = findViewById(R.id.content_list);
        btnDismiss = findViewById(R.id.btn_dismiss);
        tvTitle = findViewById(R.id.tv_title);
        line = findViewById(R.id.v_line);
    }

    public void setLastBtnText(CharSequence text){
        btnDismiss.setText(text);
    }

    public void setLastBtnClick(View.OnClickListener listener){
        // Stored rather than set on the button, so the internal handler can dismiss first; null
        // leaves the button only dismissing.
        this.onClickListener = listener;
    }

    @Override
    public void setTitle(CharSequence title){
        // A null or empty title hides the title and its divider and calls setHasTitle(false) on
        // the adapter; for example, setTitle("") hides both, while setTitle("Pick") shows them
        // with the text.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            adapter.setHasTitle(false);
        }else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            adapter.setHasTitle(true);
        }
        // Refresh so the list redraws with the new title flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(int res) {
        String title = getContext().getString(res);
        setTitle(title);
    }

    public void setItemTextColor(int[] res){
        adapter.setItemTextColor(res);
        adapter.notifyDataSetChanged();
    }

    private void initDialog(Context context){
        adapter = new DialogListAdapter(context, Arrays.asList(items));
        contentList.setAdapter(adapter);

        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onClickListener != null){
                    onClickListener.onClick(v);
                }
            }
        });

        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if(itemClickListener != null){
                    itemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });

        // With six or more items, the list height is passed to ViewMeasureUtil with a count of 5.
        // For example, 8 items take this path, while 5 or fewer keep the layout's own height.
        if(items.length > 5){
            ViewMeasureUtil.setListViewHeight(contentList, 5);
        }

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        this.itemClickListener = listener;
    }

}
