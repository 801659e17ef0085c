package com.zalvolia.retrofit_data.entity.resposne

/**
 * 秒关专区 详情数据
 * @param description 详情信息
 */
data class DynamicDetailData(
    /** 秒关专区 详情数据 开户条件标题 */
    val firstTitle: String,
    /** 秒关专区 详情数据 资产状况标题 */
    val secondTitle: String,
    /** 秒关专区 详情数据 条件&资产状况公用描述 */
    val description: String,
    /** 秒关专区 详情数据 流程图 */
    val imagineLink: String,
    /** 秒关专区 详情数据 流程 */
    val dynamicVo: List<DynamicDiscountInfo>,
    /** 秒关专区 动态id */
    var id: Int,

    /** 秒关专区 详情数据 横幅标题 */
    val bannerTitle: String?,

    /** 秒关专区 详情数据 横幅描述 */
    val bannerDescription: String?,

    /** 标签 */
    val label: String
)
