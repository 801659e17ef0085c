/*
 * Plays a Lottie animation for a challenge whose points were all earned. The toolbar title is the
 * challenge name from a ChallengeOverEntity in the intent, and the view-record button sends its
 * clicks to a ClickDispatcher. A LottieListener bound to this activity receives the animation's
 * events, and the back action closes the screen with finishAfterTransition.
 */
package com.zalvolia.health.app.challenge.overResult

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import animation.LottieListener
import app.listeners.ClickDispatcher
import app.ui2.ToolbarHelper
import click.ViewClickBinder
import com.airbnb.lottie.LottieAnimationView
import com.zalvolia.health.R
import app.challenge2.ChallengeOverEntity
import com.zalvolia.health.basic.BaseActivity
import app.bridge.Y

class GetAllPointsShowActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val overEntity by lazy {
        intent.getSerializableExtra(Y.a(5099)) as ChallengeOverEntity
    }
    var pending = false

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_get_all_points)

        ToolbarHelper({ findViewById<View>(R.id.toolBar) }, null).apply {
            setTitle(overEntity.name)
            setBackAction {
                finishAfterTransition()
            }
        }
        // Both paths are asset paths: data.json holds the animation, and its image layers are
        // loaded from the images folder set just before it.
        findViewById<LottieAnimationView>(R.id.animationView).apply {
            addAnimatorListener(LottieListener(this@GetAllPointsShowActivity))
            imageAssetsFolder = "animation/jsion/images"
            setAnimation("animation/jsion/data.json")
        }
        ViewClickBinder.bind(findViewById<TextView>(R.id.btnViewRecord), ClickDispatcher(this))

    }
}
