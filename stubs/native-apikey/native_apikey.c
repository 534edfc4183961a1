/*
 * Stand-in for the app's native key library (libnative-apikey), which is not in the project and
 * can't be had. It holds no keys: BaseApplication.getAPIKey() returns the map that
 * nativeapikey.ApiKeys reads from the setting app.apikeys (a properties file).
 * build/prepare-android.sh builds it for this machine into target/native.
 */
#include <jni.h>

JNIEXPORT jobject JNICALL
Java_com_melnotix_my_BaseApplication_getAPIKey(JNIEnv *env, jobject application) {
    jclass keys = (*env)->FindClass(env, "nativeapikey/ApiKeys");
    if (keys == NULL) {
        return NULL;
    }
    jmethodID load = (*env)->GetStaticMethodID(env, keys, "load", "()Ljava/util/Map;");
    if (load == NULL) {
        return NULL;
    }
    return (*env)->CallStaticObjectMethod(env, keys, load);
}
