/*
 * Wraps the payload in a request body, posts it through the controller's lazily injected api, and
 * maps the response with ApiResultMapper for the host.
 */
package app.card

import result.ApiResultMapper
import com.zalvolia.retrofit_data.entity.request.Ntt3di0PostResultBodyReq

class PostResultCall(private val owner: BindController, private val payload: String?) :
    () -> Any? {
    override operator fun invoke(): Any? {
        return ApiResultMapper.map(
            owner.api.value.postNttCardResult(Ntt3di0PostResultBodyReq(payload)),
            owner.host
        )
    }
}
