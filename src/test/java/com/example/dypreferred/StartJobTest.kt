/*
 * Drives the app from its launcher through Phone and checks where the start leads: the agreement
 * dialog on a first run, then login after confirming; the app closing when declined; and home when
 * AppContext already holds a token and a real-name flag. The first-enter flag in AppContext
 * carries the agreement answer from one start to the next.
 */
package com.example.dypreferred

import com.example.baseui.base.AppContext
import com.example.baseui.down.appupdate.AgreementDialog
import com.example.dypreferred.ui.HomeActivity
import com.example.dypreferred.ui.login.LoginActivity
import com.example.host.Phone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The start, from the manifest's launcher.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own Phone and server, which stop
     * shuts down afterwards.
     */
    private val phone = Phone()

    @After
    fun stop() = phone.stop()

    @Test
    fun firstRunAsksForTheAgreementThenLogsInAndTheNextRunDoesNotAsk() {
        phone.start()
        assertTrue(ShadowDialog.getLatestDialog() is AgreementDialog)
        phone.click("tv_confirm")
        assertTrue(AppContext.getFirstEnterApp())
        assertEquals(LoginActivity::class.java, phone.activity.javaClass)

        // Clears the dialog record so the null check below only sees dialogs from the second
        // start, not the agreement dialog of the first.
        ShadowDialog.reset()
        phone.start()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(LoginActivity::class.java, phone.activity.javaClass)
    }

    @Test
    fun decliningTheAgreementClosesTheApp() {
        phone.start().click("tv_cancel")
        assertTrue(phone.closed)
        assertFalse(AppContext.getFirstEnterApp())
    }

    @Test
    fun aTokenWithARealNameGoesHome() {
        // Sets the state that an accepted agreement and a finished real-name login leave, so the
        // start skips both the dialog and the login screen.
        AppContext.setFirstEnterApp(true)
        AppContext.setAccessToken("token")
        AppContext.setIsReal(true)
        phone.start()
        assertEquals(HomeActivity::class.java, phone.activity.javaClass)
    }
}
