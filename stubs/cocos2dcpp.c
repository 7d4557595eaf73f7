/* Stand-in for the game's native library cocos2dcpp: no engine or game, each native that the Java
   side calls logs its name through android.util.Log. */
#include <jni.h>

static void say(JNIEnv *env, const char *what) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, what));
}

JNIEXPORT void JNICALL Java_com_telnodex_ydgarden_ydGarden_paySucc(JNIEnv *env, jclass c) {
	say(env, "paySucc");
}

JNIEXPORT void JNICALL Java_com_telnodex_ydgarden_ydGarden_payFail(JNIEnv *env, jclass c) {
	say(env, "payFail");
}
