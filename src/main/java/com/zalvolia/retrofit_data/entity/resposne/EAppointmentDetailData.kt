package com.zalvolia.retrofit_data.entity.resposne

/**
 * Every field takes part in equals, hashCode and copy. status and type are plain Ints, so codes
 * outside the listed values pass through unchecked.
 */
data class EAppointmentDetailData(
    /** 活动详情描述 */
    val actDescription: String,
    /** 引导语按钮文案，如"预约一下 00:00发送您的专属口令" */
    val button: String,
    /** 接口 /api/eAppointment/activityPoster 返回 口令的批次号 */
    val content: String,
    /** 创建时间 */
    val createTime: Int,
    /** 描述 */
    val description: String,
    /** 流程委托领券流程图,对应的值为静态资源地址相对地址，需要拼接静态资源地址后进行展示 */
    val flowChart: String,
    /** 主键ID */
    val id: Int,
    /** 活动海报静态资源的地址，需要拼接静态资源地址后进行展示 */
    val image: String,
    /** 引导功能项跳转地址 */
    val redirectLink: String,
    /** 活动是否有效,0:无效 1:有效 */
    val status: Int,
    /** 主题背景图 */
    val theme: String,
    /** 活动名称 */
    val title: String,
    /** 活动类型字典，200：e预约活动 */
    val type: Int,
    /** 修改时间 */
    val updateTime: Int
)
