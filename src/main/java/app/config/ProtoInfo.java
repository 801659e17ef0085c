/*
 * Extends HasProtoInfo with accessors for two field builders, a message-set byte sequence and an
 * int of flags.
 */
package app.config;

public interface ProtoInfo extends HasProtoInfo {
    ProtoBuilder getOptionalFields();

    ProtoBuilder getRequiredFields();

    ByteSequence getMessageSet();

    int getFlags();
}
