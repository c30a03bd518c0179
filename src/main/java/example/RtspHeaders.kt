package example

import installer.TaggedDelegate

// Usage: <cSeq> <userAgent> [sessionId] [Name:value ...]; a third argument with a colon is a header line.
fun main(args: Array<String>) {
    val sessionId = args.getOrNull(2)?.takeUnless { ':' in it }
    val request = TaggedDelegate(args[0].toInt(), args[1], sessionId)
    request.addHeaders(args.drop(if (sessionId == null) 2 else 3))
    val headers = (request.delegate as TaggedDelegate).delegate as Map<*, *>
    for ((name, values) in headers) {
        for (value in values as List<*>) println("$name: $value")
    }
}
