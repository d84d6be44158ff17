package com.zalvenex.commercialmanager.uiElements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for the vector artwork of the layouts (e.g. the side pieces of the action bar,
 * see ActionBarCustomViewBinding). It keeps the default ImageView behaviour.
 */
public class SvgImageView extends AppCompatImageView {

    public SvgImageView(Context context) {
        super(context);
    }

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SvgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
