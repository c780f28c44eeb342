/*
 * Performs HTTP requests on background threads and delivers each reply as JSON to a
 * ResponseListener, choosing the request style from a dataType string. The static
 * networkCommunicate builds a Network_2 whose constructor stores the body, URL and listener, then
 * starts one of three AsyncTask inner classes: a plain URLConnection write, a JSON POST, or a JSON
 * GET. Each task reads the full reply in doInBackground. Back in onPostExecute, each uses the
 * shared isJSONValid to choose between the listenResponse overloads and listenError. The tasks
 * read dataToSend and activity from the outer instance, so those fields are set before any task
 * starts.
 */
package com.zalsavia.Network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Network_2 {
    ResponseListener activity;
    String url;
    private String dataToSend;
    private String dataType;
    Context context;


    private Network_2(Context context, String dataType, String dataToSend, String url, ResponseListener activity) {
        this.dataToSend = dataToSend;
        this.dataType = dataType;
        this.activity = activity;
        this.url = url;
        if (context != null) {
            this.context = context;
        }

        // Only the three literal values below start a request; any other dataType returns with no
        // task and no callback to the listener. A null dataType throws NullPointerException here,
        // because switching on a String calls its hashCode.
        switch (dataType) {
            case "string_json": {
                new NetworkTask().execute(this.url);
                break;
            }
            case "post_json": {
                new NetworkTaskPostJson().execute(this.url);
                break;
            }
            case "get_json": {
                new NetworkTaskGetJson().execute(this.url);
                break;
            }
        }
    }

    /**
     * This is the entry point for callers. The created object is not returned, so the outcome
     * reaches the caller only through the listener's methods.
     */
    public static void networkCommunicate(Context context, String dataType, String dataToSend, String url, ResponseListener activity) {
        new Network_2(context, dataType, dataToSend, url, activity);
    }

    private class NetworkTaskGetJson extends AsyncTask<String, Void, String> {
        public static final String REQUEST_METHOD = "GET";

        @Override
        protected String doInBackground(String... params) {
            StringBuilder response;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod(REQUEST_METHOD);

                // Output is enabled only when there is a body to write, so a null or empty
                // dataToSend sends the GET with no body.
                connection.setDoOutput(dataToSend != null && !dataToSend.equals(""));

                // Both headers declare JSON, and Content-Type is set even when no body is sent.
                connection.addRequestProperty("Accept", "application/json");
                connection.addRequestProperty("Content-Type", "application/json");
                if(dataToSend!=null && !dataToSend.equals("")) {
                    OutputStreamWriter writer = new OutputStreamWriter(
                            connection.getOutputStream());
                    writer.write(dataToSend);
                    writer.flush();
                }
                // For HTTP error statuses such as 404 or 500, getInputStream throws. Those replies
                // take the catch path, and the body the server sent is not read.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        connection.getInputStream()));
                String line;
                response = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                return response.toString();

            } catch (Exception e) {
                // The exception text is returned as if it were the reply, and onPostExecute treats
                // it like any other non-JSON text.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d("Response", s);
            // This runs on the main thread after doInBackground. For example, the reply [{"id":1}]
            // goes to listenResponse(JSONArray) and {"ok":true} to listenResponse(JSONObject). An
            // exception string goes to listenError("Server Error").
            if (isJSONValid(s)) {
                //user will handle
                try {
                    Object resultObject = new JSONTokener(s).nextValue();
                    if (resultObject instanceof JSONArray) {
                        activity.listenResponse((JSONArray) resultObject);
                    } else {
                        activity.listenResponse((JSONObject) resultObject);
                    }
                } catch (JSONException e) {
                    // Reached if the tokenizer fails or the listener's listenResponse throws
                    // JSONException. The error is only printed, and listenError is not called.
                    e.printStackTrace();
                }
            } else {
                //common error
                activity.listenError("Server Error");
            }
        }
    }

    private class NetworkTaskPostJson extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            StringBuilder response;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // POST always enables output, but nothing is written when dataToSend is null or
                // empty, so the request then goes with an empty body.
                connection.setDoOutput(true);
                connection.addRequestProperty("Accept", "application/json");
                connection.addRequestProperty("Content-Type", "application/json");
                if(dataToSend!=null && !dataToSend.equals("")) {
                    OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
                    writer.write(dataToSend);
                    writer.flush();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        connection.getInputStream()));
                String line;
                response = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                return response.toString();

            } catch (Exception e) {
                return e.toString();
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Logs the raw reply, or the exception text, under the tag "Response" before any
            // parsing.
            Log.d("Response", s);
            if (isJSONValid(s)) {
                //user will handle
                try {
                    Object resultObject = new JSONTokener(s).nextValue();
                    if (resultObject instanceof JSONArray) {
                        activity.listenResponse((JSONArray) resultObject);
                    } else {
                        activity.listenResponse((JSONObject) resultObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //common error
                activity.listenError("Server Error");
            }
        }
    }

    private class NetworkTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            StringBuilder response;
            try {
                URL url = new URL(params[0]);
                URLConnection urlConnection = url.openConnection();
                // Uses the generic URLConnection with no request method or headers set, and
                // enables output even when no body follows.
                urlConnection.setDoOutput(true);

                if(dataToSend!=null && !dataToSend.equals("")) {
                    OutputStreamWriter writer = new OutputStreamWriter(
                            urlConnection.getOutputStream());
                    writer.write(dataToSend);
                    writer.flush();
                }

                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        urlConnection.getInputStream()));
                String line;
                response = new StringBuilder();
                // Lines are appended without separators, so line breaks in the reply are lost.
                // Parsing still works because JSON ignores whitespace between tokens.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }

                return response.toString();

            } catch (Exception e) {
                return e.toString();
            }

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d("Response", s);
            if (isJSONValid(s)) {
                //user will handle
                try {
                    // nextValue returns a JSONArray for text starting with '[' and a JSONObject
                    // for '{'. Because isJSONValid passed, no other type reaches the cast.
                    Object resultObject = new JSONTokener(s).nextValue();
                    if (resultObject instanceof JSONArray) {
                        activity.listenResponse((JSONArray) resultObject);
                    } else {
                        activity.listenResponse((JSONObject) resultObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //common error
                activity.listenError("Server Error");
            }
        }
    }


    /**
     * Tries the text as a JSON object and then as a JSON array, returning true if either parse
     * succeeds. Plain strings, bare numbers and exception messages give false, which is what sends
     * them to listenError.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
