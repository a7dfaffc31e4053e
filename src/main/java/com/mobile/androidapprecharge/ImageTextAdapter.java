/*
 * Adapts two parallel arrays to an AdapterView. Recycled cells are reused, and every getView call
 * rebinds both the icon and the text for that position.
 */
package com.mobile.androidapprecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a1indiapaycoin.app.R;

/** Grid cells: icon above label, labels[k] with iconIds[k]. */
public class ImageTextAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final String[] labels;
    private final int[] iconIds;

    public ImageTextAdapter(Context context, String[] labels, int[] iconIds) {
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.iconIds = iconIds;
    }

    @Override
    public int getCount() {
        // The count comes from labels alone, so iconIds must be at least as long, or getView
        // throws ArrayIndexOutOfBoundsException.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with an item if the arrays change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the returned view to the parent
            // itself.
            convertView = inflater.inflate(R.layout.grid_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.imgIcon)).setImageResource(iconIds[position]);
        ((TextView) convertView.findViewById(R.id.tvLabel)).setText(labels[position]);
        return convertView;
    }
}
