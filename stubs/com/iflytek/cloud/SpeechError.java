// Stand-in for iFlytek MSC's session error (com.iflytek.cloud.SpeechError). The stand-in
// recogniser reports one when nobody speaks; the app reads nothing from it, so it has no members.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
