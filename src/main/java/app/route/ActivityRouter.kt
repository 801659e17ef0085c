/*
 * Navigation contract whose single method is bound to IntentProxyFactory's argument marker class.
 */
package app.route

import annotations.ClassBinding
import app.common.api.IntentProxyFactory

interface ActivityRouter {

    @ClassBinding(clazz = IntentProxyFactory.IntentArgMarker::class)
    fun navigate()
}
