/*
 * Keeps one ConstraintLayout, taken from the parent of the first view given to bindView, and adds
 * or removes an attached view there. attachView must run before addToLayout, which skips a view
 * already in that layout and reuses one lazily made params object.
 */
package app.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ViewAttacher {
    var constraintLayout: ConstraintLayout? = null
        private set
    lateinit var mView: View

    val layoutParams by lazy {
        ConstraintLayout.LayoutParams(0,0)
    }

    fun bindView(view: View){
        if (constraintLayout != null) {
            check(view.parent == constraintLayout) { "parent is not same!!" }
        }
        // A first parent that is not a ConstraintLayout throws; later calls only check that the
        // parent matches.
        constraintLayout = (constraintLayout ?: ((view.parent as ConstraintLayout))) as ConstraintLayout?
    }

    fun attachView(view: View) {
        mView = view
    }

    fun addToLayout(){
        if(mView.parent != constraintLayout){
            constraintLayout?.addView(mView, layoutParams)
        }
    }

    fun removeFromLayout(view: View){
        constraintLayout?.removeView(view)
    }
}
