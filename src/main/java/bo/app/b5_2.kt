/*
 * Holds one address in three forms, a Uri, its string and a java.net.URL, all fixed at
 * construction and returned unchanged by the getters.
 */
package bo.app

import android.net.Uri
import java.net.URL

class b5_2 {
    private val b: Uri
    private val a: String
    private val c: URL

    constructor(uri: Uri) {
        this.b = uri
        this.a = uri.toString()
        // The URL constructor throws MalformedURLException for an unknown or missing protocol, so
        // construction fails before any object is returned.
        this.c = URL(a)
    }

    constructor(urlString: String) {
        this.b = Uri.parse(urlString)
        this.a = urlString
        this.c = URL(urlString)
    }

    fun a(): Uri {
        return b
    }

    fun b(): URL {
        return c
    }

    fun c(): String {
        return a
    }

    override fun toString(): String {
        return this.a
    }
}
