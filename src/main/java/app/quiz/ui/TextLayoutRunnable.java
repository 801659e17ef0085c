/*
 * Sets a TextView's gravity from its line count: START when the text wraps, CENTER for one line.
 * getLineCount only reflects laid-out text, so run it after layout. For example, two lines gives
 * START, and zero or one line gives CENTER.
 */
package app.quiz.ui;

import android.view.Gravity;
import android.widget.TextView;


public final class TextLayoutRunnable implements Runnable {
    public final int type;
    public final TextView obj;

    @Override
    public final void run() {
        // Both branches apply the same rule, so type does not change the result.
        switch (this.type) {
            case 0:
                {
                    TextView textView = this.obj;
                    // Multi-line text is start-aligned, a single line is centered.
                    textView.setGravity(textView.getLineCount() > 1 ? Gravity.START : Gravity.CENTER);
                    return;
                }
            default:
                {
                    // The prompt dialog's title follows the same one-line rule.
                    TextView title = this.obj;
                    title.setGravity(title.getLineCount() > 1 ? Gravity.START : Gravity.CENTER);
                    return;
                }
        }
    }

    public TextLayoutRunnable(TextView textView, int type) {
        this.type = type;
        this.obj = textView;
    }
}
