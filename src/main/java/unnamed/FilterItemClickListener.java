/*
 * Item-click handler for the filter strip. It marks the tapped position as selected in the effect
 * adapter, runs the matching effect on filterImage and hands the resulting bitmap to the image
 * preview. Positions 0 to 18 each map to the applyEffect method with the same number.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class FilterItemClickListener implements AdapterView.OnItemClickListener {
	public final MOBILE_EditActivity activity;
	public FilterItemClickListener(MOBILE_EditActivity a){ activity = a; }
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// The adapter records the selected position and then redraws, so the highlight moves
		// before the effect is applied.
		MOBILE_EditActivity.getEffectAdapter(activity).setSelectedPosition(pos);
		MOBILE_EditActivity.getEffectAdapter(activity).notifyDataSetChanged();
		// Each branch does the same three steps with a different effect: build the bitmap from
		// filterImage, ask filterImage to redraw, then pass the bitmap on.
		if (pos == 0){
			// For pos 0 the result comes from applyEffect0. Likewise pos 7 uses applyEffect7.
			Bitmap itemBitmap = EffectFilters.applyEffect0(activity.filterImage);
			// The redraw request comes after the effect call, so filterImage redraws in the state
			// that call left it in.
			activity.filterImage.invalidate();
			// The preview receives the filtered bitmap as its filter input; the earlier brightness
			// value is kept separately by the preview.
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 1){
			Bitmap itemBitmap = EffectFilters.applyEffect1(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 2){
			Bitmap itemBitmap = EffectFilters.applyEffect2(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 3){
			Bitmap itemBitmap = EffectFilters.applyEffect3(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 4){
			Bitmap itemBitmap = EffectFilters.applyEffect4(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 5){
			Bitmap itemBitmap = EffectFilters.applyEffect5(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 6){
			Bitmap itemBitmap = EffectFilters.applyEffect6(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 7){
			Bitmap itemBitmap = EffectFilters.applyEffect7(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 8){
			Bitmap itemBitmap = EffectFilters.applyEffect8(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 9){
			Bitmap itemBitmap = EffectFilters.applyEffect9(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 10){
			Bitmap itemBitmap = EffectFilters.applyEffect10(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 11){
			Bitmap itemBitmap = EffectFilters.applyEffect11(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 12){
			Bitmap itemBitmap = EffectFilters.applyEffect12(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 13){
			Bitmap itemBitmap = EffectFilters.applyEffect13(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 14){
			Bitmap itemBitmap = EffectFilters.applyEffect14(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 15){
			Bitmap itemBitmap = EffectFilters.applyEffect15(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 16){
			Bitmap itemBitmap = EffectFilters.applyEffect16(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 17){
			Bitmap itemBitmap = EffectFilters.applyEffect17(activity.filterImage);
			activity.filterImage.invalidate();
			activity.imagePreview.setFilterProgress(itemBitmap);
		}else if (pos == 18){
			Bitmap itemBitmap = EffectFilters.applyEffect18(activity.filterImage);
			activity.filterImage.invalidate();
			// Any position above 18 matches no branch. The selection still moves, but no effect is
			// applied and the preview is not updated.
			activity.imagePreview.setFilterProgress(itemBitmap);
		}



	}
}
