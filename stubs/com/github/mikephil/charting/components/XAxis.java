// Stand-in for MPAndroidChart, which no registry serves: a plain view that keeps what it is given and draws its lines; only the members this app calls.
package com.github.mikephil.charting.components;

/** The x axis; its own setters only keep their value. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private boolean avoidFirstLastClipping;
    private float labelRotationAngle;
    private XAxisPosition position;

    public void setAvoidFirstLastClipping(boolean avoid) {
        avoidFirstLastClipping = avoid;
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
