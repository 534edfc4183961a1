/*
 * Builds and runs synchronous OkHttp 2 requests from per-instance state: method, base URL,
 * resource path, parameter maps, headers and an optional in-memory file. Callers set that state
 * through the setters and then call httpRequest, which joins baseUrl and resource and picks the
 * body form: a query string for GET, multipart for a file upload, form fields for plain POST or
 * DELETE, or JSON when the apiRequest flag is on. Every request goes through one shared
 * OkHttpClient created lazily with 30-second timeouts and a logging interceptor. Request building
 * and call creation go through the New Relic OkHttp instrumentation wrappers.
 */
package com.fenlavan.connection;

import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.Log;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.okhttp2.OkHttp2Instrumentation;
import com.squareup.mimecraft.Multipart;
import com.squareup.mimecraft.Part;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class HttpClient {
    /**
     * Applied to both connect and read timeouts, so a blocked call can wait up to this long in
     * each phase.
     */
    public static final int TIMEOUT_IN_SEC = 30;
    /**
     * Shared by every instance; getHttpClient creates and configures it once, and then returns the
     * same object.
     */
    public static OkHttpClient client;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static String SLASH = "/";
    private static String TLS = "TLS";
    private static String JPG_CONTENT = "image/JPG";
    private static String CONTENT_TYPE = "Content-Type";
    private static String GET = "GET";
    private static String POST = "POST";
    private static String DELETE = "DELETE";
    private static String QUESTION = "?";
    private static String EQUAL = "=";
    private static String AND = "&";
    /**
     * Must be set before httpRequest, which compares it with equals; only GET, POST and DELETE
     * produce a request.
     */
    protected String method;
    private String baseUrl;
    private String resource;
    private Map<String, Object> postParameters;
    private Map<String, Object> getParameters;
    /**
     * No setter is present here; DELETE request bodies are built from postParameters instead.
     */
    private Map<String, Object> deleteParameters;
    private Map<String, String> headers;
    /**
     * Reset to its mark before every upload, so the same stream can be sent again on a repeated
     * request.
     */
    private ByteArrayInputStream fileInputStream;
    private String fileKey;
    private String fileName;
    /**
     * Formats Date values in form posts, so a date is sent as day text such as 2000-01-31 with no
     * time part.
     */
    private DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * When true, POST and DELETE without a file send postParameters as a JSON body instead of form
     * fields.
     */
    private boolean apiRequest = false;

    public HttpClient() {
        // Snapshots Config at construction; with apiRoot "R/" and version "v2" the base URL is
        // "R/v2/", and later Config changes are not seen.
        setBaseUrl(Config.apiRoot + Config.getSupportedAPIVersion() + SLASH);
    }

    /**
     * Synchronized so that concurrent first calls still create and configure one client; later
     * calls skip all configuration.
     */
    public static synchronized OkHttpClient getHttpClient() {
        if (client != null) {
            return client;
        }
        client = new OkHttpClient();
        client.setConnectTimeout(TIMEOUT_IN_SEC, TimeUnit.SECONDS);
        client.setReadTimeout(TIMEOUT_IN_SEC, TimeUnit.SECONDS);

        // Runs for each request that reaches the network and logs its method and URL.
        client.networkInterceptors().add(new RequestInterceptor());

        // In debug builds only, installs a TLS socket factory whose trust manager and hostname
        // verifier hand every check to the platform defaults; any setup exception is logged, and
        // the client keeps its default TLS settings.
        if (Log.isDebug) {
            try {
                KeyStore trustStore;
                HostnameVerifier hostnameVerifier;
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                hostnameVerifier = new CustomHostNameVerifier();

                trustStore.load(null, null);

                SSLContext sslContext = SSLContext.getInstance(TLS);
                TrustManager tm = new CustomTrustManager();
                sslContext.init(null, new TrustManager[]{tm}, new SecureRandom());

                client.setHostnameVerifier(hostnameVerifier);
                client.setSslSocketFactory(sslContext.getSocketFactory());
            } catch (NoSuchAlgorithmException e) {
                ACUtils.debug(e);
            } catch (KeyManagementException e) {
                ACUtils.debug(e);
            } catch (CertificateException e) {
                ACUtils.debug(e);
            } catch (KeyStoreException e) {
                ACUtils.debug(e);
            } catch (IOException e) {
                ACUtils.debug(e);
            }
        }
        return client;
    }

    /**
     * Get the Builder object to upload file to server
     *
     * @param url the api URL
     * @return return the builder object to perform the api call.
     **/
    private Request.Builder getBuilderForPostingFile(String url) {
        // Each non-null post parameter becomes a form-data part holding its String.valueOf text,
        // and the file part with type image/JPG is added last. The whole body is written into
        // memory and wrapped with the Content-Type taken from the multipart headers, which carries
        // the boundary. The builder always uses post, even when method is DELETE. On an
        // IOException the builder keeps only its URL and has no body.
        Request.Builder builder = new Request.Builder().url(url);

        try {
            Multipart.Builder multipartBuilder = new Multipart.Builder();

            if (getPostParameters() != null) {
                for (String key : getPostParameters().keySet()) {
                    Object value = postParameters.get(key);
                    if (value != null) {
                        final String body;
                        if (value.getClass() == Double.class) {
                            body = String.valueOf(value);
                        } else {
                            body = String.valueOf(value);
                        }
                        multipartBuilder.addPart(new Part.Builder().body(body).contentDisposition("form-data; name=\"" + key + "\"").build());
                    }
                }
            }
            multipartBuilder.type(Multipart.Type.FORM).addPart(new Part.Builder().contentType(JPG_CONTENT).body(fileInputStream).contentDisposition("form-data; name=\"" + fileKey + "\"; filename=\"" + fileName + "\"").build());
            Multipart multipart = multipartBuilder.build();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            multipart.writeBodyTo(out);

            // The Content-Type here includes the boundary string that separates the parts in the
            // written bytes.
            RequestBody requestBody = RequestBody.create(MediaType.parse(multipart.getHeaders().get(CONTENT_TYPE)), out.toByteArray());
            builder = builder.post(requestBody);
        } catch (IOException e) {
            ACUtils.debug(e);
        }
        return builder;
    }

    /**
     * Get the Builder object to post data to server
     *
     * @param url the api URL
     * @return return the builder object to perform the api call.
     **/
    private Request.Builder getBuilderForPostingData(String url) {
        // Null values are skipped, Booleans become "1" or "0", Dates use yyyy-MM-dd, and anything
        // else uses toString. The body is attached with the current method, so DELETE also carries
        // form fields; with no post map, no method or body is set on the builder.
        Request.Builder builder = new Request.Builder().url(url);

        if (getPostParameters() != null) {
            Log.d("post data: " + getPostParameters().toString());
            FormEncodingBuilder formBuilder = new FormEncodingBuilder();
            for (String key : getPostParameters().keySet()) {
                Object value = postParameters.get(key);
                if (value != null) {
                    if (value.getClass() == Boolean.class) {
                        formBuilder.add(key, String.valueOf(((Boolean) value) ? 1 : 0));
                    } else if (value.getClass() == Date.class) {
                        Date date = (Date) value;
                        formBuilder.add(key, String.valueOf(simpleDateFormat.format(date)));
                    } else {
                        formBuilder.add(key, value.toString());
                    }
                }
            }
            RequestBody formBody = formBuilder.build();
            builder = builder.method(method, formBody);
        }
        return builder;
    }

    /**
     * Construct URl with encode code
     *
     * @param url the api URL
     * @return constructed url with parameters
     **/
    private String constructURLWithParams(String url) {
        // Appends "?" and then "key=value&" for each non-null entry, so {a=1} on "u" gives
        // "u?a=1&", and an empty map gives "u?". Keys and values are encoded with
        // Config.apiEncoding; if encoding throws, the URL keeps only what was appended before the
        // failure.
        StringBuilder urlBuilder = new StringBuilder(url);

        try {
            if (getGetParameters() != null) {
                urlBuilder.append(QUESTION);
                for (String key : getGetParameters().keySet()) {
                    Object value = getParameters.get(key);
                    if (value != null) {
                        urlBuilder.append(URLEncoder.encode(key, Config.apiEncoding)).append(EQUAL).append(URLEncoder.encode(value.toString(), Config.apiEncoding)).append(AND);
                    }
                }
            }
        } catch (Exception ignore) {
            ACUtils.debug(ignore);
        }
        return urlBuilder.toString();
    }

    /**
     * Blocks the calling thread until the response arrives or a timeout throws IOException. The
     * caller owns the returned Response and must read or close its body.
     */
    public Response httpRequest() throws IOException {
        OkHttpClient client = getHttpClient();
        String newUrl;
        Request request = null;

        newUrl = baseUrl;
        if (getResource() != null) {
            newUrl = newUrl + getResource();
        }

        if (method.equals(GET)) {
            newUrl = constructURLWithParams(newUrl);

            Request.Builder builder = new Request.Builder().url(newUrl);
            if (builder instanceof Request.Builder) {
                request = OkHttp2Instrumentation.build(builder);
            } else {
                request = builder.build();
            }
        } else if (method.equals(POST) || method.equals(DELETE)) {
            // A multipart upload needs all three of stream, name and key; if any is missing, the
            // request falls back to form or JSON posting.
            if (fileInputStream != null && fileName != null && fileKey != null) {
                fileInputStream.reset();
                Request.Builder builder = getBuilderForPostingFile(newUrl);
                if (builder instanceof Request.Builder) {
                    request = OkHttp2Instrumentation.build(builder);
                } else {
                    request = builder.build();
                }
            } else if (!apiRequest) {  // normal http request
                Request.Builder builder = getBuilderForPostingData(newUrl);
                if (builder instanceof Request.Builder) {
                    request = OkHttp2Instrumentation.build(builder);
                } else {
                    request = builder.build();
                }
            } else {
                Log.d("post data: " + getPostParameters());
                // Builds the JSON object from the post map's entries; a null map sends "{}".
                JSONObject json = getPostParameters() != null ? new JSONObject(getPostParameters()) : new JSONObject();
                RequestBody body = RequestBody.create(JSON, (json instanceof JSONObject) ? JSONObjectInstrumentation.toString(json) : json.toString());
                if (method.equals(POST)) {
                    Request.Builder builder = new Request.Builder().url(newUrl).post(body);
                    if (builder instanceof Request.Builder) {
                        request = OkHttp2Instrumentation.build(builder);
                    } else {
                        request = builder.build();
                    }
                } else {
                    Request.Builder builder = new Request.Builder().url(newUrl).delete(body);
                    if (builder instanceof Request.Builder) {
                        request = OkHttp2Instrumentation.build(builder);
                    } else {
                        request = builder.build();
                    }
                }
            }
        }
        // Headers are applied by copying the built request, and header() replaces any value
        // already set under the same name.
        if (headers != null) {
            Request.Builder headerBuilder = request.newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerBuilder.header(header.getKey(), header.getValue());
            }
            request = OkHttp2Instrumentation.build(headerBuilder);
        }
        Log.d(method + " = " + newUrl);

        com.squareup.okhttp.Call call;
        if (client instanceof OkHttpClient) {
            call = OkHttp2Instrumentation.newCall(client, request);
        } else {
            call = client.newCall(request);
        }
        Response response = call.execute();
        return response;
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public Map<String, Object> getPostParameters() {
        return postParameters;
    }

    public void setPostParameters(Map<String, Object> postParameters) {
        this.postParameters = postParameters;
    }

    public Map<String, Object> getGetParameters() {
        return getParameters;
    }

    public void setGetParameters(Map<String, Object> getParameters) {
        this.getParameters = getParameters;
    }

    public Map<String, Object> getDeleteParameters() {
        return deleteParameters;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setFileInputStream(ByteArrayInputStream inputStream) {
        this.fileInputStream = inputStream;
    }

    public void setFileName(String name) {
        this.fileName = name;
    }

    public void setFileKey(String key) {
        this.fileKey = key;
    }

    public void setAPIRequest(boolean status) {
        this.apiRequest = status;
    }

    /**
     * Logs each request that goes out on the network, with its method and URL, and passes it on
     * unchanged.
     */
    private static class RequestInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Log.d(request.method() + " " + request.urlString());
            return chain.proceed(request);
        }
    }

    /**
     * Hands every hostname check to the platform's default HTTPS verifier.
     */
    private static class CustomHostNameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * Wraps the platform's default X509 trust manager and passes every check and issuer query to
     * it.
     */
    private static class CustomTrustManager implements X509TrustManager {
        private final X509TrustManager defaultTrustManager;

        CustomTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first manager and casts it, so a factory whose first entry is not an
            // X509TrustManager throws ClassCastException here.
            defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return defaultTrustManager.getAcceptedIssuers();
        }
    }
}
