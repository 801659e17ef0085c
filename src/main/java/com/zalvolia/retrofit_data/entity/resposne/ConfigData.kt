/*
 * A config entry that maps a String key to an Int value, with a type and timestamps.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ConfigData(val createTime: Int, val id: Int, val key: String, val type: Int, val updateTime: Int, val value: Int)
