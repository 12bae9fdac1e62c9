// Stand-in for the PC unlock service (a separate program, not part of this app): answers unlock requests on 127.0.0.1.
package unlockservice

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.Closeable
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * Reads one JSON request a connection ({"action":"unlock","mac","user","password"}) to its end and
 * answers {"status":"0"} when user and password match, "-3" when they do not, "-1" for anything else.
 */
class UnlockService(port: Int, private val user: String, private val password: String) : Closeable {
    private val server = ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))

    fun serve() {
        while (true) {
            val socket = try { server.accept() } catch (e: IOException) { return }
            try {
                socket.use { answer(it) }
            } catch (e: IOException) {
                println("request failed: ${e.message}")
            }
        }
    }

    private fun answer(socket: Socket) {
        socket.soTimeout = 10000
        val request = try {
            JsonParser.parseString(socket.getInputStream().readBytes().toString(Charsets.UTF_8)).asJsonObject
        } catch (e: RuntimeException) {
            JsonObject()
        }
        fun field(name: String) = request.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        val status = when {
            field("action") != "unlock" -> "-1"
            field("user") == user && field("password") == password -> "0"
            else -> "-3"
        }
        println("${socket.inetAddress.hostAddress}: action=${field("action")} user=${field("user")} mac=${field("mac")} -> " +
                if (status == "0") "unlocked" else "refused, status $status")
        socket.getOutputStream().write("{\"status\":\"$status\"}".toByteArray(Charsets.UTF_8))
    }

    override fun close() = server.close()
}

fun main(args: Array<String>) {
    if (args.size != 3) {
        println("usage: UnlockServiceKt PORT USER PASSWORD")
        return
    }
    val service = UnlockService(args[0].toInt(), args[1], args[2])
    println("unlock service listening on 127.0.0.1:${args[0]}")
    service.serve()
}
