/*
 * Copies the Boolean payload of any message with what code 0 into the fragment's levelIsTooLow and
 * ignores all other messages.
 */
package com.zalvolia.health.app.card.benefits.fragments

import android.os.Message

/**
 *  处理等级过低的消息
 */
class LevelTooLowHandler(val fragment: CardIsNotBoundFragment) : (Message) -> Unit {
    override fun invoke(msg: Message) {

        if (msg.what == 0) {
            fragment.levelIsTooLow = msg.obj as Boolean
        }

    }
}
