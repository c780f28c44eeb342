/*
 * Callback for network replies: one listenResponse overload per JSON shape, or listenError with a
 * message.
 */
package com.zalsavia.Network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseListener {
    void listenResponse(JSONObject result) throws JSONException;
    void listenError(String error);

    void listenResponse(JSONArray result) throws JSONException;
}
