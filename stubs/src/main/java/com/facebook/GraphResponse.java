// Stand-in for the Facebook Android SDK's com.facebook.GraphResponse: Facebook Graph is a service that is not
// rebuilt here; only the members this app calls.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /** The answer's JSON, or null when the request failed. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
