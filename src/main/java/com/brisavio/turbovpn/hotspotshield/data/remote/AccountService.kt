/*
 * Declares Retrofit endpoints to read, update and delete a mobile client account; each returns an
 * unexecuted Call that the caller must execute or enqueue.
 */
package com.brisavio.turbovpn.hotspotshield.data.remote

import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.AccountDTO
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountService {
    @GET("accounts/{firebaseId}")
    fun getMobileClientAccountByUserId(@Path("firebaseId") userFirebaseId: String): Call<Account>

    @PUT("accounts")
    fun updateMobileClientAccount(@Body accountDTO: AccountDTO): Call<Account>

    /**
     * The two arguments fill the account and device path segments in order, and the raw response
     * body is returned.
     */
    @DELETE("accounts/{userIdFirebase}/{deviceId}")
    fun deleteMobileClientAccount(@Path("userIdFirebase") userIdFirebase: String, @Path("deviceId") deviceId: String): Call<ResponseBody>
}
