/*
 * Holds the immutable drawable resource id of one frame in the frame strip.
 */
package unnamed;

/**
 * One frame of the editor's frame strip.
 */
public class ThemeItem {
	public final int imageResource;

	public ThemeItem(int imageResource) {
		this.imageResource = imageResource;
	}

	public int getImageResource() {
		return imageResource;
	}
}
