/*
 * Opens a player screen for one fixed video: onCreate inflates the layout, finds the
 * VideoPlayerView, gives it the title from Y.a(2902) and a hard-coded stream address, then calls
 * i() on it.
 */
package com.zalvolia.health.app.video

import android.os.Bundle
import android.text.TextUtils
import cn.ittiger.player.VideoPlayerView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import app.bridge.Y

class SimpleVideoPlayerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_simple_video_player)
        val videoPlayerView = findViewById<VideoPlayerView>(R.id.mVideoPlayerView)

        // Set the title and the video source on the player
        val title = Y.a(2902)
        videoPlayerView.H = videoPlayerView.H
        videoPlayerView.y = title
        videoPlayerView.z = "http://vjs.zencdn.net/v/oceans.mp4"
        // A null or empty title skips setText, so o keeps the text the layout gave it.
        if (!TextUtils.isEmpty(title)) {
            videoPlayerView.o.setText(videoPlayerView.y)
        }

        videoPlayerView.i()
        videoPlayerView.i()
    }
}
