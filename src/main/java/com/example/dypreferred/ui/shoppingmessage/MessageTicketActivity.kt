/*
 * A message-tab screen that keeps the base's empty initView, so it only shows the shared layout.
 */
package com.example.dypreferred.ui.shoppingmessage

class MessageTicketActivity : MessageTabContentActivity()
