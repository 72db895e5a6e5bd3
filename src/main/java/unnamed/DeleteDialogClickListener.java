/*
 * Handles both buttons of a cell's delete dialog: the positive button asks the cell's adapter to
 * delete after a delay, passing the cell's Uri string and its position.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * A cell's delete dialog: Yes deletes that cell's picture; No only closes the dialog.
 */
public class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    public final DeleteClickListener cell;

    public DeleteDialogClickListener(DeleteClickListener cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The cell's Uri was parsed from its path, so its string is that path.
            cell.adapter.deleteAfterDelay(cell.uri.toString(), cell.position);
        }
        // Runs for every button, so the dialog closes whichever one was pressed.
        dialog.dismiss();
    }
}
