/*
 * Adds no fields, so it exposes only the inherited code, message and isSuccess.
 */
package com.zalvolia.retrofit_data.entity.resposne

class BodyDataEditResp : BaseResp()
