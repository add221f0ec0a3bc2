/* Stand-in for the game's native side (its C/C++ engine, not here): logs each event it hears through android.util.Log, tag GameNative. */
#include <jni.h>
#include <stdio.h>

#define EVENT(name) JNIEXPORT void JNICALL Java_com_evvolia_jp_snowbrothers_AdmobRewardedVideo_##name

static void logEvent(JNIEnv *env, const char *event)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "GameNative"), (*env)->NewStringUTF(env, event));
}

EVENT(onCompletionLoadAdSuccess)(JNIEnv *env, jobject self)
{
    logEvent(env, "load success");
}

EVENT(onCompletionLoadAdFailed)(JNIEnv *env, jobject self)
{
    logEvent(env, "load failed");
}

EVENT(onCompletionRewarded)(JNIEnv *env, jobject self, jint rewardAmount)
{
    char event[32];
    snprintf(event, sizeof event, "rewarded %d", rewardAmount);
    logEvent(env, event);
}

EVENT(onCompletionClosed)(JNIEnv *env, jobject self)
{
    logEvent(env, "closed");
}
