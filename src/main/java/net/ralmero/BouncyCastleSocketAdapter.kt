/*
 * Provides ALPN support for Bouncy Castle JSSE sockets by casting them to BCSSLSocket to read and
 * set application protocols; instance holds a BouncyCastleFactory.
 */
package net.ralmero

import platform.BouncyCastleCheck
import protocol.ProtocolUtils
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override val isAvailable: Boolean
        get() = BouncyCastleCheck.instance.isAvailable

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The unchecked cast throws ClassCastException for any other socket, so callers must check
        // isSupported first; null and empty results both return null.
        val protocol = (sslSocket as BCSSLSocket).applicationProtocol
        return when {
            protocol.isNullOrEmpty() -> null
            else -> protocol
        }
    }

    override fun configureProtocols(sslSocket: SSLSocket, host: String, protocols: List<Protocol>) {
        // Sockets of other types are left untouched.
        if (isSupported(sslSocket)) {
            val bcSocket = sslSocket as BCSSLSocket
            val sslParameters = bcSocket.parameters
            sslParameters.applicationProtocols =
                ProtocolUtils.alpnProtocolNames(protocols).toTypedArray()
            bcSocket.parameters = sslParameters
        }
    }

    companion object {
        val instance = BouncyCastleFactory()
    }
}
