/*
 * Wraps one authorization call as a function object. Invoking it sends the current time in
 * milliseconds and a label read from the activity's settings through the activity's data source,
 * and returns what ApiResultMapper makes of the result.
 */
package app.toolbar

import com.zalvolia.health.basic.MelriLixActivity
import com.zalvolia.retrofit_data.entity.request.AuthorizeReq
import app.melrilix.MelriLixSettings
import result.ApiResultMapper

class MelriLixAuthorizer(
    val activity: MelriLixActivity,
) : () -> Any? {
    override operator fun invoke(): Any? {
        return ApiResultMapper.mapResult(activity.dataSource.authorizeData(
            AuthorizeReq(System.currentTimeMillis(),
                MelriLixSettings.getMelriLixLabel(activity))), activity)
    }
}
