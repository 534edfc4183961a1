/*
 * Holds an image view and a subject text view for one row.
 */
package com.melnotix.my.viewholders;

import android.widget.ImageView;
import android.widget.TextView;

public class ACViewHolder {

    public ImageView image;
    public TextView subject;

}
