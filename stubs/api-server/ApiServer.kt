// Small working replacement of the app's HTTP API server (and its ad tracker, which prints each event it gets: track: ...),
// for runs and tests on this machine.
// It serves the paths ApiService names from the data files in stubs/api-server/data (settings.json, podcasts.json,
// episodes.json, categories.json, adprefs.json, postalcodes.json, content/*.json, files/*), the channels' live streams
// (live/<file>: a WAV file's sound repeated for a day), and writes its own base URL wherever the data says {base}. Start it with ApiServer.start() (a loopback port chosen by the system)
// and point the app at it with the system property radio.api.url (network/koin/Module.kt).
package com.veldalio.radio.stubs.api

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors

object ApiServer {

    private var server: HttpServer? = null
    private var base = ""
    private val gson = Gson()

    /** The data folder: the system property radio.api.data, else stubs/api-server/data above the working dir. */
    val dataDir: File
        get() {
            System.getProperty("radio.api.data")?.let { return File(it) }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val candidate = File(dir, "stubs/api-server/data")
                if (candidate.isDirectory) return candidate
                dir = dir.parentFile
            }
            error("stubs/api-server/data not found; set radio.api.data")
        }

    /** Starts the server on a loopback port (0: any free one) and returns its base URL, e.g. http://127.0.0.1:41234 */
    @Synchronized
    fun start(port: Int = 0): String {
        server?.let { return base }
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        httpServer.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
            } finally {
                exchange.close()
            }
        }
        // a live stream holds its exchange for as long as the listener listens: each exchange gets a thread of its own
        httpServer.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        httpServer.start()
        server = httpServer
        base = "http://127.0.0.1:${httpServer.address.port}"
        return base
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.split("/").filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        if (path.firstOrNull() == "files" && path.size == 2) {
            val file = File(dataDir, "files/" + File(path[1]).name)
            if (!file.isFile) return send(exchange, 404, "text/plain", "no such file".toByteArray())
            val type = when (file.extension) { "wav" -> "audio/wav"; "png" -> "image/png"; "html" -> "text/html"; else -> "application/octet-stream" }
            return send(exchange, 200, type, file.readBytes())
        }
        if (path.firstOrNull() == "live" && path.size == 2) return live(exchange, File(dataDir, "files/" + File(path[1]).name))
        val body: JsonElement? = when {
            path == listOf("metacontent", "settings", "v2") -> read("settings.json")
            path == listOf("metacontent", "channels") -> read("settings.json").asJsonObject["channels"]
            path == listOf("metacontent", "podcasts", "v2") -> categories()
            path.size == 3 && path[0] == "metacontent" && path[1] == "category" -> categoryPodcasts(path[2])
            path.size == 3 && path[0] == "metacontent" && path[1] == "podcasts" -> byIds(podcasts(), path[2])
            path.size == 3 && path[0] == "metacontent" && path[1] == "podcast" -> singlePodcast(path[2])
            path.size == 3 && path[0] == "metacontent" && path[1] == "podcastitems" -> byIds(read("episodes.json").asJsonArray, path[2])
            path.size == 3 && path[0] == "metacontent" && path[1] == "latestepisodes" -> latestEpisodes(path[2])
            path.size == 5 && path.take(4) == listOf("metacontent", "podcast", "search", "auto") -> autoSearch(path[4])
            path.size == 4 && path.take(3) == listOf("metacontent", "podcast", "search") -> searchPodcasts(path[3])
            path == listOf("adPrefs") -> read("adprefs.json")
            path == listOf("speech", "search") -> speechSearch(query["query"].orEmpty())
            path.size == 2 && path[0] == "postalcode" ->
                JsonArray().apply { read("postalcodes.json").asJsonArray.filter { it.str("postalCode") == path[1] }.forEach { add(it) } }
            path.size == 2 && path[0] == "content" && File(dataDir, "content/${File(path[1]).name}.json").isFile ->
                read("content/${File(path[1]).name}.json")
            path == listOf("track") -> JsonObject().also { println("track: copyCode=${query["copyCode"]} userId=${query["userId"]}") }
            else -> null
        }
        if (body == null) send(exchange, 404, "application/json", "{\"error\":\"not found\"}".toByteArray())
        else send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).toByteArray())
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    /**
     * A channel's live stream: the sound of a PCM WAV file, repeated for a day, in one WAV that is written as fast as
     * the listener reads it (a run ends long before it does).
     */
    private fun live(exchange: HttpExchange, file: File) {
        if (!file.isFile) return send(exchange, 404, "text/plain", "no such file".toByteArray())
        val wav = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        var data = 12 // the chunks after RIFF....WAVE: id, size, body
        while (String(wav.array(), data, 4) != "data") data += 8 + wav.getInt(data + 4)
        val sound = wav.array().copyOfRange(data + 8, data + 8 + wav.getInt(data + 4))
        val repeats = 24 * 3600L * wav.getInt(28) / sound.size // byte rate: offset 28 of the fmt chunk
        val header = ByteBuffer.wrap(wav.array().copyOf(data + 8)).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(4, (data + repeats * sound.size).toInt()).putInt(data + 4, (repeats * sound.size).toInt())
        exchange.responseHeaders.add("Content-Type", "audio/wav")
        exchange.sendResponseHeaders(200, data + 8 + repeats * sound.size)
        try {
            exchange.responseBody.use { out -> out.write(header.array()); repeat(repeats.toInt()) { out.write(sound) } }
        } catch (e: java.io.IOException) {
            // the listener went away
        }
    }

    /** A data file as JSON, with {base} replaced by this server's base URL. */
    private fun read(name: String): JsonElement =
        JsonParser.parseString(File(dataDir, name).readText().replace("{base}", base))

    private fun JsonElement.str(key: String): String? =
        asJsonObject[key]?.takeIf { !it.isJsonNull }?.asString

    private fun podcasts(): JsonArray = read("podcasts.json").asJsonArray

    private fun byIds(list: JsonArray, ids: String): JsonArray {
        val wanted = ids.split(",").map { it.trim() }
        return JsonArray().apply { list.filter { it.str("id") in wanted }.forEach { add(it) } }
    }

    private fun categoryPodcasts(categoryId: String): JsonArray =
        JsonArray().apply { podcasts().filter { it.str("categoryId") == categoryId }.forEach { add(it) } }

    /** Each category with its podcasts, their number and the endpoint listing them. */
    private fun categories(): JsonArray = JsonArray().apply {
        read("categories.json").asJsonArray.forEach { category ->
            val id = category.str("id").orEmpty()
            val list = categoryPodcasts(id)
            add(category.asJsonObject.deepCopy().apply {
                add("podcasts", list)
                addProperty("numberOfItems", list.size())
                addProperty("endpoint", "$base/metacontent/category/$id")
            })
        }
    }

    private fun episodesOf(podcastId: String): List<JsonElement> =
        read("episodes.json").asJsonArray.filter { it.str("podcastId") == podcastId }
            .sortedByDescending { it.str("publishedDate") }

    /** One podcast with all its episodes (newest first) in items: one page, so endpoint is null. */
    private fun singlePodcast(id: String): JsonElement? {
        val podcast = podcasts().firstOrNull { it.str("id") == id } ?: return null
        return podcast.asJsonObject.deepCopy().apply {
            add("items", JsonArray().apply { episodesOf(id).forEach { add(it) } })
            add("endpoint", null)
        }
    }

    private fun latestEpisodes(ids: String): JsonArray = JsonArray().apply {
        ids.split(",").mapNotNull { episodesOf(it.trim()).firstOrNull() }.forEach { add(it) }
    }

    private fun matches(podcast: JsonElement, search: String): Boolean =
        listOf("title", "author").any { podcast.str(it)?.contains(search.trim(), ignoreCase = true) == true }

    private fun searchPodcasts(search: String): JsonArray =
        JsonArray().apply { podcasts().filter { matches(it, search) }.forEach { add(it) } }

    private fun autoSearch(search: String): JsonArray =
        JsonArray().apply { podcasts().filter { matches(it, search) }.mapNotNull { it.str("title") }.forEach { add(it) } }

    /** The channel or podcast named in a spoken query ("play P4", "podcast Countrypraten"). */
    private fun speechSearch(query: String): JsonObject {
        val result = JsonObject()
        read("settings.json").asJsonObject["channels"].asJsonArray
            .firstOrNull { query.contains(it.str("name").orEmpty(), ignoreCase = true) }?.let {
                result.addProperty("channelId", it.str("id")?.toInt())
                result.addProperty("channelName", it.str("name"))
            }
        podcasts().firstOrNull { query.contains(it.str("title").orEmpty(), ignoreCase = true) }?.let {
            result.addProperty("podcastId", it.str("id")?.toInt())
            result.addProperty("podcastTitle", it.str("title"))
        }
        return result
    }
}
