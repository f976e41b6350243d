package app.util

import a5.b0_2
import a5.w_2
import a5.x_2
import android.graphics.Bitmap
import android.graphics.Path
import android.net.Uri
import android.util.Log
import app.http.HttpErrorReader
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.protobuf.u6_2
import com.google.protobuf.v6_2
import d5.o_2
import api.descriptors.h1_2
import api.descriptors.u1_2
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import m9.d0_2
import m9.u0_2
import m9.u_2
import org.json.JSONObject
import q4.e
import app.telemetry.s_2
import image.k_2
import image.n_2
import w4.e0_2
import w4.f0_2

/**
 * Library handlers (Crashlytics settings, Firebase Installations, WorkManager migration, Glide GIF
 * encoder and loaders, protobuf enum maps, firebase-perf HTTP) moved unchanged out of
 * app/util/MultiPurposeHandlerLeftovers.kt, which keeps the billing list accessors. Kept out of the build.
 * Many overrides switch on kind, so one instance acts as different handlers.
 */
class MultiPurposeHandlerLeftovers(@JvmField var kind: Int) : c3.a_2, o5.a_2, z4.c_2, x_2, o_2, n_2, o5.c_2, v6_2,
    Continuation<Any?, Any?>, g8.c_2 {

    // Only kinds 2, 4, 19 and 29 are kept; any other kind becomes 0. The second argument is ignored.
    constructor(kind: Int, tag: Int) : this(
        if (kind == 2 || kind == 4 || kind == 19 || kind == 29) kind else 0
    )

    /**
     * The no-argument form always uses kind 1.
     */
    constructor() : this(1)

    /**
     * A failed task is only logged, and the result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    companion object {
        @JvmStatic
        fun create(currentTimeProvider: MultiPurposeHandlerLeftovers): g8.a_2 {
            val counts = t1.x_2(8, 4)
            val flags = x.c_2(true, false, false)
            // Expires one hour from now.
            val expiresAtMillis = System.currentTimeMillis() + 3600000
            return g8.a_2(expiresAtMillis, counts, flags, 10.0, 1.2, 60)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(url: String): HttpErrorReader {
            // Wrapped by Firebase Performance so the request is traced. A failed connect throws
            // IOException to the caller.
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return HttpErrorReader(connection)
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }

    override fun b() {}

    override fun d(): Any {
        return e0_2()
    }

    /**
     * Kinds 20, 21 and 27 have their own tables, and any other kind uses the last table. An
     * unknown number gives null.
     */
    override fun findValueByNumber(number: Int): u6_2? {
        return when (kind) {
            20 -> when (number) {
                0 -> h1_2.STRING
                1 -> h1_2.BOOL
                2 -> h1_2.INT64
                else -> null
            }
            21 -> when (number) {
                0 -> u1_2.VALUE_TYPE_UNSPECIFIED
                1 -> u1_2.BOOL
                2 -> u1_2.INT64
                3 -> u1_2.DOUBLE
                4 -> u1_2.STRING
                5 -> u1_2.DISTRIBUTION
                6 -> u1_2.MONEY
                else -> null
            }
            26 -> u_2.a(number)
            27 -> when (number) {
                0 -> d0_2.NETWORK_CLIENT_ERROR_REASON_UNKNOWN
                1 -> d0_2.GENERIC_CLIENT_ERROR
                else -> null
            }
            else -> when (number) {
                0 -> u0_2.SOURCE_UNKNOWN
                1 -> u0_2.FL_LEGACY_V1
                else -> null
            }
        }
    }

    /**
     * Kinds 9 and 10 ignore factory. Any other kind needs a non-null factory, or this throws
     * NullPointerException.
     */
    override fun g(factory: b0_2?): w_2 {
        return when (kind) {
            9 -> a5.e_2(f2.h_2(this, 11), 0)
            10 -> a5.g_2(0)
            else -> a5.e0_2(factory!!.b(Uri::class.java, InputStream::class.java), 0)
        }
    }

    suspend fun fetchInstallationId(firebaseInstallations: t8.d_2): s_2 {
        // A token failure is logged and becomes an empty string, so the id lookup still runs.
        val authToken: String = try {
            val tokenResult = (firebaseInstallations as t8.c_2).e().e() as t8.a_2
            val token: String = tokenResult.a
            token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
            ""
        }
        // Even if both lookups fail, a result is still returned.
        val installationId: String = try {
            (firebaseInstallations as t8.c_2).d().e() as String
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
            ""
        }
        return s_2(installationId, authToken)
    }

    override fun j(currentTimeProvider: MultiPurposeHandlerLeftovers, json: JSONObject?): g8.a_2 {
        return create(currentTimeProvider)
    }

    /**
     * Only rows whose last_enqueue_time is 0 change, to -1.
     */
    override fun k(database: f3.b_2?) {
        (database as g3.c_2).A("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    override fun s(throwable: Throwable?) {}

    /**
     * Returns true only if writing finished without IOException.
     */
    override fun n(data: Any?, file: File?, options: k_2?): Boolean {
        val drawable = (data as f0_2).a() as f5.c_2
        var result = false
        try {
            // The read-only view has its own position, so the drawable's buffer is not moved.
            n5.b_2.d((drawable.b.a.a as t4.e_2).d.asReadOnlyBuffer(), file)
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN))
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
        }
        return result
    }

    override fun f(argument: Any?) {}

    /**
     * Always 1, whatever the options.
     */
    override fun p(options: k_2?): Int {
        return 1
    }

    override fun a(bitmap: Bitmap?, pool: x4.c_2?) {}
}
