package com.elvalia.app.receiver;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 *  魅族消息广播类
 */

public class MfrMzMessageReceiver extends MeizuPushReceiver {
}
