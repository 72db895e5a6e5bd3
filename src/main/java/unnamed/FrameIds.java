/*
 * Two parallel tables of drawable resource ids, one for full frames and one for thumbnails,
 * resolved at compile time from R. Both are public, static and not final, so any code can replace
 * or edit them.
 */
package unnamed;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

/**
 * FrameItemClickListener indexes imageIds by grid position, so entry order is grid order. Each
 * array holds twelve entries.
 */
public class FrameIds {
	
	public static int imageIds[] = {
		
		R.drawable.mobile_fra1,
		R.drawable.mobile_fra2,
		R.drawable.mobile_fra3,
		R.drawable.mobile_fra4,
		R.drawable.mobile_fra5,
		R.drawable.mobile_fra6,
		R.drawable.mobile_fra7,
		R.drawable.mobile_fra8,
		R.drawable.mobile_fra9,
		R.drawable.mobile_fra10,
		R.drawable.mobile_fra11,
		R.drawable.mobile_fra12
	};
	
	/**
	 * Kept the same length as imageIds, so a thumbnail index is also a valid frame index.
	 */
	public static int thumbIds[] = {
		
		R.drawable.mobile_thumb1,
		R.drawable.mobile_thumb2,
		R.drawable.mobile_thumb3,
		R.drawable.mobile_thumb4,
		R.drawable.mobile_thumb5,
		R.drawable.mobile_thumb6,
		R.drawable.mobile_thumb7,
		R.drawable.mobile_thumb8,
		R.drawable.mobile_thumb9,
		R.drawable.mobile_thumb10,
		R.drawable.mobile_thumb11,
		R.drawable.mobile_thumb12
	};
	
}
