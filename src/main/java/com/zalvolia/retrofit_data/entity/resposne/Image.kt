package com.zalvolia.retrofit_data.entity.resposne

/**
 * Server response model for one uploaded image. The md field holds a 32-character MD5 hex string,
 * and sha1 holds a 40-character SHA-1 hex string.
 */
data class Image(
    val aid: Int,
    val createTime: Int,
    val driver: String,
    val ext: String, // 图片格式
    val id: Int, // 图片 id
    val listOrders: Int, // 图片展示顺序
    val md: String, // 图片MD5最基本32位
    val mime: String, // 类型
    val module: String, // 模块
    val name: String, // 图片名称
    val path: String, // 图片路径
    val sha1: String, // 图片SHA1最基本40位
    val size: Int,
    val status: Int,
    val thumb: String,
    val uid: Int,
    val updateTime: Int,
    val url: String // 图片链接
)
