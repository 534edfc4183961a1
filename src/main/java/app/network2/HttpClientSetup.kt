package app.network2

import c6.b_2
import e6.d_2
import qr.u_2
import qr.z_2

/**
 * Both interceptors are built from the same client instance.
 */
fun b_2.a_2.addClientInterceptors(okHttpClient: z_2): b_2.a_2 {
    i(n6.a_2(okHttpClient))
    k(o6.a_2(okHttpClient))
    return this
}

/**
 * Pairs are added in list order; an empty list yields headers with no entries.
 */
fun List<d_2>.toHeaders(): u_2 = u_2.a_2().run {
    forEach { b(it.a(), it.b()) }
    g()
}
