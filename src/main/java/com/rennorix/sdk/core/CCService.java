package com.rennorix.sdk.core;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.rennorix.sdk.Validate;
import com.rennorix.sdk.tool.ProgressListener;
import com.rennorix.sdk.tool.ProgressRequestBody;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class works with http protocol.
 * Manages requests flow.
 * It implements singleton pattern and lazy initialized.
 **/
public class CCService {

    /**
     * The class instance
     **/
    private static CCService mInstance = null;

    /**
     * The service base url
     **/
    private static final String SERVICE_SERVER = Cafe.config.getBaseUrl() + ":" + Cafe.config.getServicePort();

    /**
     * okHttpClient http client
     **/
    private OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * tempUrl Temporarily set url if exist
     **/
    private String tempUrl = "";

    /**
     * Singleton constructor
     */
    private CCService() {
    }

    /**
     * This method returns singleton instance of CCService
     *
     * @return CCService CCService class instance {@link CCService}
     **/
    public static CCService getInstance() {
        if (mInstance == null) {
            mInstance = new CCService();
        }
        return mInstance;
    }

    /**
     * This method adds default url and headers to request builder
     *
     * @param requestBuilder http request builder
     * @param url            service url request
     **/
    private void addHeaderAndURL(Request.Builder requestBuilder, String url) {
        if (Validate.isNullOrEmpty(tempUrl)) {
            // SERVICE_SERVER is built from Cafe.config when the class is first loaded; later
            // config changes are not seen here.
            requestBuilder.url(SERVICE_SERVER + url);
        } else {
            // An override set through url() applies to exactly one request and is cleared here.
            requestBuilder.url(tempUrl + url);
            tempUrl = "";
            //Dispose used temporary url
        }
        // Both headers read the current user, so a user must be logged in. getCurrentUser()
        // returns null when no id and token are cached.
        requestBuilder.header("private_token", CCUser.getCurrentUser().getPrivateToken());
        requestBuilder.header("member_id", CCUser.getCurrentUser().getObjectId());
    }

    /**
     * Temporarily use custom url if exist
     *
     * @param url String
     * @return CCService return self instance {@link CCService}
     **/
    public CCService url(@NonNull String url) {
        Validate.notNullOrEmpty(url, "url");
        // Stored on the shared instance, so the next request built by any caller uses it.
        tempUrl = url;
        return mInstance;
    }

