/*
 * ArrayAdapter whose closed view can show a TextView error and whose drop-down rows get a colour
 * swatch chosen from the item text. setError only stores the message, which appears when getView
 * next binds a row. Callers therefore rebuild or refresh the adapter after setting an error.
 */
package com.fenlavan.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnotix.my.R;

import java.util.List;

public class ErrorDisplayableCustomArrayAdapter<T> extends ArrayAdapter<T> {

    private CharSequence errorMsg;
    /**
     * Id of the TextView in each closed row that receives the error.
     */
    private int textViewResourceId;
    private static final String BLACK ="black";
    private static final String WHITE ="white";
    private static final String BLUE ="blue";
    private static final String RED ="red";
    private static final String YELLOW ="yellow";
    private static final String GREY ="grey";
    private static final String GREEN ="green";
    private static final String BROWN ="brown";

    public ErrorDisplayableCustomArrayAdapter(Context context, int resource,
                                             int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, objects);
        this.textViewResourceId = textViewResourceId;
    }

    public ErrorDisplayableCustomArrayAdapter(Context context, int resource,
                                             int textViewResourceId, T[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.textViewResourceId = textViewResourceId;
    }

    public ErrorDisplayableCustomArrayAdapter(Context context, int resource,
                                             int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        // Each item must be non-null; its text is lowercased so the matching ignores case.
        String textValue = getItem(position).toString();
        // The drop-down layout must contain a view with id text_color, whose background becomes
        // the swatch.
        TextView textColor = (TextView) v.findViewById(R.id.text_color);
        textValue = textValue.toLowerCase();
        // Checks run in a fixed order and the first substring hit wins. "Off-White" matches white,
        // "Greenish Grey" gives green because green is tested before grey, and "Redwood Brown"
        // gives brown because brown precedes red.
        if(textValue.contains(WHITE))
        {
            textColor.setBackgroundResource(R.drawable.white_gradient);
        }else if(textValue.contains(BLACK))
        {
            textColor.setBackgroundResource(R.drawable.black_gradient);
        }else if(textValue.contains(BLUE))
        {
            textColor.setBackgroundResource(R.drawable.blue_gradient);
        }else if(textValue.contains(BROWN))
        {
            textColor.setBackgroundResource(R.drawable.brown_gradient);
        }else if(textValue.contains(GREEN))
        {
            textColor.setBackgroundResource(R.drawable.green_gradient);
        }else if(textValue.contains(GREY))
        {
            textColor.setBackgroundResource(R.drawable.grey_gradient);
        }else if(textValue.contains(RED))
        {
            textColor.setBackgroundResource(R.drawable.red_gradient);
        }else if(textValue.contains(YELLOW))
        {
            textColor.setBackgroundResource(R.drawable.yellow_gradient);
        }else{
            // Setting transparent matters because a recycled row may still carry an earlier
            // swatch.
            textColor.setBackgroundColor(Color.TRANSPARENT);
        }

        return v;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        TextView textView = (TextView) v.findViewById(textViewResourceId);
        // Applied on every bind, so a null message clears any error shown before.
        textView.setError(errorMsg);
        return v;
    }

    public void setError(CharSequence errorMsg) {
        this.errorMsg = errorMsg;
    }

}
