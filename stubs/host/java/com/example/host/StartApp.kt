/*
 * The start: boots the app on the host (Phone) and takes typed commands (see README).
 */
package com.example.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        val phone = Phone().start()
        show(phone)
        val input = File(System.getProperty("start.input", "/dev/stdin")).bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val (cmd, arg) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            try {
                when (cmd) {
                    "type" -> arg.split(' ', limit = 2).let { phone.type(it[0], it.getOrElse(1) { "" }) }
                    "click" -> phone.click(arg)
                    "long" -> phone.longClick(arg)
                    "enter" -> phone.enter(arg)
                    "scroll" -> phone.scroll(arg)
                    "open" -> phone.openRoute(arg)
                    "back" -> phone.back()
                    "show" -> {}
                    "png" -> phone.png(File(arg)).also { println("saved $arg") }
                    "pick" -> phone.pick(File(arg))
                    "quit" -> break
                    else -> println("commands: type ID TEXT | enter ID | click ID-or-TEXT | long ID-or-TEXT | scroll ID | open PATH | back | show | png FILE | pick FILE | quit")
                }
            } catch (e: Exception) {
                println("! $e")
            }
            if (phone.closed) {
                println("== the app closed")
                break
            }
            show(phone)
        }
        phone.stop()
    }

    private fun show(phone: Phone) {
        println("== ${phone.activity.javaClass.name}")
        phone.texts().forEach { println("  $it") }
        phone.toasts().forEach { println("toast: $it") }
        phone.waitingFor?.let { println("waiting for: $it (answer with pick FILE)") }
        System.out.flush()
    }
}
