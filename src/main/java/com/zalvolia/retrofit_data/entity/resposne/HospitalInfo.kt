package com.zalvolia.retrofit_data.entity.resposne

/**
     * 医院基本信息
     * @param cnAdd      String      医院中文地址
     * @param cnName     String      医院中文名称
     * @param enAdd      String      医院英文地址
     * @param enName     String      医院英文名称
     * @param id         int         医院ID
     * @param qrCodeAttachmentId int       院内二维码附件id
     * @param tcAdd      String      医院繁体地址
     * @param tcName     String      医院繁体名称
     * @param uid        int         医院UID
     */
data class HospitalInfo(
    val bankIds: String,
    val cnAdd: String,
    val cnName: String,
    val createTime: Int,
    val enAdd: String,
    val enName: String,
    val id: Int,
    val qrCodeAttachmentId: Int,
    val tcAdd: String,
    val tcName: String,
    val uid: Int,
    val updateTime: Int
) : java.io.Serializable
