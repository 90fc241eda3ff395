package com.lorvator.widget.loopview;

/**
 * Listener to listen the selected item
 *
 */
public interface OnItemSelectedListener {
    /**
     * @param index the item index
     */
    void onItemSelected(int index);
}
