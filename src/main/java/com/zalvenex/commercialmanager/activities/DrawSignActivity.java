/*
 * Fills the whole window with a DrawSignRelativeLayout, which holds the signature canvas and
 * buttons and finishes this activity itself.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class DrawSignActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout rl = new DrawSignRelativeLayout(this);
        setContentView(rl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }
}