    /**
     * RawPost http method to handle post request
     *
     * @param path     the service url endpoint
     * @param json     the request body in string JSON format
     * @param callback a callback handler {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     **/
    public void rawPost(@NonNull String path, @Nullable String json, @Nullable CCConstant.CCResultCallback<JSONArray> callback) {
        Validate.notNullOrEmpty(path, "path");

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //http request builder
        final Request.Builder requestBuilder = new Request.Builder();
        //add default url and header
        addHeaderAndURL(requestBuilder, path);

        // With null or empty json no body is set, and the request goes out with OkHttp's default
        // GET method.
        if (!Validate.isNullOrEmpty(json)) {
            requestBuilder.post(RequestBody.create(JSON, json));
        }
        final Request sentRequest = requestBuilder.build();

        final Call call = okHttpClient.newCall(sentRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Cafe.makeLog(Log.VERBOSE, request.urlString() + " " + e.toString());
                //response failure
                if (callback != null) {
                    callback.onComplete(null, e.toString());
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                //handle successful
                if (!response.isSuccessful()) {
                    // string() reads and consumes the body, so it can be read only once per
                    // response.
                    Cafe.makeLog(Log.VERBOSE, sentRequest.urlString() + " fail with Unexpected code " + response.body().string());
                    if (callback != null) {
                        callback.onComplete(null, "Unexpected code " + response);
                    }
                } else {
                    try {
                        //parse to JSON format
                        JSONObject jObject = new JSONObject(response.body().string());
                        Cafe.makeLog(Log.VERBOSE, sentRequest.urlString() + " response " + jObject.toString());
                        if (callback != null) {
                            // Unlike newCall(), the whole response object becomes the only
                            // element, without unwrapping result.
                            JSONArray jsonArray = new JSONArray();
                            jsonArray.put(jObject);
                            //response done
                            callback.onComplete(jsonArray, null);
                        }
                    } catch (JSONException e) {
                        Cafe.makeLog(Log.VERBOSE, sentRequest.urlString() + " fail");
                        //response failure
                        if (callback != null) {
                            callback.onComplete(null, e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Post http method to handle post request
     *
     * @param path      the service url endpoint
     * @param parameter the request parameters in map format
     * @param callback  a callback handler {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     **/
    public void requestPost(@NonNull String path, @Nullable Map<String, String> parameter, @Nullable CCConstant.CCResultCallback<JSONArray> callback) {
        Validate.notNullOrEmpty(path, "path");
        //http request builder
        final Request.Builder requestBuilder = new Request.Builder();
        //add default url and header
        addHeaderAndURL(requestBuilder, path);

        //create form body
        if (parameter != null && !parameter.isEmpty()) {
            FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
            for (Map.Entry<String, String> entry : parameter.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                formEncodingBuilder.add(key, value);
            }
            RequestBody formBody = formEncodingBuilder.build();
            requestBuilder.post(formBody);
        }
        // A null or empty map leaves no body, so the request goes out as a GET.
        newCall(requestBuilder.build(), callback);
    }


    /**
     * Post http method to handle post request
     *
     * @param path     the service url endpoint
     * @param json     the request body in string JSON format
     * @param callback a callback handler {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     **/
    public void requestPost(@NonNull String path, @Nullable String json, @Nullable CCConstant.CCResultCallback<JSONArray> callback) {
        Validate.notNullOrEmpty(path, "path");

        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        //http request builder
        final Request.Builder requestBuilder = new Request.Builder();
        //add default url and header
        addHeaderAndURL(requestBuilder, path);

        if (!Validate.isNullOrEmpty(json)) {
            requestBuilder.post(RequestBody.create(JSON, json));
        }
        newCall(requestBuilder.build(), callback);
    }

    /**
     * Post http method to handle message send request
     *
     * @param ccMessage        contain message content and data {@link CCMessage}
     * @param ccRoom           the room will be sent {@link CCRoom}
     * @param progressCallback receives image upload progress in percent
     * @param callback         a callback handler {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     **/
    public void sendMessage(@NonNull final CCMessage ccMessage, @NonNull final CCRoom ccRoom, @Nullable final CCConstant.CCProgressCallback progressCallback, @Nullable final CCConstant.CCResultCallback<JSONArray> callback) {
        Validate.notNull(ccMessage, "ccMessage");
        Validate.notNull(ccRoom, "ccRoom");

        //multi data form builder
        MultipartBuilder multiPartBuilder = new MultipartBuilder();
        // Sets multipart/form-data; without this call the builder uses multipart/mixed.
        multiPartBuilder.type(MultipartBuilder.FORM);

        //add data to multipart
        // Every image send writes to its own cache file, so a pending upload keeps its image. The
        // file is deleted once the request has ended.
        final File tmpFile = new File(Cafe.getContext().getCacheDir(), "temp" + System.nanoTime());
        if (ccMessage.getData() != null && ccMessage.getData().getImage() != null) {
            //image data
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                //convert bitmap to byte array to writing to file
                ccMessage.getData().getImage().getImageTmp().compress(Bitmap.CompressFormat.JPEG, 95, bos);
                // The bitmap was JPEG-encoded at quality 95 before these bytes are written out.
                byte[] bitmapData = bos.toByteArray();

                FileOutputStream fos = new FileOutputStream(tmpFile);
                try {
                    fos.write(bitmapData);
                    fos.flush();
                } finally {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onComplete(null, e.toString());
                }
                return;
            }

            //add image binary to multipart
            multiPartBuilder.addPart(
                    Headers.of("Content-Disposition", "form-data; name=\"image\"; filename=\"file.jpeg\" "),
                    new ProgressRequestBody(
                            tmpFile,
                            MediaType.parse("image/jpeg"),
                            new ProgressListener() {
                                @Override
                                public void update(long bytesRead, long contentLength) {
                                    Cafe.makeLog(Log.VERBOSE, "upload progress " + bytesRead + "/" + contentLength);
                                    if (progressCallback != null) {
                                        // Multiplying before dividing keeps integer precision. For
                                        // example, 512 of 2048 bytes gives 51200 / 2048 = 25
                                        // percent.
                                        progressCallback.onProgressChange((int) (bytesRead * 100 / contentLength));
                                    }
                                }
                            })
            );
        } else {
            //text data
            multiPartBuilder.addFormDataPart("text", ccMessage.getText());
        }

        //create http request body
        multiPartBuilder.addFormDataPart("sender_id", CCUser.getCurrentUser().getObjectId());
        // The text part is added only when there is no image, so an image message carries no text.
        multiPartBuilder.addFormDataPart("room_id", ccRoom.getObjectId());
        multiPartBuilder.addFormDataPart("client_created_time", ccMessage.getClientCreatedTime());
        multiPartBuilder.addFormDataPart("unique_id", ccMessage.getUniqueId());
        // Extra params, when the room has a detail, are sent as one JSON string field.
        if (ccRoom.getRoomDetail() != null && ccRoom.getRoomDetail().getExtraParams() != null) {
            Gson gson = new Gson();
            Map<String, Object> params = ccRoom.getRoomDetail().getExtraParams();
            multiPartBuilder.addFormDataPart("extra", gson.toJson(params));
        }

        RequestBody requestBody = multiPartBuilder.build();

        //create http request
        Request.Builder requestBuilder = new Request.Builder();
        //add default url and header
        addHeaderAndURL(requestBuilder, Cafe.config.getApiMessageSend());
        requestBuilder.post(requestBody);

        newCall(requestBuilder.build(), new CCConstant.CCResultCallback<JSONArray>() {
            @Override
            public void onComplete(@Nullable JSONArray result, @Nullable String error) {
                tmpFile.delete();
                if (callback != null) {
                    callback.onComplete(result, error);
                }
            }
        });
    }

    /**
     * Common method to handle call http request and response
     *
     * @param request  http request
     * @param callback a callback handler {@link com.rennorix.sdk.core.CCConstant.CCResultCallback}
     **/
    private void newCall(@NonNull final Request request, @Nullable final CCConstant.CCResultCallback<JSONArray> callback) {
        Cafe.makeLog(Log.VERBOSE, "Requesting " + request.urlString());

        final Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on its own background thread, so a callback must switch
        // threads before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Cafe.makeLog(Log.VERBOSE, request.urlString() + " " + e.toString());
                //response failure
                if (callback != null) {
                    callback.onComplete(null, e.toString());
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                //handle http successful
                if (!response.isSuccessful()) {
                    // Logs the Response summary, not the body, and closes the body unread.
                    Cafe.makeLog(Log.VERBOSE, request.urlString() + " fail with Unexpected code " + response);
                    response.body().close();
                    if (callback != null) {
                        callback.onComplete(null, "Unexpected code " + response);
                    }
                } else {
                    try {
                        JSONObject jObject = new JSONObject(response.body().string());
                        Cafe.makeLog(Log.VERBOSE, request.urlString() + " response " + jObject.toString());
                        // optString gives an empty string, not null, as the error when the body
                        // has no error key.
                        if (callback != null) {
                            JSONArray jsonArray = new JSONArray();
                            // Normalizes result into an array. An object becomes one element, an
                            // array is passed as is, and an Integer or String becomes one element.
                            // Any other type leaves the array empty.
                            if (jObject.optJSONObject("result") != null) {
                                jsonArray.put(jObject.optJSONObject("result"));
                            } else if (jObject.optJSONArray("result") != null) {
                                jsonArray = jObject.optJSONArray("result");
                            } else if (jObject.opt("result") instanceof Integer) {
                                jsonArray.put(jObject.optInt("result"));
                            } else if (jObject.opt("result") instanceof String) {
                                jsonArray.put(jObject.optString("result"));
                            }
                            //response done. Without a result key the result is null, as for any failure.
                            callback.onComplete(jObject.has("result") ? jsonArray : null, jObject.optString("error"));
                        }
                    } catch (JSONException e) {
                        Cafe.makeLog(Log.VERBOSE, request.urlString() + " fail");
                        //response failure
                        if (callback != null) {
                            callback.onComplete(null, e.getMessage());
                        }
                    }
                }
            }
        });
    }
}
