/*
 * Declares one method that returns a ProtoInfo for the implementing type.
 */
package app.config;

public interface HasProtoInfo {
    ProtoInfo getProtoInfo();
}
