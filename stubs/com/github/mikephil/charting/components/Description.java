// Stand-in for MPAndroidChart, which no registry serves: a plain view that keeps what it is given and draws its lines; only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description; this stand-in keeps only whether it is on. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
