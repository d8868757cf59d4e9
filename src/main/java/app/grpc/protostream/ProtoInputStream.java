package app.grpc.protostream;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.X_2;
import com.google.protobuf.j0_2;

import io.grpc.Q_2;
import io.grpc.x_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream for a {@link X_2}. It may optionally be able to give the message being
 * read if it was created from a message.
 */
final class ProtoInputStream extends InputStream implements x_2, Q_2 {
    private final j0_2<?> parser;
    /**
     * At most one of message and buffer is non-null. Once both are null, the stream is exhausted.
     */
    private X_2 message;
    private ByteArrayInputStream buffer;

    ProtoInputStream(X_2 message, j0_2<?> parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override
    public int a(OutputStream target) throws IOException {
        int written;
        // Writes the whole message and drops it, so later reads see end of stream and getMessage
        // throws.
        if (message != null) {
            written = message.getSerializedSize();
            message.f(target);
            message = null;
        } else if (buffer != null) {
            written = (int) StreamCopier.copy(buffer, target);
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
            // The first single-byte read trades the message for a byte buffer, and getMessage
            // fails from then on.
            buffer = new ByteArrayInputStream(message.t());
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
            // An empty message returns -1 at once, never a zero-length read.
            if (size == 0) {
                message = null;
                buffer = null;
                return -1;
            }
            // The message is written in one call only when len covers all of it. A smaller len
            // falls back to buffering the bytes and reading part of them.
            if (len >= size) {
                // The whole message fits, so serialize it directly into the caller's buffer.
                CodedOutputStream stream = CodedOutputStream.i0(b, off, size);
                message.k(stream);
                stream.c0();
                stream.c();
                message = null;
                buffer = null;
                return size;
            } else {
                buffer = new ByteArrayInputStream(message.t());
                message = null;
            }
        }

        if (buffer != null) {
            return buffer.read(b, off, len);
        }
        return -1;
    }

    /**
     * Only usable before any byte is read or written out. Afterwards it throws.
     */
    X_2 getMessage() {
        if (message == null) {
            throw new IllegalStateException("message not available");
        }
        return message;
    }

    j0_2<?> getParser() {
        return parser;
    }
}
