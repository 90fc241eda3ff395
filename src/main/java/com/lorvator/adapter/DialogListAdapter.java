/*
 * Binds a list of strings into dialog rows, each a text view whose colour and background depend on
 * its position. convert takes the text colour from an optional per-position array given to
 * setItemTextColor, falling back to black. It picks a background selector so the first and last
 * rows get rounded corners that match the dialog frame. setHasTitle changes the choice for the top
 * row. The item count is read once in the constructor, so the corner choice follows the list size
 * at that moment.
 */
package com.lorvator.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jackist.lib.adapter.CommonAdapter;
import com.lorvator.R;

import java.util.List;

public class DialogListAdapter extends CommonAdapter<String> {
    /**
     * Read only in the constructor and never updated, so rows added or removed later are cornered
     * by the old count.
     */
    private int size;
    private int[] colorRes;
    private boolean isHasTitle;

    public DialogListAdapter(Context context, List<String> mDatas) {
        super(context, mDatas, R.layout.item_dialog_list);
        size = mDatas.size();
    }

    @Override
    public void convert(com.jackist.lib.adapter.ViewHolder holder, String s, int pos) {
        TextView tv = holder.getView(R.id.tv_item);
        tv.setText(s);
        View view = holder.getConvertView();
        tv.setTextColor(ContextCompat.getColor(view.getContext(), getColorRes(pos)));
        view.setBackgroundResource(getBgRes(pos));
    }

    private int getBgRes(int pos) {
        int res = R.drawable.selector_list_item;
        // Example with 3 items and no title: pos 0 gets top corners, pos 2 gets bottom corners and
        // pos 1 keeps the plain selector. With a title, pos 0 stays plain because the title
        // already forms the top edge.
        if (size > 1) {
            if (pos == 0) {
                if (!isHasTitle) {
                    //第一个子项与标题不处于同一大背景下
                    res = R.drawable.selector_corner_top;
                }
            } else if (pos == size - 1) {
                res = R.drawable.selector_corner_bottom;
            }
        } else {//只有一个item时 处理是否有标题的情况
            // A single row is both first and last. Under a title it only needs bottom corners;
            // without one it uses a separate selector.
            if (isHasTitle) {
                res = R.drawable.selector_corner_bottom;
            } else {
                res = R.drawable.selector_white_silver;
            }
        }
        return res;
    }

    public void setItemTextColor(int[] res) {
        this.colorRes = res;
    }

    private int getColorRes(int pos) {
        int res = R.color.black;
        // Positions past the end of the array and entries equal to 0 both fall back to black. For
        // example, an array of length 1 colours only row 0.
        if (colorRes != null && pos <= colorRes.length - 1) {
            int temp = colorRes[pos];
            if (temp != 0) {
                res = temp;
            }
        }
        return res;
    }

    public boolean isHasTitle() {
        return isHasTitle;
    }

    public void setHasTitle(boolean hasTitle) {
        isHasTitle = hasTitle;
    }
}
