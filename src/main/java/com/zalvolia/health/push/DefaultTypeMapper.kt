/*
 * Turns a message type into a GBAMessage with an empty body and title Y.a(5024); any other input
 * fails the cast.
 */
package com.zalvolia.health.push

import app.message.GBAMessage
import app.bridge.Y
import java.util.Observable

internal class DefaultTypeMapper(observable: Observable) : MyMessageDispatcher(observable) {
    override fun convert( o: Any?): Any {
        return GBAMessage(
            type =  o as GBAMessage.MessageType,
            body = "",
            title = Y.a(5024)
        )
    }
}
