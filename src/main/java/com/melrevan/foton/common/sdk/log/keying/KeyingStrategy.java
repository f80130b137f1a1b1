package com.melrevan.foton.common.sdk.log.keying;

/**
 * Interface for determining the logical key of an event
 * within a Kafka topic.
 *
 */
public interface KeyingStrategy<E> {

    /**
     * Returns key as byte array
     */
    public byte[] createKey(E event);
}
