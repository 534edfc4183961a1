/*
 * Holds a ChatApiService but exposes no operations of its own.
 */
package app.chat.service

import api.ChatApiService

class ChatBlockRepository(private val chatApiService: ChatApiService)
