/*
 * Response carrying one integer data value on top of BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class QrScanAppointmentResultResp(val data: Int) :BaseResp()
