/*
 * Feeds a list view of filter thumbnails. Each row inflates mobile_item_effect, shows the
 * mobile_icon_filter drawable and applies EffectFilters.applyFilterN for row N. Row views are
 * reused through an EffectViewHolder stored as the view's tag. The row count follows the size of
 * the effects list, while the filter applied depends only on the position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
    public ArrayList<Integer> effects = new ArrayList<>();
    /**
     * Static, so every EffectAdapter instance shares one inflater, and each new row view replaces
     * it.
     */
    public static LayoutInflater inflater = null;
    public Activity activity;
    public int screenWidth;
    /**
     * Set only through setSelectedPosition. getView does not read it.
     */
    public int selected;

    public EffectAdapter(Activity a, ArrayList<Integer> effects) {
        activity = a;
        this.effects = effects;
    }

    /**
     * Stores the index and returns that same index unchanged.
     */
    public int setSelectedPosition(int i) {
        selected = i;
        return i;
    }

    public int getCount() {
        return this.effects.size();
    }

    /**
     * Returns the position itself, boxed, not the element of effects at that position.
     */
    public Object getItem(int pos) {
        return Integer.valueOf(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    public View getView(int pos, View view, ViewGroup parent) {
        // Recomputed on every row bind, though getView does not use it afterwards.
        screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        final EffectViewHolder holder;
        if (view == null) {
            inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.mobile_item_effect, parent, false);
            holder = new EffectViewHolder();
            holder.thumb = (ImageView) view.findViewById(R.id.effect_thumb);
            view.setTag(holder);
        } else {
            holder = (EffectViewHolder) view.getTag();
        }
        // The base icon is set again each time, so a reused row starts from the plain drawable
        // before its own filter is applied.
        holder.thumb.setImageResource(R.drawable.mobile_icon_filter);
        // Positions 0 through 18 each map to the filter method with the same number. Any higher
        // position keeps the plain icon with no filter.
        if (pos == 0) {
            EffectFilters.applyFilter0(holder.thumb);
        } else if (pos == 1) {
            EffectFilters.applyFilter1(holder.thumb);
        } else if (pos == 2) {
            EffectFilters.applyFilter2(holder.thumb);
        } else if (pos == 3) {
            EffectFilters.applyFilter3(holder.thumb);
        } else if (pos == 4) {
            EffectFilters.applyFilter4(holder.thumb);
        } else if (pos == 5) {
            EffectFilters.applyFilter5(holder.thumb);
        } else if (pos == 6) {
            EffectFilters.applyFilter6(holder.thumb);
        } else if (pos == 7) {
            EffectFilters.applyFilter7(holder.thumb);
        } else if (pos == 8) {
            EffectFilters.applyFilter8(holder.thumb);
        } else if (pos == 9) {
            EffectFilters.applyFilter9(holder.thumb);
        } else if (pos == 10) {
            EffectFilters.applyFilter10(holder.thumb);
        } else if (pos == 11) {
            EffectFilters.applyFilter11(holder.thumb);
        } else if (pos == 12) {
            EffectFilters.applyFilter12(holder.thumb);
        } else if (pos == 13) {
            EffectFilters.applyFilter13(holder.thumb);
        } else if (pos == 14) {
            EffectFilters.applyFilter14(holder.thumb);
        } else if (pos == 15) {
            EffectFilters.applyFilter15(holder.thumb);
        } else if (pos == 16) {
            EffectFilters.applyFilter16(holder.thumb);
        } else if (pos == 17) {
            EffectFilters.applyFilter17(holder.thumb);
        } else if (pos == 18) {
            EffectFilters.applyFilter18(holder.thumb);
        }
        // Requests a garbage collection after every row is bound.
        System.gc();
        return view;
    }

    static class EffectViewHolder {
        public ImageView thumb;

        public EffectViewHolder() {
        }
    }
}
