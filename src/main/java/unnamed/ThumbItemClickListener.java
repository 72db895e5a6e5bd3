/*
 * Click handler bound to one adapter position; each tap forwards that fixed position to
 * onThumbSelected of the adapter's listener field.
 */
package unnamed;

import android.view.View;

/**
 * Tells the sticker screen which sticker was tapped.
 */
public class ThumbItemClickListener implements View.OnClickListener {
	public final ThumbAdapter adapter;
	public final int position;
	public ThumbItemClickListener(ThumbAdapter a, int p){ adapter = a; position = p; }
	@Override
	public void onClick(View v) {
		adapter.listener.onThumbSelected(position);
	}
}
