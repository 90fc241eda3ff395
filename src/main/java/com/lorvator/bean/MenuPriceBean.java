/*
 * Builds the label of a price range from its bounds and carries the selected state for a filter
 * list.
 */
package com.lorvator.bean;

/**
 * A rental price preset in 元. Zero marks an open end, as in MenuUsedPriceBean.
 */
public class MenuPriceBean {
    private int min;
    private int max;
    private String text;
    private boolean isSelected;

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * text is set only here, so getText returns null until setMinMax runs. For example, (0,0)
     * gives 不限, (0,1500) gives 1500元以下, (3000,0) gives 3000元以上 and (1500,3000) gives 1500-3000元.
     */
    public void setMinMax(int min, int max) {
        this.min = min;
        this.max = max;
        if (min == 0 && max == 0) {
            text = "不限";
        } else if (min == 0) {
            text = max + "元以下";
        } else if (max == 0) {
            text = min + "元以上";
        } else {
            text = min + "-" + max + "元";
        }
    }
}
