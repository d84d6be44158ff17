/*
 * Mutable record of a user, a weight, a ticket id and a time string.
 */
package com.zalvenex.commercialmanager.data;

public class TimeLog {

    private User user;
    private int weight;
    private int ticketId;
    /**
     * Stored exactly as the caller's string, with no parsing; this class offers no getter for it.
     */
    private String time;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getTicketId() {
        return ticketId;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
