// Stand-in for Media3's RTSP headers: the standard spelling of a header name.
package o1

object n_2 {
    // RFC 2326's header names.
    private val NAMES = listOf(
        "Accept", "Accept-Encoding", "Accept-Language", "Allow", "Authorization", "Bandwidth",
        "Blocksize", "Cache-Control", "Conference", "Connection", "Content-Base", "Content-Encoding",
        "Content-Language", "Content-Length", "Content-Location", "Content-Type", "CSeq", "Date",
        "Expires", "From", "Host", "If-Match", "If-Modified-Since", "Last-Modified", "Location",
        "Proxy-Authenticate", "Proxy-Require", "Public", "Range", "Referer", "Retry-After",
        "Require", "RTP-Info", "Scale", "Speed", "Server", "Session", "Timestamp", "Transport",
        "Unsupported", "User-Agent", "Vary", "Via", "WWW-Authenticate"
    )

    // The standard spelling of name, matched ignoring case; other names come back unchanged.
    fun a(name: String): String = NAMES.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
}
