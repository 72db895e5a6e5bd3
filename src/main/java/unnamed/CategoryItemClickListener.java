/*
 * Built once per category row with that row's position, which a click forwards to the adapter's
 * listener.
 */
package unnamed;

import android.view.View;

/**
 * Tells the sticker screen which category row was tapped.
 */
public class CategoryItemClickListener implements View.OnClickListener {
	public final StickerCategoryAdapter adapter;
	public final int position;
	public CategoryItemClickListener(StickerCategoryAdapter a, int p){ adapter = a; position = p; }
	@Override
	public void onClick(View v) {
		adapter.listener.onCategorySelected(position);
	}
}
