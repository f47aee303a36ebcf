/*
 * An IOException subtype with no message, so handlers that catch IOException also catch it.
 */
package com.brilatix.core.data.exception

import java.io.IOException

class NoConnectivityException : IOException()
