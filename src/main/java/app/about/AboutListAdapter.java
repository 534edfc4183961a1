/*
 * Adapts an array of strings to a list with one row per entry, showing each through
 * AppHelpers.htmlToSpannable and marking only the first row with an asterisk icon. Rows are
 * inflated from about_list_row when the list supplies no view; otherwise the supplied view is
 * reused.
 */
package app.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnotix.core.utils.AppHelpers;
import com.melnotix.my.R;

public class AboutListAdapter extends BaseAdapter{

    private Context context;
    private String[] texts;
    private LayoutInflater inflater;

    public AboutListAdapter(Context context, String[] texts) {
        this.texts = texts;
        this.context = context;
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the string stored at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Text and icon visibility are set for every row, whether inflated or recycled.
        if (view == null) {

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.about_list_row, null);
        }

        TextView textView = (TextView) view
                .findViewById(R.id.tv_list_row_text);

        textView.setText(AppHelpers.htmlToSpannable(texts[i]));

        ImageView image = (ImageView) view.findViewById(R.id.asterisk);

        // A recycled view last used for row 2 arrives with its icon GONE, so row 0 needs the
        // VISIBLE branch.
        if(i>0){
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
