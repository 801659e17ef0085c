/*
 * All five fields are nullable strings defaulting to null, so BodyDataReq() builds a valid empty
 * instance.
 */
package com.zalvolia.retrofit_data.entity.request

data class BodyDataReq (
     val uid: String? = null,
     val id: String? = null,
     val bmi: String? = null,
     val height: String? = null,
     val weight: String? = null
        )
