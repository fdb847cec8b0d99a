/*
 * Stands in for the app's native library "development" (libdevelopment.so), which
 * Utils/Development.kt loads and whose getters hand out the backend's addresses.
 * Every URL getter returns the base URL of the local backend (stubs/backend), read from the
 * system property "backend.url", else the environment variable BACKEND_URL; null when neither
 * is set. The getters of the web pages the app opens (privacy, terms, support, donation, survey)
 * return that URL with the page's path, which the backend serves as HTML; the getter of a reading
 * plan's days returns it with the path planDetailsbyPlanId (a form POST). The hidden secrets (database and ZIP passwords) return null, and so does getMailId
 * (the maker's support address, which is not ours to give).
 * Built by the Maven build with gcc into target/native (pom.xml, execution "native-development").
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jstring backend_url(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring url = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
                                                           (*env)->NewStringUTF(env, "backend.url"));
    if (url != NULL) return url;
    const char *value = getenv("BACKEND_URL");
    return value == NULL ? NULL : (*env)->NewStringUTF(env, value);
}

static jstring page_url(JNIEnv *env, const char *path) {
    jstring base = backend_url(env);
    if (base == NULL) return NULL;
    const char *chars = (*env)->GetStringUTFChars(env, base, NULL);
    char *url = malloc(strlen(chars) + strlen(path) + 1);
    strcpy(url, chars);
    strcat(url, path);
    (*env)->ReleaseStringUTFChars(env, base, chars);
    jstring result = (*env)->NewStringUTF(env, url);
    free(url);
    return result;
}

#define URL(name) JNIEXPORT jstring JNICALL \
    Java_com_velrovan_thaiholybible_Utils_Development_##name(JNIEnv *env, jobject self) { \
        return backend_url(env); }
#define PAGE(name, path) JNIEXPORT jstring JNICALL \
    Java_com_velrovan_thaiholybible_Utils_Development_##name(JNIEnv *env, jobject self) { \
        return page_url(env, path); }
#define SECRET(name) JNIEXPORT jstring JNICALL \
    Java_com_velrovan_thaiholybible_Utils_Development_##name(JNIEnv *env, jobject self) { \
        return NULL; }

URL(getVelrovanWebsite)
URL(getSoicalLoginURL)
PAGE(getTalktoSupport, "support")
PAGE(getsurvayUrl, "survey?")
URL(getcommentrybibleUrl)
URL(getReadingPlanUrl)
PAGE(getReadingPlanUrlplanDetailsbyPlanId, "planDetailsbyPlanId")
URL(getShareUrl)
PAGE(getDontationUrl, "donate")
URL(getDontationDashboardUrl)
PAGE(getBibleTermsCondition, "terms")
PAGE(getBiblePrivacyPolicy, "privacy")
PAGE(getGuranPrivacyPolicy, "privacy")
PAGE(getGuranTermsCondition, "terms")
URL(getMusicUrl)
URL(getLiveUrl)
URL(getDevloperUrl)
URL(getFAQUrl)
URL(getFeedbackUrl)
URL(getfeedbackLink)
URL(getfreshergateApi)
URL(getskyraanappsApi)
URL(getDevelopmentOlyBible)
URL(getAdsManager)
URL(getFontUrl)
URL(getOlyBible)
URL(nearByChurchApi)
SECRET(getDPPaaword)
SECRET(getPasswordDB)
SECRET(getZIPPasswordl)
SECRET(getMailId)
