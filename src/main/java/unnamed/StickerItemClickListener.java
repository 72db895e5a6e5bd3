package unnamed;

import android.view.View;

/**
 * Tells the sticker screen which category row was tapped.
 */
public class StickerItemClickListener implements View.OnClickListener {
	public final StickerAdapter2 adapter;
	public final int position;
	public StickerItemClickListener(StickerAdapter2 a, int p){ adapter = a; position = p; }
	@Override
	public void onClick(View v) {
		adapter.listener.onStickerSelected(position);
	}
}
