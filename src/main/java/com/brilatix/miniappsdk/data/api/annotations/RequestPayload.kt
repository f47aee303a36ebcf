package com.brilatix.miniappsdk.data.api.annotations

import com.squareup.moshi.JsonQualifier

/**
 * A qualifier which marks a value whose JSON form should be Base64 encoded after being serialized.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@JsonQualifier
annotation class RequestPayload
