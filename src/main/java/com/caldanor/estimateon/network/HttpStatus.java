package com.caldanor.estimateon.network;

/**
 * The HTTP statuses EOClientAdapter tells apart.
 */
public enum HttpStatus {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403);

    private final int value;

    HttpStatus(int value) {
        this.value = value;
    }

    /**
     * Returns null for a code that has no constant here.
     */
    public static HttpStatus resolve(int statusCode) {
        for (HttpStatus status : values()) {
            if (status.value == statusCode) {
                return status;
            }
        }
        return null;
    }
}
