package com.melrevan.foton.common.sdk.log.keying;

/**
 * No-op key strategy.  Create a {@code ProducerRecord} without a key, resulting
 * in a round robin distribution across the broker's partitions.
 *
 */
public class NoKeyKeyingStrategy implements KeyingStrategy<Object> {

    @Override
    public byte[] createKey(Object e) {
        return null;
    }
}
