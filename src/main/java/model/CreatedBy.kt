package model

import java.io.Serializable

/** Who created an account (the `created_by` object of a sign-up response). */
class CreatedBy : Serializable
