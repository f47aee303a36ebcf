// Stand-in for the Branch Metrics SDK: the texts of the share sheet.
package io.branch.referral.util

import android.content.Context

class ShareSheetStyle(val context: Context, val messageTitle: String, val messageBody: String)
