/*
 * Implements the DataRepository fetch contract without a backing data source.
 */
package app.dataauth

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class NullDataRepository : DataRepository {
    override fun fetch(): ApiCall<BaseResp> {
        TODO()
    }
}
