/*
 * Carries a dealer's id, name and address as plain strings with getters and setters, and nothing
 * checks them.
 */
package com.elvalia.app.uinew.car.bean;

/**
 * A dealer that can be picked for a post.
 */
public class CarAgentBean {

    private String id;
    private String name;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
