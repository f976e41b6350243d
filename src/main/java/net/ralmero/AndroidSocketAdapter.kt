/*
 * Adapts the platform's own SSLSockets API for ALPN: it recognises sockets the platform supports,
 * reads the negotiated application protocol and sets the offered protocol names through
 * SSLParameters.
 */
package net.ralmero

import android.net.ssl.SSLSockets
import protocol.ProtocolUtils
import sdk.AndroidSdkCheck
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : SocketAdapter {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    override val isAvailable: Boolean
        get() = sdkCheck.isAtLeast

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        val protocol = sslSocket.applicationProtocol

        return when {
            // Both a null and an empty result are reported as null.
            protocol.isNullOrEmpty() -> null
            else -> protocol
        }
    }

    override fun configureProtocols(sslSocket: SSLSocket, host: String, protocols: List<Protocol>) {
        try {
            com.google.android.gms.internal.ads.f_2.v(sslSocket)
            // The parameters are read, given the ALPN names and written back; an
            // IllegalArgumentException from the socket is rethrown as an IOException.
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols =
                ProtocolUtils.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

    companion object {
        val sdkCheck = AndroidSdkCheck(5, 0)
    }
}
