package click

import android.view.View

/** `view clicked { ... }`: binds the block as the view's click listener through ViewClickBinder. */
infix fun View.clicked(onClick: (View) -> Unit) {
    ViewClickBinder.bindClick(this, View.OnClickListener(onClick))
}
