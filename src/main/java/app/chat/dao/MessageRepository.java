/*
 * Declares suspend functions, seen from Java as Continuation-taking methods, that fetch a
 * channel's RemoteKey and save one.
 */
package app.chat.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import entity.RemoteKey;

public interface MessageRepository {
    Object fetchMessage(String channelId, Continuation<? super RemoteKey> continuation);

    Object saveMessage(RemoteKey remoteKey, Continuation<? super Unit> continuation);
}
