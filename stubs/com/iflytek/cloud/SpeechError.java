// Stand-in for iFlytek MSC's session error (com.iflytek.cloud.SpeechError). The app reads nothing
// from it, and the stand-in engines never start a session that could fail, so it has no members.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
