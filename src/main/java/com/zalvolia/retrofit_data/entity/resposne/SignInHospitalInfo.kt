/*
 * Bundles hospital info, its bank info entries and an integral count, and is Serializable so it
 * can be passed whole.
 */
package com.zalvolia.retrofit_data.entity.resposne

import java.io.Serializable

data class SignInHospitalInfo(
    val bankInfoEntities: List<BankInfoEntity>,
    val integral: Int,
    val hospitalInfo: HospitalInfo
) : Serializable
