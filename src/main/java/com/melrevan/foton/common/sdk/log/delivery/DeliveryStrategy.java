package com.melrevan.foton.common.sdk.log.delivery;

import org.apache.kafka.clients.producer.Producer;
import org.apache.kafka.clients.producer.ProducerRecord;

/**
 * Delivery strategy interface for producing an {@code Event} to a Kafka topic.
 *
 */
public interface DeliveryStrategy {
    public <K, V, E> boolean send(Producer<K, V> producer, ProducerRecord<K, V> record, E event,
                                FailedDeliveryCallback<E> failedDeliveryCallback);
}
