/*
 * Stand-in for the game's native library libcocos2dcpp.so (its C++ logic and the cocos2d-x
 * engine, not in this repository). It implements the natives that com.valnetor.defender.Utils
 * declares by writing each call and its argument to stderr.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_valnetor_defender_Utils_paySuccess(JNIEnv *env, jclass cls, jint rmb)
{
	fprintf(stderr, "paySuccess %d\n", (int) rmb);
	fflush(stderr);
}

JNIEXPORT void JNICALL Java_com_valnetor_defender_Utils_payPackageSuccess(JNIEnv *env, jclass cls, jint packageId)
{
	fprintf(stderr, "payPackageSuccess %d\n", (int) packageId);
	fflush(stderr);
}

JNIEXPORT void JNICALL Java_com_valnetor_defender_Utils_activateGameSuccess(JNIEnv *env, jclass cls)
{
	fprintf(stderr, "activateGameSuccess\n");
	fflush(stderr);
}
