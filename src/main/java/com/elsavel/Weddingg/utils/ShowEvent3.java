package com.elsavel.Weddingg.utils;

/**
 * EventBus event. Asks the encyclopedia level screen to select the tab chosen in the dialog (Util.m).
 */
public class ShowEvent3 {

    private final String message;

    public ShowEvent3(String message) {
        this.message = message;
    }

    /**
     * This is only a shorthand for the constructor; every call builds a new event.
     */
    public static ShowEvent3 getInstance(String message) {
        return new ShowEvent3(message);
    }

    public String getMessage() {
        return message;
    }
}
