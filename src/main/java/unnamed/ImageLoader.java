package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a drawable resource in an ImageView: with(context).load(id).into(view).
 */
public class ImageLoader {
    public final Context context;
    public int resourceId;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageDrawable(context.getDrawable(resourceId));
    }
}
