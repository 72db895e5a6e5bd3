/*
 * List adapter that shows one colour swatch per entry in a list of colour integers. Each row's
 * TextView background is set to its colour, and the colour value itself is returned as the item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.util.ArrayList;

public class ThemeColorAdapter extends BaseAdapter {
	public ArrayList<Integer> colors;
	public Context context;
	public LayoutInflater inflater;

	public ThemeColorAdapter(Context context, ArrayList<Integer> colors) {
		this.context = context;
		this.colors = colors;

		// The inflater is taken from the given context once, at construction, and reused for every
		// row.
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return this.colors.size();
	}

	public Object getItem(int position) {
		return this.colors.get(position);
	}

	/**
	 * The id is the position, so ids are not stable if the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and only a missing one is inflated. The background is
		// set on every call so reused rows show the right colour.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mobile_theme_item, null);
		}
		TextView tv_show = (TextView) convertView.findViewById(R.id.img_theme);
		tv_show.setBackgroundColor(colors.get(position));
		return convertView;
	}

}
