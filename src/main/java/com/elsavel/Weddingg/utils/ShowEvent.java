package com.elsavel.Weddingg.utils;

/**
 * EventBus event. A budget amount edited in a list row: "position,amount,list" (list 1 middle, 2 bottom).
 */
public class ShowEvent {

    private final String message;

    public ShowEvent(String message) {
        this.message = message;
    }

    /**
     * This is only a shorthand for the constructor; every call builds a new event.
     */
    public static ShowEvent getInstance(String message) {
        return new ShowEvent(message);
    }

    public String getMessage() {
        return message;
    }
}
