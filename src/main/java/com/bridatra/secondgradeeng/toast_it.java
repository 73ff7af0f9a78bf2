/*
 * Shows a short custom toast centered vertically: toast_layout is inflated, and its text view
 * reads "Very Good!" on a green background or "Try Again" on a red one, depending on the flag.
 */
package com.bridatra.secondgradeeng;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class toast_it {
    public Context con;
    Activity act ;
    /**
     * The same activity serves as the Context for the inflater and the Toast, and as the Activity
     * for looking up the root view.
     */
    public toast_it(Activity act) {
        con = act;
        this.act = act;

    }


    public void create_toast(boolean success){
        LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toast_view = inflater.inflate(R.layout.toast_layout, act.findViewById(R.id.toast_layout_root));
        TextView text = toast_view.findViewById(R.id.text);
        // The flag chooses both the text and the background.
        if (success) {
            text.setText("Very Good!");
            text.setBackgroundResource(R.drawable.bck_green);
        } else {
            text.setBackgroundResource(R.drawable.bck_red);
            text.setText("Try Again");
        }
        Toast toast = new Toast(con);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toast_view);
        toast.show();
    }
}
