package com.zalvolia.retrofit_data.entity.resposne

/**
 * 秒关专区 详情数据 流程 item
 * @param content 步骤内容
 * @param flowChartLink 流程图跳转连接
 */
data class DynamicDiscountInfo(
    /** 秒关专区 详情数据 流程描述 */
    val content: String,
    /** 秒关专区 详情数据 流程图跳转连接 */
    val flowChartLink: String,
    /** 秒关专区 详情数据 流程 按钮 */
    val buttons: List<DynamicDetailButton>
) {

    /**
     * These body properties are outside equals and copy, so a copied instance starts with both
     * null.
     */
    var descString : String? = null
    var descSpan : CharSequence? = null
}
