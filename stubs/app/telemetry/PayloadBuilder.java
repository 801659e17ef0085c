/*
 * Stand-in for the analytics collector SDK's payload builder; the SDK is not served by any registry
 * here. It builds plain JSON that Collector.send keeps in memory.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class PayloadBuilder {
    public static String placementsToString(Object[] placements) {
        return Arrays.toString(placements);
    }

    public static JSONObject contentLoadingJson(String contentName, boolean enabled, String hints,
                                                String interactionPoint, String language, Object[] placements) {
        JSONObject json = new JSONObject();
        try {
            json.put("contentName", contentName);
            json.put("isEnabled", enabled);
            json.put("contentHints", hints);
            json.put("contentInteractionPoint", interactionPoint);
            json.put("contentLanguage", language);
            json.put("placements", placementsToString(placements));
        } catch (JSONException e) {
            // keys are never null
        }
        return json;
    }
}
