/*
 * Parcelable value carried by notify and notifyEvent: an int code and an optional text, written
 * and read in that order.
 */
package com.elvalia.app.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Event passed between processes through RemoteService: a code saying what happened and an
 * optional text payload.
 */
public class MessageEvent implements Parcelable {

    private final int code;
    private final String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, int before string; changing the
     * order on one side only would garble every event.
     */
    protected MessageEvent(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        // writeString accepts null, so an event with no message arrives as null.
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by both Stubs to rebuild an event after the null flag has been read.
     */
    public static final Creator<MessageEvent> CREATOR = new Creator<MessageEvent>() {
        @Override
        public MessageEvent createFromParcel(Parcel in) {
            return new MessageEvent(in);
        }

        @Override
        public MessageEvent[] newArray(int size) {
            return new MessageEvent[size];
        }
    };
}
