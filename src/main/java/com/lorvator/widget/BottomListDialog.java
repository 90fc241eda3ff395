/*
 * Bottom-anchored dialog that shows a caller-supplied list adapter under a title, with a text
 * button on the right. init() binds the views from dialog_bottom_list and sets bottom gravity and
 * the bottom animation style. Every setter after that writes straight to those views, so the
 * setters need those views to be bound first. Item clicks and button clicks go directly to the
 * caller's listeners, and nothing here dismisses the dialog, so the caller has to.
 */
package com.lorvator.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvator.R;
import com.lorvator.base.BaseDialog;
import com.lorvator.util.ResUtil;

public class BottomListDialog extends BaseDialog{

    private ListView contentList;
    private TextView tvTitle;
    private String[] items;
    private AdapterView.OnItemClickListener itemClickListener;
    private TextView btnRight;
    private View.OnClickListener onClickListener;

    public BottomListDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_bottom_list;
    }

    @Override
    protected void init() {
        setDialogGravity(Gravity.BOTTOM);
        setAnimStyle(R.style.dialog_bottom);
        contentList = findViewById(R.id.content_list);
        tvTitle = findViewById(R.id.tv_title);
        btnRight = findViewById(R.id.tv_right);
    }

    public void setRightBtnText(CharSequence text){
        btnRight.setText(text);
    }

    public void setRightBtnClick(View.OnClickListener listener){
        btnRight.setOnClickListener(listener);
    }

    @Override
    public void setTitle(CharSequence title){
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int res) {
        String title = getContext().getString(res);
        setTitle(title);
    }

    public void setRightTextColor(int res){
        // res is a color resource id resolved through ResUtil, not a packed ARGB value.
        btnRight.setTextColor(ResUtil.getColor(res));
    }

    public void setAdapter(BaseAdapter adapter){
        contentList.setAdapter(adapter);
    }

    public BaseAdapter getAdapter(){
        // Returns null until setAdapter has been called; the cast assumes the list still holds the
        // adapter that was passed to setAdapter.
        return (BaseAdapter) contentList.getAdapter();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        this.contentList.setOnItemClickListener(listener);
    }

}
