package app.event;

import com.google.android.datatransport.Transformer;

/**
 * TransportFactory is a factory of {@link Transport}s, requested with {@link TransportFactory#getTransport(String, Class,
 * Encoding, Transformer)}.
 */
public interface TransportFactory {

    /**
     * Gets a transport for the given name, payload type, encoding and payload transform.
     */
    <T> Transport<T> getTransport(
            String transportName, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> payloadTransform);
}
