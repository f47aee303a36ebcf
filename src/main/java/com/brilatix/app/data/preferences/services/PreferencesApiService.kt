/*
 * Retrofit contract for the community forum preferences. A GET returns the whole list, and a PUT
 * sets one preference's enabled flag, addressed by its key in the path, and returns the updated
 * preference.
 */
package com.brilatix.app.data.preferences.services

import com.brilatix.app.data.preferences.entities.Preference
import com.brilatix.app.data.preferences.entities.PreferenceUpdateBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PreferencesApiService {

    /** The signed-in user's community forum notification preferences. */
    @GET("api/users/me/preferences/community-forum")
    fun getPreferences(): Single<List<Preference>>

    @PUT("api/users/me/preferences/community-forum/{key}")
    fun updatePreference(@Path("key") key: String, @Body body: PreferenceUpdateBody): Single<Preference>
}
