package app.quadedor.ui

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.QuadeDorResp
import yi.d_2

interface ConversionApi {

  fun fetchConversion(): d_2<QuadeDorResp>

  /**
   * Called with the entered points and the cash computed from them.
   */
  fun redeem(
    points: Int,
    cash: Int,
    cardId: String?
  ): d_2<BaseResp>
}
