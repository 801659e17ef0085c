/*
 * Fetches the challenge count, delivering the integer through an ApiResultCallback.
 */
package app.home

import app.common.api.ApiCallbackBuilder

interface ChallengeCountService {

    fun getChallengeCount(callback: ApiCallbackBuilder.ApiResultCallback<Int>)
}
