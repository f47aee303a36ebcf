package com.brilatix.app.data.localization.provider

import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.services.LocalizationRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

/** Hands screens their texts from [LocalizationRepository]; nothing when they can't be had. */
class LocalizedStringsProviderImpl @Inject constructor(
    private val localizationRepository: LocalizationRepository
) : LocalizedStringsProvider {

    override fun getValues(keys: List<String>, callback: (Map<String, String>) -> Unit) {
        localizationRepository.getValues(keys)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { Timber.w(it, "Unable to load texts") })
    }
}
