/*
 * Plays a Lottie animation under a black status bar and finishes with a transition when onClick
 * receives the view with id btn_experience_now. Animation events go to a LottieListener built with
 * this activity, and image assets come from a folder named by a Y.a lookup. An extra string is
 * read lazily from the starting intent.
 */
package com.zalvolia.health.app.mgm

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import anim.LottieListener
import com.airbnb.lottie.LottieAnimationView
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R
import app.bridge.Y

class Integral50Activity : BaseActivity(), View.OnClickListener {

    var hasPlayed = false

    val extraValue: String? by lazy { intent.getStringExtra(Y.a(1268)) }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_page_integral50)
        // 0xff000000 is opaque black in ARGB; the Long literal is narrowed to Int to fit the color
        // field.
        window.statusBarColor = (0xff000000).toInt()
        val animationView: LottieAnimationView = findViewById(com.zalvolia.health.R.id.animationView)
        // 直接向动画器注册监听
        animationView.addAnimatorListener(LottieListener(this))
        animationView.setImageAssetsFolder(Y.a(644))
        animationView.setAnimation("animation/jsion/data.json")
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_experience_now) {
            finishAfterTransition()
        }
    }
}
