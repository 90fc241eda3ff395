/*
 * Shows a customer-service chat: a message list above an input row with a send button. Messages
 * live in the presenter's list, which the adapter is built on, and the presenter calls notifyList
 * to refresh the screen. init builds the adapter, loads saved history, then starts polling;
 * onDestroy stops polling, which also saves the history. A keyboard listener records whether the
 * soft keyboard is up, and touch dispatch uses that flag to close the keyboard on taps outside the
 * input row.
 */
package com.lorvator.ui.chat;

import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonTypeAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.KeyBoardUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.ToolBarActivity;
import com.lorvator.bean.ChatBean;
import com.lorvator.engine.UserManager;
import com.lorvator.ui.chat.presenter.ChatPresenter;
import com.lorvator.ui.chat.view.IChatView;
import com.lorvator.util.GlideUtil;
import com.lorvator.widget.KeyboardLayout;
import com.lorvator.widget.ListView;

public class ChatActivity extends ToolBarActivity implements IChatView {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.et_chat_input)
    EditText etChatInput;
    @Bind(R.id.fl_main)
    KeyboardLayout flMain;
    @Bind(R.id.ll_input)
    LinearLayout llInput;
    @Bind(R.id.tv_send)
    TextView tvSend;

    /**
     * Set only by the KeyboardLayout callback; dispatchTouchEvent checks it so a tap does not try
     * to close a keyboard that is not showing.
     */
    private boolean isSoftInputActive;

    private BaseAdapter adapter;
    private ChatPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init() {
        toolBarBuilder.setTitle("客服");
        presenter = new ChatPresenter(this);
        adapter = new CommonTypeAdapter<ChatBean>(this, presenter.getList(), new int[]{
                R.layout.item_chat_left, R.layout.item_chat_right}) {
            @Override
            public void convert(ViewHolder vh, ChatBean item, int pos, int viewType) {
                if (viewType == 1) {
                    ImageView iv = vh.getView(R.id.iv_pic);
                    GlideUtil.load(ChatActivity.this, UserManager.getPic(), iv);
                }
                vh.setText(R.id.tv_chat_content, item.getContent());
                vh.setText(R.id.tv_date_service, item.getTime());
            }

            @Override
            public int getViewType(ChatBean item, int pos) {
                // Type 1 marks service messages (see ChatPresenter.addSerItem) and maps to the
                // left layout. Any other type, such as 0 for the user's own messages, maps to view
                // type 1, the right layout with the user's picture.
                return item.getType() == 1 ? 0 : 1;
            }
        };
        listview.setAdapter(adapter);
        scrollListBottom();

        flMain.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                isSoftInputActive = isActive;
                if (isActive) {
                    scrollListBottom();
                }
            }

        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.requestSend();
            }
        });

        // Order matters: history must be in the list before the selection moves to its end, and
        // polling starts last so new server messages are appended after the saved ones.
        presenter.readHistory(this);
        listview.setSelection(presenter.getList().size());
        presenter.startQuery();

    }

    /**
     * List滚动到底部
     */
    private void scrollListBottom() {
        listview.setSelection(listview.getCount() - 1);
    }

    @Override
    protected void onDestroy() {
        presenter.stopQuery();
        super.onDestroy();
    }

    /**
     * 点击输入区域以外时隐藏键盘
     * @param ev 事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the press is checked, and the event is always passed on to super, so the tapped
        // view still receives it after the keyboard closes.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                if (isSoftInputActive) {
                    if (isShouldHideKeyboard(llInput, ev)) {
                        KeyBoardUtil.closeKeybord(this);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the raw screen point lies outside v's on-screen rectangle; the comparisons
     * are strict, so a touch exactly on an edge counts as outside. E.g. with v at left 0, top
     * 1800, 1080 wide and 120 high, a tap at y 500 gives true, while x 540, y 1850 gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        int[] leftTop = {0, 0};
        //获取输入框当前的location位置
        v.getLocationOnScreen(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !(event.getRawX() > left) || !(event.getRawX() < right)
                || !(event.getRawY() > top) || !(event.getRawY() < bottom);
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public String getInput() {
        // Trimmed, so input of only spaces is empty and requestSend rejects it.
        return etChatInput.getText().toString().trim();
    }

    @Override
    public void clearInput() {
        etChatInput.setText("");
    }

    @Override
    public void notifyList() {
        adapter.notifyDataSetChanged();

    }
}
