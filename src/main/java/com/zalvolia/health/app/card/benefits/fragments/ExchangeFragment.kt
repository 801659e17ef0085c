package com.zalvolia.health.app.card.benefits.fragments

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.zalvolia.health.R
import com.zalvolia.health.app.card.conversion.QuadeDorActivity
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.CardInfoData
import app.bridge.NativeUtils
import click.bindClick

class ExchangeFragment : BaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.fragment_exchange) {
            it.findViewById<AppCompatButton>(R.id.btn_exchange).bindClick { toQuadeDor() }
        }
    }

    fun toQuadeDor() {
        val intent = Intent(context, QuadeDorActivity::class.java)
        // The card id comes from data map entry 1, under the key QuadeDorActivity reads it with. A
        // missing entry puts a null extra and the activity still starts.
        intent.putExtra(
            NativeUtils.a(4084),
            (requireActivity() as BaseActivity).messagePipeline.getExtra<CardInfoData>(1)?.myCard?.cardId
        )
        startActivity(intent)
    }
}
