package com.fenlavan.connection;

import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.Log;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ACRESTClientAuth extends HttpClient {

    /**
     * Constant for 'app_id' key to append in every api calls.
     **/
    public static final String APP_ID = "app_id";
    /**
     * Constant for 'DELETE' for performing DELETE api operation.
     **/
    public static final String DELETE = "DELETE";
    /**
     * Constant for 'GET' for performing GET api operation.
     **/
    public static final String GET = "GET";



    /**
     * Constant for 'POST' for performing POST api operation.
     **/
    public static final String POST = "POST";
    /**
     * Constant for 'hash' key, which is used server side to verify the authorization and verify the call.
     **/
    public static final String HASH = "hash";
    public static final String PHP = ".php";
    /**
     * Constant for '.json' to append in end of api url resource name.
     **/
    public static final String JSON = ".json";
    /**
     * Constant for '.html' to append in end of api url resource name.
     **/
    public static final String HTML = ".html";


    /**
     * Constant for 'authorize' key to check in case of json string response as error or not.
     **/
    private static final String AUTHORIZE = "authorize";
    /**
     * Constant for 'challenge' key to get in case of json string response for authorization of hash string to get data from api server.
     **/
    private static final String CHALLENGE = "challenge";



    /**
     * Hash sent with the requests to authorize the api calls.
     **/
    static String hash;
    /**
     * The last response get from the call of api.
     **/
    public String lastResponse;


    /**
     * The new set of parameters to make get api request with the api.
     **/
    private Map<String, Object> newGetParameters;

    /**
     * The new set of parameters to make post api request with the api.
     **/
    private Map<String, Object> newPostParameters;
    /**
     * The new set of parameters to make delete api request with the api.
     **/
    private Map<String, Object> newDeleteParameters;


    /**
     * Get hash from the challenge key
     *
     * @param challenge : the challenge key to create hash
     * @return returns the hash key
     **/
    public static String getHash(String challenge) {
        return generateSHA1(challenge + Config.SECRET_KEY);
    }

    /**
     * Generate SHA1
     *
     * @param text: the String data to hash
     * @return returns the hex encoded hash, or null on error
     **/
    public static String generateSHA1(String text) {
        try {
            MessageDigest messageDigest = MessageDigest
                    .getInstance("SHA-1");
            byte[] inputBytes = text.getBytes("UTF-8");
            messageDigest.update(inputBytes, 0, inputBytes.length);
            return convertToHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            Log.e(e);
        } catch (UnsupportedEncodingException e) {
            Log.e(e);
        }
        return null;
    }

    private static String convertToHex(byte[] sha1hash) {
        StringBuilder buf = new StringBuilder();
        for (byte aSha1hash : sha1hash) {
            int halfbyte = (aSha1hash >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = aSha1hash & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    public JSONObject makeSynchronousRESTCallWithError() {
        JSONObject responseJSONObject;
        if (getResource() == null || getResource().endsWith(PHP) || getResource().endsWith(JSON) || getResource().endsWith(HTML)) {
            setResource(getResource());
        } else
            setResource(getResource() + JSON);

        if (method.equals(GET)) {
            newGetParameters = (getGetParameters() != null) ? new HashMap<String, Object>(getGetParameters()) : new HashMap<String, Object>();

            if (!ACUtils.isEmpty(Config.getAppId())) {
                newGetParameters.put(APP_ID, Config.getAppId());
            }
            setGetParameters(newGetParameters);
        } else if (method.equals(POST)) {
            newPostParameters = (getPostParameters() != null) ? new HashMap<String, Object>(getPostParameters()) : new HashMap<String, Object>();

            if (!ACUtils.isEmpty(Config.getAppId())) {
                newPostParameters.put(APP_ID, Config.getAppId());
            }
            setPostParameters(newPostParameters);
            Log.d("newPostParameters = " + newPostParameters);
        } else if (method.equals(DELETE)) {
            newDeleteParameters = (getDeleteParameters() != null) ? new HashMap<String, Object>(getDeleteParameters()) : new HashMap<String, Object>();

            if (!ACUtils.isEmpty(Config.getAppId())) {
                newDeleteParameters.put(APP_ID, Config.getAppId());
            }
            setPostParameters(newDeleteParameters);
            Log.d("newPostParameters = " + newPostParameters);
        }

        // now request api data for hash
        responseJSONObject = retrieveAPI(hash);

        // server asks for authorization, the hash is wrong
        if (responseJSONObject != null && responseJSONObject.optJSONObject(AUTHORIZE) != null) {
            // authorization required
            Log.d(lastResponse);

            // get authorize data -- obtain "challenge"
            JSONObject authorizeData = responseJSONObject.optJSONObject(AUTHORIZE);

            // get challenge
            String challenge = authorizeData.optString(CHALLENGE);

            // create hash
            hash = getHash(challenge);

            // request again with the new hash
            responseJSONObject = retrieveAPI(hash);
        }

        if (responseJSONObject != null && responseJSONObject.optJSONObject(AUTHORIZE) != null) {
            responseJSONObject = null; // authorization failed for the second time.
            Log.e("authorization failed for the second time.");
        }

        Log.json(lastResponse);
        return responseJSONObject;
    }

    /**
     * Make the api call to the user account api
     **/
    public JSONObject makeSynchronousRESTAPICallWithError() {
        JSONObject responseJSONObject;
        setResource(getResource());

        if (method.equals(POST)) {
            if (getPostParameters() != null && getPostParameters().containsKey(HASH)) {
                getPostParameters().put(HASH, hash);
            }
        }
        responseJSONObject = sendAPIHttpRequest();

        Log.json(lastResponse);
        return responseJSONObject;
    }

    /**
     * Add the hash to the request parameters and send the request.
     **/
    private JSONObject retrieveAPI(String hash) {
        if (method.equals(GET)) {
            getGetParameters().put(HASH, hash);
        } else if (method.equals(POST)) {
            getPostParameters().put(HASH, hash);
        } else if (method.equals(DELETE)) {
            newDeleteParameters.put(HASH, hash);
        }
        return sendHttpRequest();
    }

    static int counter = 0;


    /**
     * To send api http request
     **/
    private JSONObject sendHttpRequest() {
        JSONObject jsonObj = null;
        boolean error = false;
        Response response = null;
        try {
            response = httpRequest();
            if (response != null && response.isSuccessful()) {
                lastResponse = response.body().string();
                jsonObj = JSONObjectInstrumentation.init(lastResponse);
            } else if (response != null) {
                jsonObj = JSONObjectInstrumentation.init("{\"response_code\": \"" + response.code() + "\"}");
                response.body().close();
            }
        } catch (JSONException e) {
            error = true;
            Log.e(lastResponse + ", error: " + e);
        } catch (IOException e) {
            error = true;
            String tag = "HTTPTimeout ";
            if (response != null) {
                tag = tag + response.code();
            }
            ACUtils.debug(e, tag, Config.apiRoot + getResource(), false);
        }

        if (error && Config.getApiList() != null && counter < Config.getApiList().size()) {
            Config.setAPIRoot(Config.getApiList().get(counter));
            setBaseUrl(Config.apiRoot + Config.getSupportedAPIVersion() + "/");
            counter++;

            // retry with the next api root
            jsonObj = sendHttpRequest();
        }
        return jsonObj;
    }


    /**
     * To send api http request
     **/
    private JSONObject sendAPIHttpRequest() {
        JSONObject jsonObj = null;
        Response response = null;
        setAPIRequest(true);
        setBaseUrl(Config.getUserAccountAPIUrl());

        try {
            response = httpRequest();
            if (response != null && response.isSuccessful()) {
                lastResponse = response.body().string();
                jsonObj = JSONObjectInstrumentation.init(lastResponse);

                if (!ACUtils.isEmpty(lastResponse) && jsonObj.has(CHALLENGE.toUpperCase())) {
                    Log.d("got challenge key: " + lastResponse);

                    // get challenge
                    String challenge = jsonObj.optString(CHALLENGE.toUpperCase());

                    // create hash
                    hash = getHash(challenge);

                    // put this in post parameters
                    getPostParameters().put(HASH, hash);

                    // request again
                    response = httpRequest();
                    if (response != null && response.isSuccessful()) {
                        lastResponse = response.body().string();
                        Log.d(lastResponse);
                        jsonObj = JSONObjectInstrumentation.init(lastResponse);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(lastResponse + ", error: " + e);
        } catch (IOException e) {
            String tag = "APITimeout ";
            if (response != null) {
                tag = tag + response.code();
            }
            ACUtils.debug(e, tag, Config.getUserAccountAPIUrl(), false);
        }

        return jsonObj;
    }
}
