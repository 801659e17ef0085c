package app.cardbind

import result.ApiResultMapper

internal class CardInfoQuery(
    val repository: CardInfoRepositoryImpl,
    val cardId: String
) : () -> Any? {
    /**
     * Each call builds a new unbind request for cardId, bound like the repository's own requests.
     */
    override fun invoke(): Any? {
        return ApiResultMapper.bindLifecycle(repository.requireService().unbindCard(cardId), repository.service)
    }
}
