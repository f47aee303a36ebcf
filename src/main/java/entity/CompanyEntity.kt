package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A cached company (table "companies"). */
@Entity(tableName = "companies")
data class CompanyEntity(
    @PrimaryKey
    val uuid: String,
    val name: String?,
    val address1: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val latitude: String?,
    val longitude: String?,
    val tagline: String?,
    val url: String?,
    val menuLink: String?,
    val heroImageUrl: String?,
    val logoUrl: String?,
    val description: String?,
    val directions: String?,
    val startingTime: String?,
    val endingTime: String?,
    val twitterHandle: String?,
    val facebookHandle: String?,
    val phoneNumber: String?,
    val isVendor: Boolean?,
    val isOrderingEnabled: Boolean?,
    val type: String?
)
