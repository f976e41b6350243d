/*
 * Uses the Conscrypt API for sockets it reports as its own, reading the negotiated application
 * protocol and setting the ALPN names.
 */
package net.ralmero

import platform.ConscryptCheck
import protocol.ProtocolUtils
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override val isAvailable: Boolean
        get() = ConscryptCheck.isAvailable

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return when {
            // Non-Conscrypt sockets yield null instead of an error.
            isSupported(sslSocket) -> Conscrypt.getApplicationProtocol(sslSocket)
            else -> null
        }
    }

    override fun configureProtocols(sslSocket: SSLSocket, host: String, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            // Session tickets are enabled together with the ALPN list, and neither is applied to
            // other sockets.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, ProtocolUtils.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        @JvmStatic
        val instance = ConscryptFactory()
    }
}
