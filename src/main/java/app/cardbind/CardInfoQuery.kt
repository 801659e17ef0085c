/*
 * When invoked, builds an unbind request for cardId from the repository's service and binds it to
 * the repository's LifecycleOwner.
 */
package app.cardbind

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.CardUnbindResp

import result.ApiResultMapper

internal class CardInfoQuery(
    val repository: CardInfoRepositoryImpl,
    val cardId: String
) : () -> ApiCall<CardUnbindResp> {
    override fun invoke(): ApiCall<CardUnbindResp> {
        return ApiResultMapper.bindLifecycle(repository.requireService().unbindCard(cardId), repository.service)
    }
}
