/*
 * One whitelist entry made of three required strings: name, model and remark.
 */
package com.zalvolia.health.utils.entity

import androidx.annotation.Keep

@Keep
data class WhitelistEntity(val name:String,val model:String,val remark:String)
