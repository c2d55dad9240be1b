// Stand-in for JustTextView (cn.tseeey.justtext): the app only sets its text, so it is a plain TextView.
package cn.tseeey.justtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustTextView extends TextView {

    public JustTextView(Context context) {
        super(context);
    }

    public JustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
