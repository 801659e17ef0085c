/*
 * Displays the user's bound card. Once setContentView has a view, it reads CardInfoData under key
 * 1 from the host BaseActivity's message pipeline. It then shows the card name with the last four
 * digits, picks a brand icon, and hands clicks on img_03 to a ClickDispatcher. The host must be a
 * BaseActivity holding that extra, or the cast or the !! throws.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.annotation.SuppressLint
import android.icu.text.MessageFormat
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import click.bindClick

import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.CardInfoData

import app.listeners.ClickDispatcher

class CardFragment : BaseFragment() {
    /**
     * android.icu.text.MessageFormat exists only from API 24, and the lint check for that is
     * suppressed here.
     */
    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.hangseng.gbawellness.R.layout.fragment_card) {
            var data = (requireActivity() as BaseActivity).messagePipeline.getExtra<CardInfoData>(1)!!
            var cardNum = data.myCard.cardNum
            // This needs at least four characters: "4000123412345678" gives "5678", while a
            // shorter number makes substring throw.
            var cardNumLast = cardNum.substring(cardNum.length - 4)
            requireView().findViewById<TextView>(R.id.txt_01).apply {
                text = MessageFormat.format(getString(com.hangseng.gbawellness.R.string.hangseng_card_name), cardNumLast);
            }
            requireView().findViewById<ImageView>(R.id.img_02).apply {
                // The brand match is exact and case-sensitive, so "Visa" or "Master Card" fall
                // through to the generic card icon.
                when (data.myCard.cardBrand) {
                    "VISA" -> {
                        setImageResource(com.hangseng.gbawellness.R.mipmap.ic_card_visa)
                    }

                    "MASTER", "MASTERCARD" -> {
                        setImageResource(com.hangseng.gbawellness.R.mipmap.ic_card_master)
                    }

                    else -> {
                        setImageResource(com.hangseng.gbawellness.R.mipmap.ic_card)
                    }
                }
            }

            requireView().findViewById<ImageView>(R.id.img_03)
                .bindClick(ClickDispatcher(this))
        }

    }

}
