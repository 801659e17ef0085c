package callback;

import android.view.View;

/**
 * A binding's click listener: each click goes to the binding's onClick with the source id that the
 * listener was made with.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }
}
