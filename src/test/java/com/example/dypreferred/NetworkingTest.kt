/*
 * Makes real Retrofit calls through NetworkHelper to the Phone's local server and checks how
 * BaseObserver sorts the answers into onSuccess and onFailure. Answer records the result or
 * failure and the thread it arrived on. answer() subscribes through the same RxHelper IO-to-main
 * transformer the screens use, then pumps the main looper until Answer has a thread. The tests
 * cover these answers: data, status 200 without data, 500, 401 and a 403 envelope, and a server
 * that has stopped.
 */
package com.example.dypreferred

import android.content.Intent
import android.os.Looper
import bean.LoginPassword
import bean.send.SendUserEdit
import com.example.baseui.base.AppContext
import com.example.baseui.base.BaseObserver
import com.example.baseui.base.BaseResponse
import com.example.baseui.retrofit.NetworkHelper
import com.example.baseui.util.util.RxHelper
import com.example.dypreferred.bean.reuslt.ResultUserInfo
import com.example.dypreferred.ui.login.LoginActivity
import com.example.host.Phone
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * BaseObserver's routing of real calls made through NetworkHelper to the server replacement.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkingTest {
    private val phone = Phone()
    private val user = "13800000031"

    /** Records what BaseObserver hands on, and on which thread. */
    private class Answer<T> : BaseObserver<T>() {
        /**
         * thread is written last in each callback, and answer() polls it to tell that an answer
         * has arrived.
         */
        var data: T? = null
        var failure: Pair<Int, String?>? = null
        var thread: Thread? = null

        override fun onSuccess(result: T) {
            data = result
            thread = Thread.currentThread()
        }

        override fun onFailure(code: Int, error: String?) {
            failure = code to error
            thread = Thread.currentThread()
        }
    }

    @After
    fun stop() = phone.stop()

    /** Makes the call as the screens do and lets the main thread run until the observer has its answer. */
    private fun <T> answer(call: Observable<BaseResponse<T>>): Answer<T> {
        val a = Answer<T>()
        call.compose(RxHelper.observableIO2Main(phone.app)).subscribe(a)
        // The call runs on an IO thread and is delivered through the main looper. Idling the
        // looper for up to 500 rounds, with 10 ms sleeps in between, waits about five seconds.
        repeat(500) {
            if (a.thread != null) return a
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }

    private fun login(password: String) = answer(NetworkHelper.getDefault().loginPassword(LoginPassword(password, "", user, "device")))

    @Test
    fun dataGoesToOnSuccessOnTheMainThreadAndTheSavedTokenReachesTheServer() {
        phone.server.addUser(user, "abc12345", "张三")
        // Clears the token so the login goes out without one.
        AppContext.setAccessToken("")
        val token = login("abc12345").data!!.token
        AppContext.setAccessToken(token)
        val info = answer(NetworkHelper.getDefault().userinfo())
        assertNull(info.failure)
        assertEquals(user, (info.data as ResultUserInfo).phone)
        // Success is delivered on the main thread, not on the IO thread.
        assertSame(Looper.getMainLooper().thread, info.thread)
    }

    @Test
    fun status200WithoutDataIsAFailureWithTheServersMessage() {
        phone.server.addUser(user, "abc12345", "张三")
        AppContext.setAccessToken(login("abc12345").data!!.token)
        val edit = answer(NetworkHelper.getDefault().userEdit(SendUserEdit(null, null, "新昵称", null, null)))
        // The edit answers status 200 with a message but no data. BaseObserver reports that as a
        // failure carrying code 200 and the server's message.
        assertEquals(200 to "修改成功", edit.failure)
        assertNull(edit.data)
    }

    @Test
    fun status500IsAFailureWithTheServersMessage() {
        phone.server.addUser(user, "abc12345", "张三")
        // A wrong password comes back as status 500, and the server's message reaches onFailure.
        assertEquals(500 to "账号或密码错误", login("wrong123").failure)
    }

    @Test
    fun status401OrIllegalAccessClearsTheTokenAndOpensLoginAsANewTask() {
        fun assertSentToLogin(a: Answer<*>, code: Int) {
            assertEquals(code to "登录已过期，请重新登录", a.failure)
            assertEquals("", AppContext.getAccessToken())
            // nextStartedActivity removes the intent it returns, so each check sees only the start
            // caused by its own call.
            val started = shadowOf(phone.app).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, started.component!!.className)
            assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        }
        AppContext.setAccessToken("expired")
        assertSentToLogin(answer(NetworkHelper.getDefault().userinfo()), 401)

        // The server replacement never answers "非法访问"; its envelope is handed to the observer as Retrofit would.
        AppContext.setAccessToken("expired")
        val illegal = Answer<ResultUserInfo>()
        // Calls onNext directly with a parsed envelope, bypassing the network.
        illegal.onNext(Gson().fromJson("""{"status":403,"msg":"非法访问"}""", object : TypeToken<BaseResponse<ResultUserInfo>>() {}.type))
        // Idles the main looper so that anything BaseObserver posted runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertSentToLogin(illegal, 403)
    }

    @Test
    fun transportErrorIsFailure600WithItsMessage() {
        // With the server stopped the connection fails. BaseObserver maps that transport error to
        // code 600 and a fixed message.
        phone.server.stop()
        assertEquals(600 to "网络连接失败，请检查网络", answer(NetworkHelper.getDefault().userinfo()).failure)
    }
}
