// Stand-in for the Branch Metrics SDK: the intent extra keys the app names.
package io.branch.referral

class Defines {
    enum class IntentKeys(val key: String) {
        ForceNewBranchSession("branch_force_new_session")
    }
}
