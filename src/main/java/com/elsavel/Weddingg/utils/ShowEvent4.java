package com.elsavel.Weddingg.utils;

/**
 * EventBus event. Asks the encyclopedia home to reload.
 */
public class ShowEvent4 {

    private final String message;

    public ShowEvent4(String message) {
        this.message = message;
    }

    /**
     * This is only a shorthand for the constructor; every call builds a new event.
     */
    public static ShowEvent4 getInstance(String message) {
        return new ShowEvent4(message);
    }

    public String getMessage() {
        return message;
    }
}
