/*
 * Singleton function object that forwards an online flag to RDPLoader.setOnline.
 */
package app.health.consent

import com.zalvolia.health.rdp.util.RDPLoader

/**
 * 设置在线状态
 */
object OnlineStatusSetter : (Boolean) -> Unit {
    override fun invoke(online: Boolean) {
        RDPLoader.setOnline(online)
    }
}
