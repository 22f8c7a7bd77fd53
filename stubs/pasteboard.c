/* Stand-in for the macOS pasteboard: keeps each pasteboard's types and bytes in memory. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define NATIVE(type, name) JNIEXPORT type JNICALL Java_beldetia_marvin_modules_osx_OSXPasteboardWrapper_##name

static struct {
	char *type;
	jbyte *data;
	jsize length;
} items[3][64];
static int counts[3];

static int find(JNIEnv *env, jstring dataType, jint id) {
	const char *type = (*env)->GetStringUTFChars(env, dataType, NULL);
	int i = 0;
	while (i < counts[id] && strcmp(items[id][i].type, type) != 0) {
		i++;
	}
	if (i == counts[id]) {
		free(items[id][i].type);
		items[id][i].type = strdup(type);
	}
	(*env)->ReleaseStringUTFChars(env, dataType, type);
	return i;
}

NATIVE(jbyteArray, getDataFromPasteBoard)(JNIEnv *env, jclass cls, jstring dataType, jint id) {
	int i = find(env, dataType, id);
	jbyteArray result = NULL;
	if (i < counts[id]) {
		result = (*env)->NewByteArray(env, items[id][i].length);
		(*env)->SetByteArrayRegion(env, result, 0, items[id][i].length, items[id][i].data);
	}
	return result;
}

NATIVE(jboolean, setDataToPasteBoard)(JNIEnv *env, jclass cls, jstring dataType, jbyteArray data, jint id) {
	int i;
	if (data == NULL) {
		return JNI_FALSE;
	}
	i = find(env, dataType, id);
	if (i == counts[id]) {
		counts[id]++;
	}
	free(items[id][i].data);
	items[id][i].length = (*env)->GetArrayLength(env, data);
	items[id][i].data = malloc(items[id][i].length + 1);
	(*env)->GetByteArrayRegion(env, data, 0, items[id][i].length, items[id][i].data);
	return JNI_TRUE;
}

NATIVE(jobjectArray, getTypesFromPasteboard)(JNIEnv *env, jclass cls, jint id) {
	jobjectArray result = (*env)->NewObjectArray(env, counts[id], (*env)->FindClass(env, "java/lang/String"), NULL);
	int i;
	for (i = 0; i < counts[id]; i++) {
		(*env)->SetObjectArrayElement(env, result, i, (*env)->NewStringUTF(env, items[id][i].type));
	}
	return result;
}

NATIVE(jint, clearContentsFromPasteboard)(JNIEnv *env, jclass cls, jint id) {
	counts[id] = 0;
	return 0;
}
