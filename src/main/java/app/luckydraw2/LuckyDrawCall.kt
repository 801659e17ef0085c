/*
 * Builds the lucky draw request for one code. The component's model, cast to LuckyDrawService,
 * makes the call. ApiResultMapper then binds the resulting Observable to the view's
 * lifecycleOwner, which may be null.
 */
package app.luckydraw2

import com.zalvolia.retrofit_data.entity.resposne.PromoCodeLuckyResp
import io.reactivex.Observable
import result.ApiResultMapper

/**
 * 抽奖
 */
internal class LuckyDrawCall(
    private val deps: LuckyDrawDeps,
    private val code: String
) : () -> Observable<PromoCodeLuckyResp> {

    override fun invoke(): Observable<PromoCodeLuckyResp> {
        return ApiResultMapper.bindLifecycle(
            (deps.repository.model as LuckyDrawService).drawLucky(code),
            (deps.repository.view as LuckyDrawView2).lifecycleOwner
        )
    }
}
