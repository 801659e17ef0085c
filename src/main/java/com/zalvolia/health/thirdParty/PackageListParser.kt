/*
 * Turns the package config response into an array by splitting its data string at a separator from
 * NativeUtils.decode.
 */
package com.zalvolia.health.thirdParty

import com.zalvolia.retrofit_data.entity.resposne.PackageConfigResp
import app.bridge.NativeUtils

class PackageListParser : PackageConfigLoader.PackageConfigMapper<Array<String>> {
    override fun map(resp: PackageConfigResp): Array<String> {
        return resp.data.split(NativeUtils.decode(2812)).toTypedArray()
    }
}
