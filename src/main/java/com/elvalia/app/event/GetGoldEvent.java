package com.elvalia.app.event;

/**
 * Asks the main screen to report a gold task: the object id and the task type.
 */
public class GetGoldEvent {
    private String id;
    private String type;

    public GetGoldEvent(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
