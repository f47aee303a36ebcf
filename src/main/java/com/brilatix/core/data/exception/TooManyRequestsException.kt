/*
 * An unchecked exception with two constructors: one empty, and one that takes a message and an
 * optional cause.
 */
package com.brilatix.core.data.exception

class TooManyRequestsException : RuntimeException {
    constructor() : super()
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
