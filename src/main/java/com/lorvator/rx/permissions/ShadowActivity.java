/*
 * Relays a permission request to the system, sends the answer back to the shared subjects of
 * RxPermissions, then closes itself.
 */
package com.lorvator.rx.permissions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * An invisible activity that asks the system for the permissions RxPermissions hands it.
 */
public class ShadowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 42);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A new RxPermissions instance works here because the pending subjects live in a static
        // map.
        RxPermissions.getInstance(this).onRequestPermissionsResult(permissions, grantResults);
        finish();
    }
}
