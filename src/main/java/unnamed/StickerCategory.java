/*
 * Holds a category's name and icon resource id, both final and fixed at construction; getAssetPath
 * returns the name unchanged.
 */
package unnamed;

/**
 * A sticker category: its stickers are the files of the asset folder named after it.
 */
public class StickerCategory {
	public final String name;
	public final int iconId;

	public StickerCategory(String name, int iconId) {
		this.name = name;
		this.iconId = iconId;
	}

	public String getAssetPath() {
		return name;
	}

	public int getIconId() {
		return iconId;
	}
}
