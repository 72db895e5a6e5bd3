/*
 * Translucent full-screen dialog for editing the text of one bubble. setBubble loads the bubble's
 * text, show brings up the keyboard, and confirm returns the typed text to the registered
 * listener. CountTextWatcher keeps countView showing the remaining character allowance as the text
 * changes, and confirm reads that number back to refuse text that is too long. The done view and
 * the keyboard's Done action both go through confirm, which dismisses the dialog, hides the
 * keyboard and then calls the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralladex.photo.frame.MobilePhotoFrame.R;

public class BubbleInputDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(View bubble, String content);
    }

    public TextView doneView;
    public EditText inputField;
    public TextView countView;
    public Context context;

    public BubbleItem item;
    public final String defaultText;
    public OnConfirmListener listener;

    public BubbleInputDialog(Context context) {
        super(context,android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        // Placeholder text of a new bubble; setBubble shows an empty field instead of it.
        defaultText = context.getString(R.string.double_click_input_text);
        initViews();
    }

    /**
     * These static accessors give helper classes such as CountTextWatcher access to the dialog's
     * views and context.
     */
    public static TextView getCountView(BubbleInputDialog dialog) {
        return dialog.countView;
    }

    public static Context getDialogContext(BubbleInputDialog dialog) {
        return dialog.context;
    }

    public static void callConfirm(BubbleInputDialog dialog) {
        dialog.confirm();
    }

    public static EditText getInputField(BubbleInputDialog dialog) {
        return dialog.inputField;
    }

    /**
     * Runs from the constructor, so every view exists before setBubble, show or confirm use it.
     */
    public final void initViews() {
        setContentView(R.layout.mobile_view_input_dialog);
        doneView = (TextView) findViewById(R.id.tv_action_done);
        inputField = (EditText) findViewById(R.id.et_bubble_input);
        countView = (TextView) findViewById(R.id.tv_show_count);
        inputField.setTextSize(50.0F);
        // From here on, every edit rewrites countView, and confirm later depends on that value.
        inputField.addTextChangedListener(new CountTextWatcher(this));
        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action; any other action falls through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirm();
                    return true;
                }
                return false;
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // Waits 500 ms after the dialog appears before focusing the field and requesting the soft
        // keyboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputField.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)
                        inputField.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inputField, 0);
            }
        }, 500L);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        InputMethodManager im = (InputMethodManager) inputField.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the keyboard opened for this field is the one that
        // gets hidden.
        im.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }

    public void setBubble(BubbleItem item) {
        this.item = item;
        // For example, a bubble that still holds the placeholder opens with an empty field; any
        // other text is shown with the cursor after its last character.
        if (defaultText.equals(item.getmStr())) {
            inputField.setText("");
        } else {
            inputField.setText(item.getmStr());
            inputField.setSelection(item.getmStr().length());
        }
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }


    public final void confirm() {
        // A negative remaining count means the text is over the limit
        if(Integer.valueOf(countView.getText().toString())<0){
            Toast.makeText(context,context.getString(R.string.over_text_limit),Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissing before the callback closes the dialog and the keyboard before the listener
        // runs.
        dismiss();
        if (listener != null) {
            String input;
            // Empty input reaches the listener as an empty string, never as null.
            if (TextUtils.isEmpty(inputField.getText())) {
                input = "";
            } else {
                input = inputField.getText().toString();
                // The text size is reset to 50 only when the field held text.
                inputField.setTextSize(50.0F);
            }
            // Passes the bubble given to setBubble, or null if setBubble was never called.
            listener.onConfirm(item, input);
        }
    }
}
