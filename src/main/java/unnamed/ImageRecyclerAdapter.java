/*
 * Backs a RecyclerView of fixed image resources. It inflates mobile_listadater for each holder,
 * sets the image from imageIds and attaches an EditLaunchClickListener. That listener opens the
 * edit screen with the tapped position.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

import java.util.ArrayList;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<ImageRecyclerAdapter.ImageViewHolder> {

    public Activity activity;
    /**
     * The item count and every bound image come from this array alone.
     */
    public int[] imageIds;
    public ArrayList<String> labels;

    public ImageRecyclerAdapter(Activity activity, int[] imageIds, ArrayList<String> labels) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.labels = labels;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.imageView.setImageResource(imageIds[position]);
        // A new listener is made on each bind, carrying the position at bind time. A reused holder
        // always gets the index of its current row.
        holder.imageView.setOnClickListener(new EditLaunchClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.mobile_listadater, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Inner, not static, so each holder keeps a reference to the adapter that created it.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item);
        }
    }
}
