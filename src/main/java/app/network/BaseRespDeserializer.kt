/*
 * Gson deserializer for BaseResp that checks the raw JSON before parsing it. When the object's
 * code field is missing or not 200, it reports the code to the optional handler and removes data,
 * then parses the possibly trimmed JSON.
 */
package app.network

import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BaseRespDeserializer(
    private val errorCodeHandler: ((Int) -> Unit)?
) : JsonDeserializer<BaseResp> {

    /**
     * A separate Gson without this adapter registered, so fromJson below does not call back into
     * deserialize.
     */
    private val gson by lazy { GsonBuilder().create() }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): BaseResp {
        // Null or non-object JSON skips the check and goes straight to parsing.
        json?.takeIf { it.isJsonObject }?.asJsonObject?.run {
            val code = get("code")?.asInt
            // On a missing or non-200 code, report it and drop the payload before parsing
            if (code == null || code != 200) {
                // A missing code is reported as 0.
                errorCodeHandler?.invoke(code ?: 0)
                if (has("data")) {
                    remove("data")
                }
            }
        }
        return gson.fromJson<BaseResp>(json, typeOfT)
    }

}
