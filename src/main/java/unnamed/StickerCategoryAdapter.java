/*
 * Binds sticker categories to RecyclerView rows. onCreateViewHolder inflates a row, and the holder
 * looks up its icon and container once. onBindViewHolder then sets the icon and a click listener
 * that carries this adapter and the row's position. The list is held by reference, so the item
 * count follows it, but rows only refresh after a notify call.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.util.ArrayList;

/**
 * Lists sticker categories as icons. The hosting activity must implement CategorySelectListener.
 */
public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.CategoryHolder> {

	public Activity activity;
	public ArrayList<StickerCategory> categories;
	public CategorySelectListener listener;
	/**
	 * Starts at the first row; setSelectedPosition is the only method here that changes it.
	 */
	public int selectedPosition = 0;
	
	public StickerCategoryAdapter(Activity activity, ArrayList<StickerCategory> categories) {
		this.activity = activity;
		this.categories = categories;
		// The cast throws ClassCastException when the activity does not implement
		// CategorySelectListener.
		listener = (CategorySelectListener) activity;
	}


	@Override
	public void onBindViewHolder(CategoryHolder holder, final int position) {
		// Holders are never recycled, so each bound position keeps its own inflated row and click
		// listener.
		holder.setIsRecyclable(false);
		
		holder.image.setImageResource(categories.get(position).getIconId());
		
		// A fresh listener per bind carries the position, so a click on a row reports that row.
		holder.container.setOnClickListener(new CategoryItemClickListener(this,position));
		
		
	}

	@Override
	public CategoryHolder onCreateViewHolder(ViewGroup parent, int arg1) {
		
		// attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
		// only for its layout params.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_adapter_sticker_list, parent, false);
		
		return new CategoryHolder(v);
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}
	
	public class CategoryHolder extends RecyclerView.ViewHolder {
		
		public ImageView image;
		public RelativeLayout container;
		
		public CategoryHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.imageView);
			container = (RelativeLayout) view.findViewById(R.id.relMain);
		}
	}
	
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		// Rebinds every row, not just the old and new selection.
		notifyDataSetChanged();
	}
	
	public interface CategorySelectListener {
		void onCategorySelected(int position);
	}
	
	

	
}
