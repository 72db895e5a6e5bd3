/*
 * Opens MOBILE_EditActivity for the grid item that was tapped, and passes that item's position as
 * the int extra "data". ImageRecyclerAdapter builds one of these per bound row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_activity.MOBILE_EditActivity;

public class EditLaunchClickListener implements View.OnClickListener {

    public final ImageRecyclerAdapter owner;
    public final int position;

    public EditLaunchClickListener(ImageRecyclerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The launching activity comes from the owning adapter, so the edit screen opens on top of
        // that activity's task.
        Intent intent = new Intent(owner.activity, MOBILE_EditActivity.class);
        // The extra is the adapter position, not the image resource ID. The edit screen must map
        // the index back itself.
        intent.putExtra("data", position);
        owner.activity.startActivity(intent);
    }
}
