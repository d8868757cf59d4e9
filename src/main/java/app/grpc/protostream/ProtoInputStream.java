/*
 * Presents a protobuf message as an InputStream that serializes it lazily. drainTo writes the
 * message straight to a target. A read either serializes it directly into the caller's array when
 * it fits or copies its bytes into a ByteArrayInputStream and reads from that. Each of these paths
 * clears the message field, so getMessage works only before the first read or drain. Until then,
 * available reports the full serialized size.
 */
package app.grpc.protostream;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.common.io.ByteStreams;
import com.google.protobuf.Parser;

import io.grpc.KnownLength;
import io.grpc.Drainable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream for a {@link MessageLite}. It may optionally be able to give the message being
 * read if it was created from a message.
 */
final class ProtoInputStream extends InputStream implements Drainable, KnownLength {
    private final Parser<?> parser;
    private MessageLite message;
    private ByteArrayInputStream buffer;

    ProtoInputStream(MessageLite message, Parser<?> parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override
    public int drainTo(OutputStream target) throws IOException {
        int written;
        // For an unread message, the size is taken before writing so the count matches the bytes
        // written, and clearing the message makes later reads return -1.
        if (message != null) {
            written = message.getSerializedSize();
            message.writeTo(target);
            message = null;
        } else if (buffer != null) {
            // Partly read: copy what remains in the buffer, narrowing the long count to int.
            written = (int) ByteStreams.copy(buffer, target);
            buffer = null;
        } else {
            written = 0;
        }
        return written;
    }

    @Override
    public int available() throws IOException {
        if (message != null) {
            return message.getSerializedSize();
        } else if (buffer != null) {
            return buffer.available();
        } else {
            return 0;
        }
    }

    @Override
    public int read() throws IOException {
        if (message != null) {
            // The first single-byte read serializes the whole message into a buffer, and later
            // reads continue from it.
            buffer = new ByteArrayInputStream(message.toByteArray());
            message = null;
        }
        if (buffer != null) {
            return buffer.read();
        }
        return -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (message != null) {
            int size = message.getSerializedSize();
            // An empty message gives end of stream at once, even when len is zero.
            if (size == 0) {
                message = null;
                buffer = null;
                return -1;
            }
            if (len >= size) {
                // The whole message fits, so serialize it directly into the caller's buffer.
                CodedOutputStream stream = CodedOutputStream.newInstance(b, off, size);
                message.writeTo(stream);
                stream.flush();
                stream.checkNoSpaceLeft();
                message = null;
                buffer = null;
                return size;
            } else {
                // The caller's array is too small, for example len 10 for a 25-byte message: all
                // 25 bytes are buffered and the read below returns the first 10.
                buffer = new ByteArrayInputStream(message.toByteArray());
                message = null;
            }
        }

        if (buffer != null) {
            return buffer.read(b, off, len);
        }
        return -1;
    }

    MessageLite getMessage() {
        if (message == null) {
            throw new IllegalStateException("message not available");
        }
        return message;
    }

    Parser<?> getParser() {
        return parser;
    }
}
