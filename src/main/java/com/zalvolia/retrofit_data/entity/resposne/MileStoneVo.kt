/*
 * Describes one milestone: its measure, completion target, type, points reward and received flag,
 * and implements java.io.Serializable.
 */
package com.zalvolia.retrofit_data.entity.resposne

import java.io.Serializable

data class MileStoneVo(val measure: String,
                       /** 里程碑完成标准*/
                       val mileStoneTarget: Int,
                       /** 里程碑类型*/
                       val mileStoneType:String,
                       /** 获得积分*/
                       val reward: Int,
                       /** 是否已领取*/
                       val received: Int) : Serializable
