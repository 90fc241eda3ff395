/*
 * Confirmation dialog with a title, a text or custom body, and one or two buttons, configured
 * through setters that mostly return this for chaining. init() binds the views from
 * dialog_confirm_layout and wires both buttons to call the stored OnBtnClickListner and then
 * dismiss, so the callback runs while the dialog is still showing. setBtnNum picks the button
 * layout and swaps the right button's background to match, and setCenterView replaces the text
 * body with a caller view.
 */
package com.lorvator.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvator.R;
import com.lorvator.base.BaseDialog;

public class ConfirmDialog extends BaseDialog {

	/**
	 * Protected so subclasses can reach the root and content containers.
	 */
	protected LinearLayout rootLayout;
	private TextView titleTV;
	private TextView contentTV;
	private Button leftBtn;
	private Button rightBtn;
	protected RelativeLayout contentLayout;
	private FrameLayout btnLayout;
	private View line;
	private OnBtnClickListner listner;

	public ConfirmDialog(Context context) {
		super(context);
	}

	@Override
	protected int getContentId() {
		return R.layout.dialog_confirm_layout;
	}

	@Override
	protected void init() {
		rootLayout = findViewById(R.id.ll_dialog);
		titleTV = findViewById(R.id.tv_dialog_title);
		leftBtn = findViewById(R.id.btn_dialog_left);
		rightBtn = findViewById(R.id.btn_dialog_right);
		contentLayout = findViewById(R.id.fl_dialog_content);
		btnLayout = findViewById(R.id.ll_dialog_btn);
		line = findViewById(R.id.view);
		contentTV = findViewById(R.id.tv_dialog_content);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener the button only dismisses.
				if (listner != null) {
					listner.onLeftClick(v);
				}
				dismiss();
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listner != null) {
					listner.onRightClick(v);
				}
				dismiss();
			}
		});
	}

	public ConfirmDialog setTitleInfo(CharSequence text) {
		// Shows the title again, undoing an earlier hideTitle.
		titleTV.setVisibility(View.VISIBLE);
		titleTV.setText(text);
		return this;
	}

	public ConfirmDialog setTitleInfo(int res) {
		titleTV.setVisibility(View.VISIBLE);
		titleTV.setText(res);
		return this;
	}

	public TextView getTitleTV() {
		return titleTV;
	}

	public ConfirmDialog setCanceledOutside(boolean isEnable) {
		setCanceledOnTouchOutside(isEnable);
		return this;
	}

	public ConfirmDialog setOnBtnClickListener(OnBtnClickListner listner) {
		this.listner = listner;
		return this;
	}

	public ConfirmDialog setLeftBtnText(String btnStr) {
		leftBtn.setText(btnStr);
		return this;
	}

	public ConfirmDialog setLeftBtnText(int res) {
		leftBtn.setText(res);
		return this;
	}

	public ConfirmDialog setRightBtnText(String str) {
		rightBtn.setText(str);
		return this;
	}

	public ConfirmDialog setRightBtnText(int res) {
		rightBtn.setText(res);
		return this;
	}

	public ConfirmDialog setBtnNum(int num) {
		// 0 hides the whole button bar. 1 hides the left button and divider and gives the right
		// button the bottom-corner background. Any other value, such as 2, 3 or -1, shows both
		// buttons and gives the right button the right-corner background.
		if (num == 0) {
			btnLayout.setVisibility(View.GONE);
		} else if (num == 1) {
			btnLayout.setVisibility(View.VISIBLE);
			leftBtn.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			rightBtn.setBackgroundResource(R.drawable.selector_corner_bottom);
		} else {
			btnLayout.setVisibility(View.VISIBLE);
			leftBtn.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			rightBtn.setBackgroundResource(R.drawable.selector_corner_right);
		}
		return this;
	}

	public ConfirmDialog hideTitle() {
		titleTV.setVisibility(View.GONE);
		return this;
	}

	public ConfirmDialog setCenterView(View view) {
		// Hides the text body and appends the view, so repeated calls stack several children in
		// contentLayout. A view that already has a parent makes addView throw
		// IllegalStateException.
		contentTV.setVisibility(View.GONE);
		contentLayout.addView(view);
		return this;
	}

	public ConfirmDialog setContentText(CharSequence text) {
		contentTV.setText(text);
		return this;
	}

	/**
	 * Same effect as setContentTextGravity(Gravity.LEFT), but it returns nothing, so it cannot be
	 * chained.
	 */
	public void setContentTextLeft(){
		contentTV.setGravity(Gravity.LEFT);
	}

	public ConfirmDialog setContentText(int res) {
		contentTV.setText(res);
		return this;
	}

	public ConfirmDialog setContentTextGravity(int gravity) {
		contentTV.setGravity(gravity);
		return this;
	}

	public TextView getContentTV() {
		return contentTV;
	}

	/**
	 * Callback for the two buttons; each method receives the clicked button view before the dialog
	 * is dismissed.
	 */
	public interface OnBtnClickListner {
		void onLeftClick(View v);

		void onRightClick(View v);
	}

}
