package com.brilatix.entities.officecapacity

/** The approval states of a request, by the status name the backend gives. */
sealed class ApprovalStatus(val statusName: String) {
    object Denied : ApprovalStatus("Denied")
    object Pending : ApprovalStatus("Pending")
    object Approved : ApprovalStatus("Approved")
}
