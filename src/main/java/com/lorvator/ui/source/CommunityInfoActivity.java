/*
 * Lets the user search communities by keyword and returns the choice to the calling screen with
 * result code 10 and an "item" extra. Each text change with a non-empty keyword calls
 * requestData(true). The list shows presenter.getData() through an adapter that the presenter
 * refreshes by calling notifyList. Besides a listed match, the user can pick the typed text
 * itself, which is returned as a new bean with only its name set. Clearing the box empties the
 * shared list here, without asking the presenter.
 */
package com.lorvator.ui.source;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jackist.lib.adapter.CommonAdapter;
import com.jackist.lib.adapter.ViewHolder;
import com.jackist.lib.util.KeyBoardUtil;
import com.jackist.lib.util.ToastUtil;
import com.lorvator.R;
import com.lorvator.base.BaseActivity;
import com.lorvator.bean.UnityInfoListBean;
import com.lorvator.ui.source.presenter.UnityPresenter;
import com.lorvator.ui.source.view.IUnityView;
import com.lorvator.widget.ListView;
import com.lorvator.widget.LoadMoreFooter;

public class CommunityInfoActivity extends BaseActivity implements IUnityView {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_voice)
    ImageView ivVoice;
    @Bind(R.id.v_line)
    View vLine;

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.tv_search_input)
    TextView tvSearchInput;
    @Bind(R.id.ll_search_input)
    LinearLayout llSearchInput;
    private UnityPresenter presenter;

    /**
     * Backed directly by the presenter's data list, so the activity and the presenter share one
     * list, and any change to it needs notifyDataSetChanged to show.
     */
    private BaseAdapter adapter;
    private LoadMoreFooter loadMoreFooter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_info;
    }

    @Override
    protected void init() {
        setLightStatus(true);
        presenter = new UnityPresenter(this);
        // Must be built after the presenter, since it takes presenter.getData() as its list.
        adapter = new CommonAdapter<UnityInfoListBean>(this, presenter.getData(), R.layout.item_search_list) {
            @Override
            public void convert(ViewHolder vh, final UnityInfoListBean item, int pos) {
                vh.setText(R.id.tv_item, item.getName());
                // The listener is set again on every bind because row views are reused; each click
                // returns the item currently shown in that row.
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The extra is put on this activity's own launch intent, which is then
                        // handed back as the result data.
                        setResult(10,getIntent().putExtra("item", item));
                        finish();
                    }
                });
            }
        };
        listview.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The keyword is trimmed, so input of only spaces counts as empty and hides the
                // custom-entry row.
                String key = getKeyword();

                if (key.length() > 0) {
                    llSearchInput.setVisibility(View.VISIBLE);
                    presenter.requestData(true);
                    tvSearchInput.setText("选择 \"" + key + "\"");
                } else {
                    llSearchInput.setVisibility(View.INVISIBLE);
                    // Clearing the shared list locally makes an empty box show no rows, even if
                    // results are still on screen from the last search.
                    presenter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key closes the keyboard and repeats the request with the current
                // keyword. Returning true consumes the action; other actions fall through with
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtil.closeKeybord(CommunityInfoActivity.this);
                    presenter.requestData(true);
                    return true;
                }
                return false;
            }
        });

        llSearchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks the typed text as a community not in the results. Only the name is set on
                // the returned bean.
                UnityInfoListBean bean = new UnityInfoListBean();
                bean.setName(getKeyword());
                setResult(10, getIntent().putExtra("item", bean));
                finish();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public String getKeyword() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public void showT(String msg) {
        ToastUtil.showCenter(this, msg);
    }

    @Override
    public void setLoadState(int state) {
        // The search shows every match at once, so init makes no footer.
        if (loadMoreFooter != null) {
            loadMoreFooter.setState(state);
        }
    }

    @Override
    public void notifyList() {
        // Called by the presenter after it changes the shared list.
        adapter.notifyDataSetChanged();
    }


}
