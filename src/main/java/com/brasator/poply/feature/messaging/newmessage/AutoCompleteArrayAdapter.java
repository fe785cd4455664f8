/*
 * Supplies the rows of a string suggestion list. Each getView call inflates the given layout anew,
 * writes the string at that position into its text1 TextView, and applies the regular text style.
 */
package com.brasator.poply.feature.messaging.newmessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brasator.poply.R;

import java.util.List;

public class AutoCompleteArrayAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final int layout;

    public AutoCompleteArrayAdapter(Context context, int layout, List<String> strings) {
        super(context, layout, strings);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every row is a fresh inflation. The layout must contain a
        // TextView with id android.R.id.text1, otherwise setText below runs on null.
        View view = inflater.inflate(this.layout, parent, false);
        TextView autoText = (TextView) view.findViewById(android.R.id.text1);
        String word = getItem(position);

        autoText.setText(word);
        autoText.setTextAppearance(context, R.style.Poply_Text_Regular_Normal);
        return view;
    }
}
