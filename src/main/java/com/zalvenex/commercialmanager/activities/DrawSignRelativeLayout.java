/*
 * Builds a signature screen: it inflates draw_sign, adds a DrawView that fills drawBody, and puts
 * BACK on the left, SAVE in the centre and CLEAR on the right of the footer. SAVE takes a snapshot
 * of drawBody from its drawing cache, compresses it to JPEG bytes, sends them in a broadcast
 * limited to this app's package, and finishes the activity. BACK and onBackPressed finish without
 * sending anything. The application context builds views and sends the broadcast, while the
 * activity reference is kept for finish and setResult.
 */
package com.zalvenex.commercialmanager.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.uiElements.DrawView;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.ByteArrayOutputStream;

public class DrawSignRelativeLayout extends RelativeLayout {
    private Context context;
    DrawView drawView;
    private Activity activity;

    public DrawSignRelativeLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        // The application context inflates the layout, builds the views and sends the broadcast,
        // while activity is kept for finish and setResult.
        this.context = activity.getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches draw_sign's views to this layout. The later
        // findViewById calls for drawBody and footer depend on that.
        inflater.inflate(R.layout.draw_sign, this);
        setupDrawView();
        setupUIElements();
    }

    private void setupDrawView() {

        RelativeLayout body = findViewById(R.id.drawBody);
        drawView = new DrawView(context);
        drawView.requestFocus();
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Fills drawBody, so the snapshot of drawBody taken on save covers the whole canvas.
        body.addView(drawView, layoutParams);

    }

    private void setupUIElements() {
        setupBackButton();
        setupSaveButton();
        setupClearButton();
    }

    private void setupClearButton() {
        RelativeLayout footer = findViewById(R.id.footer);
        TextView clear = new TextView(context);
        clear.setText("CLEAR");
        clear.setTextColor(Color.BLACK);
        clear.setTextSize(25);
        clear.setGravity(Gravity.CENTER_VERTICAL);
        clear.setGravity(Gravity.CENTER_HORIZONTAL);

        clear.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.map_button_back_view_background));
        // Set Textview Text Style
        clear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Set Textview Layout Parameters
        LayoutParams textStyle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The button is pinned to the bottom-right of the footer.
        textStyle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textStyle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        footer.addView(clear, textStyle);

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wipes the strokes and drops the view's cached bitmap.
                drawView.clearScreen();
                drawView.destroyDrawingCache();
            }

        });
    }

    private void setupSaveButton() {
        RelativeLayout footer = findViewById(R.id.footer);
        TextView save = new TextView(context);
        save.setText("SAVE");
        save.setTextColor(Color.BLACK);
        save.setTextSize(25);
        save.setGravity(Gravity.CENTER_VERTICAL);
        save.setGravity(Gravity.CENTER_HORIZONTAL);

        save.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.map_button_back_view_background));
        // Set Textview Text Style
        save.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Set Textview Layout Parameters
        LayoutParams textStyle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The button is pinned to the bottom centre of the footer.
        textStyle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textStyle.addRule(RelativeLayout.CENTER_HORIZONTAL);

        footer.addView(save, textStyle);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTaskDetailsCanvas();
            }

        });
    }

    private void setupBackButton() {
        RelativeLayout footer = findViewById(R.id.footer);
        TextView back = new TextView(context);
        back.setText("BACK");
        back.setTextColor(Color.BLACK);
        back.setTextSize(25);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setGravity(Gravity.CENTER_HORIZONTAL);

        back.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.map_button_back_view_background));
        // Set Textview Text Style
        back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // Set Textview Layout Parameters
        LayoutParams textStyle = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The button is pinned to the bottom-left of the footer.
        textStyle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textStyle.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        footer.addView(back, textStyle);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the hosting activity without setting a result and without sending a
                // broadcast.
                activity.finish();
            }

        });
    }

    private void saveTaskDetailsCanvas() {
        RelativeLayout body = findViewById(R.id.drawBody);
        // With the drawing cache enabled, getDrawingCache returns a bitmap of drawBody and the
        // DrawView inside it. That bitmap can be null.
        body.setDrawingCacheEnabled(true);
        try {
            Bitmap imgBitmap = body.getDrawingCache();

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // compress the signature into JPEG bytes
            if (imgBitmap != null)
                imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

            // If the bitmap was null, nothing was written, so arrayImg is a zero-length array and
            // that is what gets sent.
            byte[] arrayImg = os.toByteArray();
            Intent i = new Intent("sunriseinnovations.WIS.CLOSE_TASK_SIGNATURE.BROADCAST");
            i.putExtra("TaskSignature", arrayImg);
            // The package restriction means only receivers in this app get the signature bytes.
            i.setPackage(context.getPackageName());
            context.sendBroadcast(i);
            // The activity finishes only after the broadcast is sent. If an exception occurs, the
            // screen stays open and the error is logged.
            activity.finish();
        } catch (Exception e) {
            Log.d("DrawSignRelativeLayout", "", e);
        }

    }

    /**
     * Closes the hosting activity with RESULT_CANCELED and an intent that has no extras.
     */
    public void onBackPressed() {
        Intent result = new Intent();
        activity.setResult(Activity.RESULT_CANCELED, result);
        activity.finish();
    }

}
