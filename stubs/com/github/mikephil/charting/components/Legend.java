// Stand-in for MPAndroidChart, which no registry serves: a plain view that keeps what it is given and draws its lines; only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's legend; its setters only keep their value. */
public class Legend {
    public enum LegendForm { LINE }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    private LegendForm form;
    private float textSize;
    private LegendOrientation orientation;
    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }
}
