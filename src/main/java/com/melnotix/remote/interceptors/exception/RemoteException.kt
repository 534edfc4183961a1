/*
 * Wraps an optional message in an IOException subtype, so it can be caught wherever I/O errors are
 * handled.
 */
package com.melnotix.remote.interceptors.exception

import java.io.IOException

class RemoteException(message: String?) : IOException(message)
