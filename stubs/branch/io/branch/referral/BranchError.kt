// Stand-in for the Branch Metrics SDK: an error a Branch call reports.
package io.branch.referral

class BranchError(val message: String, val errorCode: Int = -1)
