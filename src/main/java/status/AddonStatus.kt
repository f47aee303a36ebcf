package status

/** Availability of an order-ahead menu entry (category, item, addon group or addon). */
enum class AddonStatus {
    ACTIVE,
    INACTIVE
}
