package com.melrevan.foton.common.sdk.log.delivery;

/**
 * Interface to be implemented for handling failed kafka delivery.
 * This will be invoked ONLY if an error occurred while attempting to send a
 * message to a Kafka broker. It will NOT be invoked if the send attempt
 * succeeded, or if the attempt succeeded after retries.
 *
 */

public interface FailedDeliveryCallback<E> {

    /**
     * This will be invoked ONLY if an error occurred while attempting to send
     * a message to a Kafka broker. It will NOT be invoked if the send attempt
     * succeeded, or if the attempt succeeded after retries.
     *
     * The application is responsible for providing the implementation.
     */
    public void onFailedDelivery(E event, Throwable throwable);
}
