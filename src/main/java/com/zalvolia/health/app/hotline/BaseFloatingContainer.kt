/*
 * Floats one icon inside a FrameLayout, keeps it within marginEdge of every side, dims it after an
 * idle delay and slides it to the nearer side edge on request. Subclasses supply the image, the
 * click action and bindOwner. The base calls bindOwner when attached and whenever the activity's
 * message pipeline delivers message 2. The container starts GONE. Becoming visible before it has
 * been sized, or a move deferred for lack of height, posts handleSizeChange, which reveals the
 * icon once the container has a size, starts the fade and, unless disableResetPosition is set,
 * parks the icon in the bottom-right corner.
 */
package com.zalvolia.health.app.hotline

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.eshop.click.ViewClickHandler
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.MessagePipeline
import com.zalvolia.health.extension.lifecycleOwnerOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.os.Message
import touch.DragTouchListener
import app.ui2.Utils
import click.bind
import com.zalvolia.health.extension.findLifecycleOwner

abstract class BaseFloatingContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * When true, handleSizeChange leaves the icon where it is instead of moving it to the
     * bottom-right corner.
     */
    var disableResetPosition = false

    @DrawableRes
    abstract fun getIcon(): Int
    abstract fun onIconClicked()
    abstract fun bindOwner(owner: LifecycleOwner)

    @JvmField
    var touchX = 0
    @JvmField
    var touchY = 0


    /**
     * Set by moveIconTo when the container has no height yet; while it is set, every onMeasure
     * posts handleSizeChange to retry.
     */
    private var pendingReposition = false
    /**
     * True once handleSizeChange has seen a non-zero width and height; setVisibility posts a size
     * check only while it is false.
     */
    private var sized = false
    private var fadeAnimator: Animator? = null
    private var positionAnimator: Animator? = null
    @JvmField
    var counter = 0
    private var messageValue = 0f
    @JvmField
    var state = 0


    @JvmField
    var touchMoved = false


    /**
     * The first access creates the icon and adds it as a hidden, iconSize square child, so any
     * method that touches iconIv also builds it.
     */
    private val iconIv: ImageView by lazy {
        ImageView(context).apply {
            setOnTouchListener(touchListener)
            bind(clickListener)
            setImageResource(getIcon())
            visibility = GONE
            addView(this, LayoutParams(iconSize, iconSize))
        }
    }

    /**
     * Prefers the owner found from this view and falls back to the one derived from the context;
     * lazy caches the result, including null.
     */
    private val lifecycleOwner: LifecycleOwner? by lazy {
        findLifecycleOwner() ?: lifecycleOwnerOf(context)
    }
    private val touchListener: OnTouchListener by lazy {
        DragTouchListener(this)
    }
    private val clickListener: View.OnClickListener by lazy {
        ViewClickHandler(this)
    }
    /**
     * The init block reads this, so a context that is not a BaseActivity makes construction fail
     * with a ClassCastException.
     */
    private val messagePipeline: MessagePipeline by lazy {
        (context as BaseActivity).messagePipeline
    }
    val marginEdge by lazy {
        Utils.dpToPx(context, 15f)
    }
    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }
    val iconSize by lazy {
        Utils.dpToPx(context, 50f)
    }

    private var fadeJob: Job? = null

    init {
       visibility = GONE
        // Message 2 rebinds the lifecycle owner, message 1 carries a float value.
        messagePipeline.observeMessage { msg: Message ->
            when (msg.what) {
                2 -> {
                    val owner = lifecycleOwner
                    if (owner != null) {
                        bindOwner(owner)
                    }
                }
                1 -> {
                    messageValue = msg.obj as Float
                }
            }

        }
    }

    /**
     * Stops a pending or running dim and restores full opacity; the icon stays bright until
     * scheduleFade runs again.
     */
    fun resetState() {
        fadeJob?.cancel()
        fadeAnimator?.cancel()
        iconIv.alpha = 1.0f
    }

    fun scheduleFade() {
        if (iconIv.alpha == 0.5f) {
            return
        }
        val owner = lifecycleOwner
         // With no lifecycle owner nothing is launched and the icon never dims; otherwise the
         // coroutine waits 2 s, then animates alpha from 1.0 to 0.5 over 300 ms.
         fadeJob = owner?.lifecycleScope?.launch {
             delay(2000L)
             fadeAnimator = ObjectAnimator.ofFloat(iconIv, "alpha", 1.0f, 0.5f).apply {
                 duration = 300L
                 start()
             }
         }
    }

    private fun handleSizeChange() {
        sized = width > 0 && height > 0
        if (sized) {
            iconIv.visibility = VISIBLE
            scheduleFade()
        } else {
            iconIv.visibility = INVISIBLE
        }
        // Passing the full width and height lets moveIconTo's clamping settle the icon at the
        // bottom-right corner, marginEdge in from both sides.
        if (!disableResetPosition) {
            moveIconTo(width.toFloat(), height.toFloat())
        }
    }



    fun moveIconBy(dx: Int, dy: Int) {
        moveIconTo(iconIv.x + dx.toFloat(), iconIv.y + dy.toFloat())
    }

    // Clamps the icon inside the container with marginEdge on every side;
    // while the container has no height the move is deferred to the next measure.
    fun moveIconTo(x: Float, y: Float): ImageView {
        val iconView = iconIv
        val containerWidth = width
        val containerHeight = height
        val iconSize = this.iconSize

        if (containerHeight != 0 || containerHeight != 0) {
            pendingReposition = false

            // A target equal to the current position changes nothing.
            if (x != iconView.x || y != iconView.y) {
                var newX = x
                if (newX < marginEdge) {
                    newX = marginEdge.toFloat()
                } else if (newX > containerWidth - iconSize - marginEdge) {
                    // For example, with a 1000 px container, a 150 px icon and a 45 px margin, any
                    // x above 805 becomes 805 and any x below 45 becomes 45.
                    newX = (containerWidth - iconSize).toFloat() - marginEdge
                }
                iconView.x = newX

                var newY = y
                if (newY < marginEdge) {
                    newY = marginEdge.toFloat()
                } else if (newY > containerHeight - iconSize - marginEdge) {
                    newY = (containerHeight - iconSize).toFloat() - marginEdge
                }
                iconView.y = newY
            }
        } else {
            pendingReposition = true
        }

        return iconView
    }

    fun snapToEdge() {
        val containerWidth = width
        val iconView = iconIv
        // With a 1000 px container and a 150 px icon the threshold is 425, so x from 0 to 425
        // slides to marginEdge and larger x slides to 1000 - 150 - marginEdge.
        if (iconView.x >= 0f && iconView.x <= (containerWidth - iconView.width) / 2) {
            animateTo(iconView.x, marginEdge.toFloat())
        } else {
            animateTo(iconView.x, (containerWidth - iconSize).toFloat() - marginEdge)
        }
    }

    fun animateTo(startX: Float, targetX: Float) {
        // Cancelling the previous slide keeps two animators from writing x at once; y is not
        // animated.
        positionAnimator?.cancel()
        val anim = ValueAnimator.ofFloat(startX, targetX).apply {
            duration = 200L
            interpolator = DecelerateInterpolator(2f)
            addUpdateListener { updateIconX(this@BaseFloatingContainer, it) }
            start()
        }
        positionAnimator = anim
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleFade()
        val owner = lifecycleOwner
        if (owner != null) {
            // Runs in the owner's lifecycleScope; together with message 2 this means bindOwner can
            // run several times for one container.
            owner.lifecycleScope.launch(Dispatchers.Main) {
                bindOwner(owner)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Deferring handleSizeChange with post lets it read width and height after the current
        // call has returned.
        if (visibility == VISIBLE && !sized) {
            post { handleSizeChange() }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (pendingReposition) {
            post { handleSizeChange() }
        }
    }

    companion object {
        /**
         * Ignores animated values that are not Floats; as a companion member it can write the
         * private iconIv.
         */
        @JvmStatic
        internal fun updateIconX(container: BaseFloatingContainer, animator: ValueAnimator) {
            (animator.animatedValue as? Float)?.let { value ->
                container.iconIv.x = value
            }
        }
    }
}
