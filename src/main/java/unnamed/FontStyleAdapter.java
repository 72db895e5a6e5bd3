/*
 * Shows each font from an array of asset paths as one list row. Each row inflates
 * mobile_item_fontstyle, and its TextView is given the typeface loaded from that row's asset. A
 * FontViewHolder is stored as the view's tag so reused rows skip findViewById.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

public class FontStyleAdapter extends BaseAdapter {
    /**
     * Each entry is a path inside the app's assets, passed as is to Typeface.createFromAsset.
     */
    public final String[] fontNames;
    public Context context;

    static class FontViewHolder {
        public TextView label;
        public Typeface typeface;

        public FontViewHolder() {
        }
    }

    public int getCount() {
        return this.fontNames.length;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers must work from
     * the position alone.
     */
    public Object getItem(int pos) {
        return null;
    }

    public long getItemId(int pos) {
        return 0;
    }

    public FontStyleAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    public View getView(int pos, View view, ViewGroup parent) {
        final FontViewHolder holder;
        if (view == null) {
            // The context is cast to Activity to reach its layout inflater, so any other Context
            // type throws ClassCastException here.
            view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.mobile_item_fontstyle, parent, false);
            holder = new FontViewHolder();
            holder.label = (TextView) view.findViewById(R.id.img_grid_item);
            view.setTag(holder);
        } else {
            holder = (FontViewHolder) view.getTag();
        }
        // A new Typeface is loaded from assets on every bind, including for reused rows. Only the
        // typeface is set; the row's text is not changed here.
        holder.typeface = Typeface.createFromAsset(this.context.getAssets(), this.fontNames[pos]);
        holder.label.setTypeface(holder.typeface);
        return view;
    }
}
