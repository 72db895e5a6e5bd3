/*
 * Shows one sticker image per grid cell. Glide loads each Integer in items into the cell's
 * mobile_sticker_item view, and cells are reused when the grid supplies a view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.util.ArrayList;

/**
 * Grid adapter for stickers. Each Integer in items is passed to Glide's load for its row.
 */
public class StickerAdapter extends BaseAdapter {
    public Context context;
    /**
     * This field is overwritten on every getView, so it only holds the image of the cell bound
     * last.
     */
    public ImageView image;
    public ArrayList<Integer> items;

    public StickerAdapter(Context context, ArrayList<Integer> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Unlike getItemId, which returns the position, this returns the stored Integer itself.
     */
    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int pos, View view, ViewGroup parent) {
        // The inflater is fetched again on every call.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            // With a null root, layout parameters on the layout's top view are not applied, and
            // the grid gives the cell its default parameters.
            view = inflater.inflate(R.layout.mobile_sticker_item, null);
        }
        this.image = (ImageView) view.findViewById(R.id.img_editing);
        // Glide treats an Integer as a resource ID. It loads asynchronously into the view and
        // replaces any earlier request on that view when the cell is reused.
        Glide.with(this.context).load(this.items.get(pos)).into(this.image);
        // Requests a garbage collection after every cell is bound.
        System.gc();
        return view;
    }
}
