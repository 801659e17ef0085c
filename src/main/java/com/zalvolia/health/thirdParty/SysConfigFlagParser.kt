/*
 * Maps a system config response to true only when its data value equals 1.
 */
package com.zalvolia.health.thirdParty

import com.zalvolia.retrofit_data.entity.resposne.SysConfigResp

class SysConfigFlagParser : SysConfigLoader.SysConfigMapper<Boolean> {
    override fun map(resp: SysConfigResp): Boolean {
        return resp.data.value == 1
    }
}
