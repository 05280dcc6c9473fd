// Stand-in for the data-binding runtime adapters: only the members this app calls.
package android.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewBindingAdapter {

    // sets the text only when it differs from what the view shows
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && !(text instanceof Spanned) && !(oldText instanceof Spanned) && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }
}
