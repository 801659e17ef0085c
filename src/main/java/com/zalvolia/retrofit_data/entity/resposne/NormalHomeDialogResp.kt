/*
 * Unlike most sibling responses, data is nullable here, so callers must handle null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class NormalHomeDialogResp(
    val data: NormalHomeDialogInfo?
) : BaseResp()
