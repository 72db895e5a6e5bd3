/*
 * Keeps the dialog's countView showing how much of a 33-unit allowance the current text leaves,
 * using the count from TextCounter.count, and turns the number red once the text goes over.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

public class CountTextWatcher implements TextWatcher {
    public final BubbleInputDialog dialog;
    
    public CountTextWatcher(BubbleInputDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // For example, a count of 35 shows -2 in red, which confirm then refuses; a count of
        // exactly 33 shows 0 in grey and is accepted.
        long cnt =TextCounter.count(s);
        BubbleInputDialog.getCountView(dialog).setText(String.valueOf(33L - cnt));
        if(cnt > 33L){
            BubbleInputDialog.getCountView(dialog).setTextColor(BubbleInputDialog.getDialogContext(dialog).getResources().getColor(R.color.red_e73a3d));
        }else{
            BubbleInputDialog.getCountView(dialog).setTextColor(BubbleInputDialog.getDialogContext(dialog).getResources().getColor(R.color.grey_8b8b8b));
        }
    }
}
