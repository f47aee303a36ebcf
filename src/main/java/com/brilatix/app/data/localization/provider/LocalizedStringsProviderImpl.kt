package com.brilatix.app.data.localization.provider

import android.os.Handler
import android.os.Looper
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.services.LocalizationRepository
import timber.log.Timber
import javax.inject.Inject

/**
 * Hands screens their texts from [LocalizationRepository] on the main thread; nothing when they can't be had. Texts
 * already in memory are handed on at once, before the screen's data, as a local store would.
 */
class LocalizedStringsProviderImpl @Inject constructor(
    private val localizationRepository: LocalizationRepository
) : LocalizedStringsProvider {

    override fun getValues(keys: List<String>, callback: (Map<String, String>) -> Unit) {
        localizationRepository.getValues(keys)
            .subscribe({ texts -> onMainThread { callback(texts) } }, { Timber.w(it, "Unable to load texts") })
    }

    private fun onMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }
}
