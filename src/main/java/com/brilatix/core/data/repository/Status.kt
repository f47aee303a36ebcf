/*
 * The state of a Resource: LOADING before a result, then SUCCESS or ERROR.
 */
package com.brilatix.core.data.repository

enum class Status {
    LOADING,
    ERROR,
    SUCCESS
}
