/*
 * Search screen for housing listings. A drop-down picks the category (new, second-hand or rental),
 * and typing into the search box asks SearchPresenter for matching community names shown in a
 * list. Choosing a suggestion, the search row or a history tag opens that category's listing
 * screen with the keyword. keywordAdapter is built from presenter.getData(), and the search
 * history is read in init, drawn as tags through updateHistory and saved in onStop. Touches
 * outside the search box and the clear button close the keyboard.
 */
package com.lorvator.ui.search;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.DensityUtil;
import com.jackist.lib.util.KeyBoardUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.BaseActivity;
import com.lorvator.bean.SearchResultBean;
import com.lorvator.ui.newhouse.NewHouseActivity;
import com.lorvator.ui.rentalhouse.RentalHouseActivity;
import com.lorvator.ui.search.presenter.SearchPresenter;
import com.lorvator.ui.search.view.ISearchView;
import com.lorvator.ui.usedhouse.UsedHouseActivity;
import com.lorvator.widget.DropDownWindow;
import com.lorvator.widget.FlowGroupView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements ISearchView {

    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.iv_arrow)
    ImageView ivArrow;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.tv_clean)
    TextView tvClean;
    @Bind(R.id.ll_history_contain)
    FlowGroupView llHistoryContain;
    @Bind(R.id.lv_keyword)
    ListView lvKeyword;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.iv_voice)
    ImageView ivVoice;
    @Bind(R.id.tv_search_input)
    TextView tvSearchInput;
    @Bind(R.id.ll_search_input)
    LinearLayout llSearchInput;
    private DropDownWindow downWindow;
    private SearchPresenter presenter;
    private BaseAdapter keywordAdapter;
    /**
     * Category: 1 new, 2 second-hand (the default), 3 rental. toActivity picks the target screen
     * from it, and getType hands it to the presenter.
     */
    private int type = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        setLightStatus(true);
        downWindow = new DropDownWindow(this, new CommonAdapter<String>(this, getMenu(), R.layout.item_dialog_list) {
            @Override
            public void convert(ViewHolder vh, String item, int pos) {
                vh.setText(R.id.tv_item, item);
                vh.getConvertView().setBackgroundResource(R.drawable.selector_item);
            }
        });
        downWindow.setWidth(120);
        final View line = findViewById(R.id.v_line);
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downWindow.show(line);
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downWindow.show(line);
            }
        });

        tvSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = getKeyword();
                // The typed keyword goes into history before navigating. History tags below only
                // navigate and do not call addHistory.
                presenter.addHistory(key);
                toActivity(key);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.cleanHistory();
            }
        });
        downWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Menu position 0 to 2 becomes type 1 to 3. The label is read from the same
                // adapter, so it matches the row that was tapped.
                type = position + 1;
                tvType.setText((String) downWindow.getAdapter().getItem(position));
            }
        });

        // The listeners above read presenter only when they fire, not when they are registered.
        // readHistory receives this activity as its argument.
        presenter = new SearchPresenter(this);
        presenter.readHistory(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The keyword is trimmed, so text of only spaces counts as empty. In that case the
                // suggestions are cleared and both the list and the search row are hidden.
                String key = getKeyword();
                if (key.length() > 0) {
                    presenter.requestKeyword();
                    tvSearchInput.setText("搜索 \"" + key + "\"");
                    showHideList(true);
                } else {
                    presenter.getData().clear();
                    keywordAdapter.notifyDataSetChanged();
                    showHideList(false);
                }
            }
        });
        // This is assigned after the text watcher is registered. The watcher reads keywordAdapter
        // only in its empty-text branch, when the text changes.
        keywordAdapter = new CommonAdapter<SearchResultBean.ListBean>(this, presenter.getData()
                , R.layout.item_search_list) {
            @Override
            public void convert(ViewHolder vh, SearchResultBean.ListBean item, int pos) {
                final String name = item.getCommunity_name();
                vh.setText(R.id.tv_item, name);
                // The listener is set again on each convert call, so a reused row opens the name
                // it is now showing.
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                                presenter.addHistory(name);
                                                               toActivity(name);
                                                           }
                                                       });
            }
        };
            lvKeyword.setAdapter(keywordAdapter);

    }

    private void toActivity(String key) {
        Intent intent = new Intent();
        // type is 1-based: position in the menu + 1
        intent.setClass(this, type == 1 ? NewHouseActivity.class : type == 2 ? UsedHouseActivity.class :
                RentalHouseActivity.class);
        intent.putExtra("keyword", key);
        startActivity(intent);
    }

    private List<String> getMenu() {
        List<String> data = new ArrayList<>();
        data.add("新房");
        data.add("二手房");
        data.add("租房");
        return data;
    }

    @Override
    public String getKeyword() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getCityName() {
        // The city is a constant; nothing on this screen changes it.
        return "珠海";
    }

    @Override
    public void showT(String text) {
        ToastUtil.showCenter(this, text);
    }

    @Override
    public void notifyKeyword() {
        keywordAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHideList(boolean show) {
        // The suggestion list and the search row are always shown or hidden together.
        lvKeyword.setVisibility(show ? View.VISIBLE : View.GONE);
        llSearchInput.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    @Override
    public void updateHistory() {
        List<String> history = presenter.getHistory();
        // Tags are rebuilt from scratch on each update, so removed entries disappear and none are
        // doubled.
        llHistoryContain.removeAllViews();
        addTagView(history);

    }

    private void addTagView(List<String> tags) {
        LayoutInflater inflater = getLayoutInflater();
        for (final String tag : tags) {
            // Inflating with a null parent drops the layout root's layout params, so size and
            // margins are set explicitly below.
            TextView textView = (TextView) inflater.inflate(R.layout.view_text_tag, null);
            textView.setText(tag);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8 dp is converted to pixels for the screen's density and used as both the outer
            // margin and the inner padding.
            int margin = DensityUtil.dp2px(this, 8);
            params.setMargins(margin, margin, margin, margin);
            textView.setPadding(margin, margin, margin, margin);
            textView.setLayoutParams(params);
            llHistoryContain.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toActivity(tag);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        // History is saved each time the screen stops, before super.onStop, so both leaving and
        // backgrounding keep the latest entries.
        presenter.saveHistory(this);
        super.onStop();
    }

    /**
     *  点击其它地方隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a touch-down is considered, and only while some view has focus with a window token.
        // The event is always passed on, so the touched view still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                // The keyboard closes only when the touch lands outside both the search box and
                // the clear button. A touch on either one leaves it open.
                if (isShouldHideKeyboard(etSearch, event) && isShouldHideKeyboard(tvClean, event)) {
                    KeyBoardUtil.closeKeybord(this);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true when the touch is outside v's on-screen bounds. Edges count as outside because
     * the tests are strict: for a view at left 100 with width 200, raw x 150 is inside, while 100
     * or 300 return true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        int[] location = {0, 0};
        v.getLocationOnScreen(location);
        int left = location[0], top = location[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        if ((event.getRawX() > left) && (event.getRawX() < right)
                && (event.getRawY() > top)
                && (event.getRawY() < bottom)) {
            // 点击该控件内部，忽略它。
            return false;
        } else {
            return true;
        }
    }

}
