/*
 * Lists theme thumbnails, each row showing the image resource of one ThemeItem. The inflater is
 * fetched once in the constructor and reused for every row that has to be created.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.util.ArrayList;

public class ThemeAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ThemeItem> items;
    public LayoutInflater inflater;

    public ThemeAdapter(Context context, ArrayList<ThemeItem> items) {
        this.context = context;
        this.items = items;
        // Fetched once here, so the context must already be able to provide system services when
        // the adapter is built.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so layout parameters on the item layout's root are
            // ignored.
            convertView = inflater.inflate(R.layout.mobile_theme_item1, null);
        }
        // Looked up on every bind, because no view holder is kept.
        ImageView image = (ImageView) convertView.findViewById(R.id.img_theme1);

        // Reads the resource from the item at this position each time, so changes to the list
        // appear once the view is bound again.
        image.setImageResource(items.get(position).getImageResource());
        return convertView;
    }
}
