/*
 * Bottom-anchored picker with three LoopView wheels (left, center, right), a title and a
 * right-hand button. init() binds every view from dialog_bottom_wheel. Each setter then forwards
 * straight to one wheel or view, covering items, starting position, selection listener and
 * visibility per wheel. Getters read each wheel's current selected index, which the caller can
 * collect, for example, from the right button's listener. The dialog never dismisses itself here.
 */
package com.lorvator.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvator.R;
import com.lorvator.base.BaseDialog;
import com.lorvator.util.ResUtil;
import com.lorvator.widget.loopview.LoopView;
import com.lorvator.widget.loopview.OnItemSelectedListener;

import java.util.List;

public class BottomWheelDialog extends BaseDialog{

    private TextView tvTitle;
    private TextView btnRight;
    private LoopView loopViewLeft;
    private LoopView loopViewRight;
    private LoopView loopViewCenter;


    public BottomWheelDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_bottom_wheel;
    }

    @Override
    protected void init() {
        setDialogGravity(Gravity.BOTTOM);
        setAnimStyle(R.style.dialog_bottom);

        tvTitle = findViewById(R.id.tv_title);
        btnRight = findViewById(R.id.tv_right);
        loopViewLeft = findViewById(R.id.lpv_left);
        loopViewRight = findViewById(R.id.lpv_right);
        loopViewCenter = findViewById(R.id.lpv_center);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE; for example, hiding the
     * center and right wheels leaves a single-column picker.
     */
    public void setLeftWheelVisible(int visible){
        loopViewLeft.setVisibility(visible);
    }

    public void setCenterWheelVisible(int visible){
        loopViewCenter.setVisibility(visible);
    }

    public void setRightWheelVisible(int visible){
        loopViewRight.setVisibility(visible);
    }

    public void setLeftItems(List<String> items){
        loopViewLeft.setItems(items);
    }

    public void setLeftIndex(int pos){
        // Sets only the wheel's starting position through setInitPosition; getLeftIndex reports
        // what the wheel currently has selected.
        loopViewLeft.setInitPosition(pos);
    }

    public int getLeftIndex(){
        // Returns the index from getSelectedItem, not the item text; map it back through the list
        // given to setLeftItems.
        return loopViewLeft.getSelectedItem();
    }

    public void setRightIndex(int pos){
        loopViewRight.setInitPosition(pos);
    }

    public int getRightIndex(){
        return loopViewRight.getSelectedItem();
    }

    public int getCenterIndex(){
        return loopViewCenter.getSelectedItem();
    }

    public void setCenterIndex(int pos){
        loopViewCenter.setInitPosition(pos);
    }

    public void setCenterItems(List<String> items){
        loopViewCenter.setItems(items);
    }

    public void setLeftItemSelectedListener(OnItemSelectedListener listener){
        loopViewLeft.setListener(listener);
    }

    public void setRightItemSelectedListener(OnItemSelectedListener listener){
        loopViewRight.setListener(listener);
    }

    public void setCenterItemSelectedLisener(OnItemSelectedListener listener){
        loopViewCenter.setListener(listener);
    }

    public void setRightItems(List<String> items){
        loopViewRight.setItems(items);
    }

    public void setRightBtnText(CharSequence text){
        btnRight.setText(text);
    }

    public void setRightBtnClick(View.OnClickListener listener){
        // The listener goes on the button directly, with no dismiss wrapper, so it must dismiss
        // the dialog itself if needed.
        btnRight.setOnClickListener(listener);
    }

    @Override
    public void setTitle(CharSequence title){
        tvTitle.setText(title);
    }

    @Override
    public void setTitle(int res) {
        // Resolves the string resource and passes it to the CharSequence overload.
        String title = getContext().getString(res);
        setTitle(title);
    }

    public void setRightTextColor(int res){
        // res is a color resource id resolved through ResUtil.
        btnRight.setTextColor(ResUtil.getColor(res));
    }


}
