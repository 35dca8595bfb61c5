/*
 * Stand-in: the printer vendor's settings library that WelPrintSettingJNI loads is Windows code
 * that cannot be had here. This small JNI library takes its place: it keeps, for the printer that
 * open() named, the key/value settings that set() gives, and answers "" on success or an error
 * text. The Maven build compiles it with gcc into target/native/libwelprintsetting.so.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define MAX_SETTINGS 256

static char *printer = NULL;
static char *keys[MAX_SETTINGS];
static char *values[MAX_SETTINGS];
static int count = 0;

static char *copy(JNIEnv *env, jstring s) {
	if (s == NULL) {
		return NULL;
	}
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	size_t n = strlen(c) + 1;
	char *r = malloc(n);
	memcpy(r, c, n);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return r;
}

static void clear(void) {
	for (int i = 0; i < count; i++) {
		free(keys[i]);
		free(values[i]);
	}
	count = 0;
	free(printer);
	printer = NULL;
}

static jstring answer(JNIEnv *env, const char *text) {
	return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jstring JNICALL Java_jp_renraro_print_print_WelPrintSettingJNI_open(JNIEnv *env, jobject self, jstring name) {
	char *p = copy(env, name);
	if (p == NULL || p[0] == '\0') {
		free(p);
		return answer(env, "printer name is empty");
	}
	clear();
	printer = p;
	return answer(env, "");
}

JNIEXPORT jstring JNICALL Java_jp_renraro_print_print_WelPrintSettingJNI_set(JNIEnv *env, jobject self, jstring key, jstring value, jstring version) {
	if (printer == NULL) {
		return answer(env, "set before open");
	}
	char *k = copy(env, key);
	if (k == NULL || k[0] == '\0') {
		free(k);
		return answer(env, "setting key is empty");
	}
	char *v = copy(env, value);
	for (int i = 0; i < count; i++) {
		if (strcmp(keys[i], k) == 0) {
			free(k);
			free(values[i]);
			values[i] = v;
			return answer(env, "");
		}
	}
	if (count >= MAX_SETTINGS) {
		free(k);
		free(v);
		return answer(env, "too many settings");
	}
	keys[count] = k;
	values[count] = v;
	count++;
	return answer(env, "");
}

JNIEXPORT jstring JNICALL Java_jp_renraro_print_print_WelPrintSettingJNI_apply(JNIEnv *env, jobject self) {
	if (printer == NULL) {
		return answer(env, "apply before open");
	}
	return answer(env, "");
}

JNIEXPORT jstring JNICALL Java_jp_renraro_print_print_WelPrintSettingJNI_close(JNIEnv *env, jobject self) {
	clear();
	return answer(env, "");
}
