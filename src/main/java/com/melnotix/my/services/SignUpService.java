/*
 * Signs a user up in the background with email login: it reads a serializable "parameters" map
 * from the intent, builds a fixed-shape sign-up request from it, posts that request to the
 * "autosignup" resource and records success or failure as a tracking event. The REST call is
 * synchronous, which suits the worker thread an IntentService runs it on.
 */
package com.melnotix.my.services;

import android.app.IntentService;
import android.content.Intent;

import com.fenlavan.connection.ACRESTClientAuth;
import com.fenlavan.utils.Log;
import com.melnotix.my.configs.Config;
import com.melnotix.my.utils.EventTrackingUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignUpService extends IntentService {

	private static final String POST_AD = "post_ad";
	private static final String endpoint = "autosignup";

	public SignUpService() {
		super("SignUpService");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onHandleIntent(Intent intent) {

		// The intent must carry "parameters", or the get calls below throw. A missing key becomes
		// the text "null" through the string concatenation.
		HashMap<String, Object> parameterHashMap = (HashMap<String, Object>) intent.getSerializableExtra("parameters");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("action", "signup");
		params.put("login_type", "email");
		params.put("email", ""+parameterHashMap.get("email"));
		params.put("password", ""+parameterHashMap.get("passwd"));
		// The confirmation field takes the same "passwd" value, so it always matches the password.
		params.put("verification_password", ""+parameterHashMap.get("passwd"));
		params.put("app_id", Config.appId);
		params.put("hash", "");
		params.put("phone", ""+parameterHashMap.get("phone"));
		params.put("firstname", ""+parameterHashMap.get("name"));
		params.put("hide_phone",""+parameterHashMap.get("phone_hidden"));
		params.put(POST_AD, "true");


		ACRESTClientAuth acRestClientAuth = new ACRESTClientAuth();
		acRestClientAuth.setMethod("POST");
		acRestClientAuth.setResource(endpoint);
		acRestClientAuth.setPostParameters(params);

		JSONObject jsonObject = acRestClientAuth.makeSynchronousRESTAPICallWithError();


		// Only a non-null reply whose STATUS is exactly "OK" counts as success. A null reply and
		// any other status both send the failure event.
		if(jsonObject != null && jsonObject.has("STATUS") && "OK".equals(jsonObject.optString("STATUS"))){
			Log.d("Success request to API");
            EventTrackingUtils.sendUAClick("SignUp", "Auto_sign_up_post_ad_success");
		}else{
            EventTrackingUtils.sendUAClick("SignUp", "Auto_sign_up_post_ad_failed");
		}

	}

}
