/*
 * Retrofit service with one suspend POST that sends a LoginPassword body and returns
 * BaseResponse<LoginData>.
 */
package api

import bean.LoginPassword
import bean.reuslt.LoginData

import com.example.baseui.base.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiUrlKot {
    //登录接口
    @POST("api/login")
    suspend fun  loginPassword(@Body loginPassword: LoginPassword):BaseResponse<LoginData>

}
