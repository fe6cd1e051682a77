package com.elsavel.Weddingg.utils;

/**
 * EventBus event. Closes the budget setup screens once the budget is saved.
 */
public class ShowEvent2 {

    private final String message;

    public ShowEvent2(String message) {
        this.message = message;
    }

    /**
     * This is only a shorthand for the constructor; every call builds a new event.
     */
    public static ShowEvent2 getInstance(String message) {
        return new ShowEvent2(message);
    }

    public String getMessage() {
        return message;
    }
}
