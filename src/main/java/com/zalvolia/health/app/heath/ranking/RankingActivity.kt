package com.zalvolia.health.app.heath.ranking

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.dashboard.components.titleBar.TitleBarComponent
import com.zalvolia.health.basic.BaseActivity
import app.ranking.RankingClickListener
import click.ViewClickBinder

class RankingActivity : BaseActivity() {

    private val viewCache = mutableMapOf<Int, View>()
    private fun <T : View> findCachedView(id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache.getOrPut(id) { findViewById<T>(id) ?: return null } as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_health_ranking)
        findCachedView<RankingComponent>(R.id.component_ranking)!!.run {
            setLifecycleOwner(this@RankingActivity)
            setAttachCallback {
                if (this@RankingActivity.intent.hasExtra("id")) {
                    searchFriends(this@RankingActivity.intent.getStringExtra("id") ?: "")
                } else {
                    getFriendRanking()
                }
            }
        }
        findCachedView<TitleBarComponent>(R.id.component_titleBar)!!.setAttachCallback {
            findCachedView<TextView>(R.id.txt_title)!!.text = getString(com.hangseng.gbawellness.R.string.ranking)
            findCachedView<ImageView>(R.id.img_share)!!.visibility = View.GONE

            findCachedView<TextView>(R.id.rightButton)!!.run {
                visibility = View.VISIBLE
                text = getString(com.hangseng.gbawellness.R.string.addFriend)
                ViewClickBinder.bindClick(this, RankingClickListener(this@RankingActivity, 0))
            }
            ViewClickBinder.bindClick(findCachedView<ImageView>(R.id.img_back)!!, RankingClickListener(this@RankingActivity, 1))
        }
    }
}
