/*
 * Wraps the socket factory of a TLS SSLContext and runs every socket it creates through enableTls,
 * which limits SSL sockets to TLS 1.1 and 1.2. Each createSocket overload passes its arguments
 * unchanged to the inner factory, and the cipher-suite queries forward to it as well.
 * GrpcChannelHolder installs this factory for channels that are not plaintext.
 */
package app.grpc.net

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory : SSLSocketFactory() {

    private val internalSSLSocketFactory: SSLSocketFactory

    init {
        val sslContext = SSLContext.getInstance("TLS").apply {
            // Null arguments make the context use the platform's default key managers, trust
            // managers and random source.
            init(null, null, null)
        }
        internalSSLSocketFactory = sslContext.socketFactory
    }

    @Throws(IOException::class)
    override fun createSocket(): Socket? = enableTls(internalSSLSocketFactory.createSocket())

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) =
        enableTls(internalSSLSocketFactory.createSocket(s, host, port, autoClose))

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int) = enableTls(internalSSLSocketFactory.createSocket(host, port))

    @Throws(IOException::class)
    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int,
    ) = enableTls(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket? {
        return enableTls(internalSSLSocketFactory.createSocket(host, port))
    }

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int,
    ) = enableTls(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort))

    override fun getDefaultCipherSuites(): Array<String> = internalSSLSocketFactory.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = internalSSLSocketFactory.supportedCipherSuites

    // Restricts SSL sockets to the TLS 1.1 and 1.2 protocols.
    private fun enableTls(socket: Socket?): Socket? {
        // A null socket, or one that is not an SSLSocket, is returned untouched.
        if (socket != null && socket is SSLSocket) {
            // If the platform does not support one of these names, the setter throws
            // IllegalArgumentException and the createSocket call fails.
            socket.enabledProtocols = arrayOf(
                "TLSv1.1",
                "TLSv1.2",
            )
        }
        return socket
    }
}
