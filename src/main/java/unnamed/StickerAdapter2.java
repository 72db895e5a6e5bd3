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
 * Lists sticker categories as icons. The hosting activity must implement StickerSelectListener.
 */
public class StickerAdapter2 extends RecyclerView.Adapter<StickerAdapter2.StickerHolder> {

	public Activity activity;
	public ArrayList<StickerCategory> stickers;
	public StickerSelectListener listener;
	public int selectedPosition = 0;
	
	public StickerAdapter2(Activity activity, ArrayList<StickerCategory> stickers) {
		this.activity = activity;
		this.stickers = stickers;
		// The cast throws ClassCastException when the activity does not implement
		// StickerSelectListener.
		listener = (StickerSelectListener) activity;
	}


	@Override
	public void onBindViewHolder(StickerHolder holder, final int position) {
		// Holders are never recycled, so each bound position keeps its own inflated row and click
		// listener.
		holder.setIsRecyclable(false);
		
		holder.image.setImageResource(stickers.get(position).getIconId());
		
		holder.container.setOnClickListener(new StickerItemClickListener(this,position));
		
		
	}

	@Override
	public StickerHolder onCreateViewHolder(ViewGroup parent, int arg1) {
		
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_adapter_sticker_list, parent, false);
		
		return new StickerHolder(v);
	}

	@Override
	public int getItemCount() {
		return stickers.size();
	}
	
	public class StickerHolder extends RecyclerView.ViewHolder {
		
		public ImageView image;
		public RelativeLayout container;
		
		public StickerHolder(View view) {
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
	
	public interface StickerSelectListener {
		void onStickerSelected(int position);
	}
	
	

	
}
