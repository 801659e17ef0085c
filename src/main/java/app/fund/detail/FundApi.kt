package app.fund.detail

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.SimplyFundDetailResp
import yi.d_2

interface FundApi {
    /**
     * Reports an interaction on a fund, tagged with its link type.
     */
    fun submitFund(
        fundId: Int,
        interactive: String,
        linkType: String
    ): d_2<BaseResp>

    fun loadFundDetail(fundId: Int): d_2<SimplyFundDetailResp>
}
