package com.dy.backend;

/** Thrown by an endpoint to refuse: answered as {"status":status,"message":message}. */
public class Refusal extends RuntimeException {

    /** The status of a refusal that has no status of its own. */
    public static final String REFUSED = "1001";

    public final String status;

    public Refusal(String message) {
        this(REFUSED, message);
    }

    public Refusal(String status, String message) {
        super(message);
        this.status = status;
    }
}
