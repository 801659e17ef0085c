package app.ui2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final tk.a_2 callback;

    public final int action;

    @Override
    public final void onClick(View it) {
        // Every branch does the same thing: any action value, known or not, just invokes the
        // callback.
        switch (action) {
            default: {
                tk.a_2 callback = this.callback;
                callback.invoke();
                return;
            }
            case 0: {
                tk.a_2 callback = this.callback;
                callback.invoke();
                return;
            }
            case 1: {
                tk.a_2 callback = this.callback;
                callback.invoke();
                return;
            }
            case 2: {
                tk.a_2 callback = this.callback;
                callback.invoke();
                return;
            }
        }
    }

    public ActionClickListener(tk.a_2 callback, int action) {
        this.action = action;
        this.callback = callback;
    }
}
