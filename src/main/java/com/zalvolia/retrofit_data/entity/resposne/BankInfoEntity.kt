package com.zalvolia.retrofit_data.entity.resposne

import java.io.Serializable

/**
 * 描述：银行信息
 */
data class BankInfoEntity(
    val bankAddress: String,
    val bankName: String,
    val bid: Int,
    val createTime: Int,
    val district1: String,
    val district2: String,
    val district3: String,
    val id: Int,
    val language: Int,
    val updateTime: Int
) : Serializable
