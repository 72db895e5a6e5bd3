package unnamed;

/**
 * State kept between the editor's crop request and its answer, and the last saved picture.
 */
public class CropState {
    /**
     * 100 while the pending crop is for an image sticker, 0 otherwise.
     */
    public static int cropMode;
    /**
     * 100 when addImageSticker is to take the cropped bitmap, 0 otherwise.
     */
    public static int stickerFromCrop;
    /**
     * Path of the picture the editor saved last; the share screen shows it.
     */
    public static String savedPath;
}
