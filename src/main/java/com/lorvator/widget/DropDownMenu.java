/*
 * A full-size overlay holds several inflated menu views stacked above a dimming mask, showing at
 * most one menu at a time. addMenus must run first: it creates the mask at child index 0 and adds
 * each menu at index 1 and up. showMenu and closeMenu share menuIndex, a child index where 0 means
 * no menu is open. A menu and the mask animate in only when opening from the closed state. Closing
 * hides both, resets the index and notifies the dismiss listener.
 */
package com.lorvator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.lorvator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单
 */
public class DropDownMenu extends FrameLayout {
    /**
     * Child index of the visible menu; 0 means none, because child 0 is always the mask.
     */
    private int menuIndex;//当前被选中的菜单显示下标值
    /**
     * ARGB value: alpha 0x88 over black gives a semi-transparent dark mask.
     */
    private int maskColor = 0x88000000;
    private View maskView;//遮罩,点击后所有菜单消失
    private OnDismissListener dismissListener;

    public DropDownMenu(Context context) {
        super(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
   }

    /**
     * 添加各种菜单 R.layout LayoutId
     */
    public List<View> addMenus(int... menuLayoutArray) {
        List<View> menuList = new ArrayList<>();
        // MATCH_PARENT on both axes so the mask covers the whole layout behind the menus.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maskView = new View(getContext());
        maskView.setBackgroundColor(maskColor);
        maskView.setLayoutParams(lp);
        // Inserted at index 0 so it is drawn beneath every menu, and hidden until a menu is shown.
        addView(maskView, 0);
        maskView.setVisibility(GONE);
        if(menuLayoutArray != null) {
            for (int i = 0; i < menuLayoutArray.length; i++) {
                // Inflated against this FrameLayout so its layout params apply, but not attached;
                // addView below places it at a fixed index.
                View menuView = LayoutInflater.from(getContext()).inflate(menuLayoutArray[i], this, false);
                menuView.setVisibility(GONE);
                menuView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;// 消费事件,防止点击事件穿透
                    }
                });
                // 下标0为遮罩,菜单从1开始
                addView(menuView, i + 1);
                // List position i holds the view at child index i + 1, which is the index showMenu
                // expects: after addMenus(a, b), showMenu(2) shows b.
                menuList.add(menuView);
            }
        }
        // Tapping the dimmed area outside any menu closes the open menu.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        return menuList;
    }

    /**
     * 展示选择菜单
     */
    public void showMenu(int menuIndex) {
        if (this.menuIndex != menuIndex) {// 如果显示的menu不是当前的,就将当前的关闭
            // The argument is a child index, not a position in the list returned by addMenus.
            View view = getChildAt(menuIndex);
            view.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
            if (this.menuIndex==0) {// 如果当前没有显示菜单
                Animation menuIn = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in);
                view.setAnimation(menuIn);
                Animation maskIn = AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in);
                maskView.setAnimation(maskIn);
            } else {
                // Switching between menus hides the old one with no animation, and the mask stays
                // visible.
                getChildAt(this.menuIndex).setVisibility(GONE);
            }
            this.menuIndex = menuIndex;
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // With nothing open, menuIndex is 0 and points at the mask, so only the mask is hidden,
        // but the listener still fires.
        View view = getChildAt(menuIndex);
        view.setVisibility(GONE);
        Animation menuOut = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out);
        view.setAnimation(menuOut);
        maskView.setVisibility(GONE);
        Animation maskOut = AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out);
        maskView.setAnimation(maskOut);
        // Resetting to 0 makes the next showMenu take the animated opening path.
        menuIndex = 0;
        if(dismissListener != null){
            dismissListener.onDismiss();
        }
    }

    /**
     * Uses the same child indexing as showMenu, so index 0 returns the mask.
     */
    public View getMenuView(int index) {
        return getChildAt(index);
    }

    public int getMenuIndex(){
        return menuIndex;
    }

    /**
     * The mask is visible exactly while a menu is open; maskView exists only after addMenus.
     */
    public boolean isShowing() {
        return maskView.getVisibility() == VISIBLE;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }
    public interface OnDismissListener {
        void onDismiss();
    }
}
