package com.elsavel.Weddingg.utils;

/**
 * EventBus event. Closes the Lakala cashier after the payment page has finished.
 */
public class ShowEvent5 {

    private final String message;

    public ShowEvent5(String message) {
        this.message = message;
    }

    /**
     * This is only a shorthand for the constructor; every call builds a new event.
     */
    public static ShowEvent5 getInstance(String message) {
        return new ShowEvent5(message);
    }

    public String getMessage() {
        return message;
    }
}
