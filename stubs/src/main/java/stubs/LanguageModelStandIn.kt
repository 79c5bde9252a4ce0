// stubs/: a plain stand-in for the language-model server, a host that is not rebuilt here.
package stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

private val mapper = jacksonObjectMapper()

/**
 * Listens on 127.0.0.1 and answers each chat request with the next of [replies] as `{"text": reply}`, or with
 * HTTP 503 once none is left. It keeps the body of every request it got, oldest first, in [requests].
 * [port] 0 takes a free port.
 */
class LanguageModelStandIn(replies: List<String>, port: Int = 0) {
  private val pending = ConcurrentLinkedQueue(replies)

  val requests: MutableList<JsonNode> = CopyOnWriteArrayList()

  private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
    createContext("/") { exchange ->
      exchange.use {
        requests.add(mapper.readTree(it.requestBody))
        val reply = pending.poll()
        val (status, body) = if (reply != null) 200 to mapper.writeValueAsBytes(mapOf("text" to reply))
                              else 503 to "No reply left".toByteArray()
        it.sendResponseHeaders(status, body.size.toLong())
        it.responseBody.write(body)
      }
    }
    start()
  }

  val url: String get() = "http://127.0.0.1:${server.address.port}/"

  /**
   * Forgets the requests and replies so far and answers with [replies] from now on, as if started anew.
   */
  fun reset(vararg replies: String) {
    requests.clear()
    pending.clear()
    pending.addAll(replies)
  }

  fun stop() = server.stop(0)
}

/**
 * Usage: `LanguageModelStandIn PORT REPLIES_FILE`, where the file holds a JSON array of reply strings.
 */
fun main(args: Array<String>) {
  require(args.size == 2) { "Usage: LanguageModelStandIn PORT REPLIES_FILE" }
  val standIn = LanguageModelStandIn(mapper.readValue<List<String>>(File(args[1])), args[0].toInt())
  println("Language-model stand-in listening at ${standIn.url}")
}
