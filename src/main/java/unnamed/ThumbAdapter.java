/*
 * RecyclerView adapter that shows sticker thumbnails from a bitmap list. It reports taps through
 * the ThumbSelectListener that the host activity must implement.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.util.ArrayList;

public class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbHolder> {

	public Activity activity;
	public ArrayList<Bitmap> bitmaps;
	public ThumbSelectListener listener;
	
	
	public ThumbAdapter(Activity activity, ArrayList<Bitmap> bitmaps) {
		this.activity = activity;
		this.bitmaps = bitmaps;
		// The activity is cast to ThumbSelectListener, so constructing the adapter with an
		// activity that does not implement it throws ClassCastException.
		listener = (ThumbSelectListener) activity;
	}
	
	@Override
	public void onBindViewHolder(ThumbHolder holder, final int position) {
		// Holders are marked not recyclable, and each bind sets the bitmap and a new click
		// listener that carries this position.
		holder.setIsRecyclable(false);
		holder.image.setImageBitmap(bitmaps.get(position));
		holder.image.setOnClickListener(new ThumbItemClickListener(this,position));
			
		
	}

	public interface ThumbSelectListener {
		void onThumbSelected(int position);
	}

	@Override
	public ThumbHolder onCreateViewHolder(ViewGroup parent, int arg1) {
		
		// Inflated with the parent for layout parameters but not attached, as RecyclerView
		// attaches rows itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_adapter_sticker_thumb, parent, false);
		return new ThumbHolder(v);
	}

	@Override
	public int getItemCount() {
		return bitmaps.size();
	}

	public class ThumbHolder extends RecyclerView.ViewHolder {
		
		public ImageView image;
		
		public ThumbHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.imageView);
		}
		
	}

	
}
