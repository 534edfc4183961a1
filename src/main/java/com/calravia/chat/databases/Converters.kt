/*
 * Room type converters that store string lists, attachments, draft messages and maps as text and
 * rebuild them on read. Attachments, drafts and maps go through Gson JSON, while string lists use
 * the list's toString form and a small parser. A null attachment, draft or list is written as "",
 * and empty text reads back as a default object or an empty list. The map converters return null
 * on both sides.
 */
package com.calravia.chat.databases

import androidx.room.TypeConverter
import com.calravia.chat.models.Attachment
import com.calravia.chat.models.CCDraftMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object Converters {

    @TypeConverter
    fun fromStringList(stringList: ArrayList<String>?): String {
        if (stringList == null) return ""

        // ArrayList.toString produces the form "[a, b]", which toStringList parses back.
        return stringList.toString()
    }

    @TypeConverter
    fun fromAttachmentToString(attachment: Attachment?): String {
        if (attachment == null) return ""

        val type = object : TypeToken<Attachment>() {}.type
        return Gson().toJson(attachment, type)
    }

    @TypeConverter
    fun fromCCDraftMessageToString(ccDraftMessage: CCDraftMessage?): String {
        if (ccDraftMessage == null) return ""

        val type = object : TypeToken<CCDraftMessage>() {}.type
        return Gson().toJson(ccDraftMessage, type)
    }

    @TypeConverter
    fun fromHashMap(hashMap: HashMap<String, Any>?): String {
        return Gson().toJson(hashMap)
    }

    @TypeConverter
    fun toStringList(data: String?): ArrayList<String> {
        if (data.isNullOrBlank() || data == "[]") {
            return arrayListOf()
        }

        // For example, "[a, b]" loses its brackets to become "a, b", splits on commas into "a" and
        // " b", and trimming gives ["a", "b"], while blank input and "[]" return early as an empty
        // list.
        var formattedVal = if (data.startsWith("[")) {
            data.replace("[", "")
        } else {
            data
        }

        formattedVal = if (formattedVal.endsWith("]")) {
            formattedVal.replace("]", "")
        } else {
            formattedVal
        }

        val urlList = ArrayList<String>()
        formattedVal.split(",").forEach { url ->
            urlList.add(url.trim())
        }

        return urlList
    }

    @TypeConverter
    fun fromStringToAttachment(data: String?): Attachment {
        // Null or empty text yields a default Attachment, so readers never receive null.
        if (data.isNullOrEmpty()) {
            return Attachment()
        }

        val type = object : TypeToken<Attachment>() {}.type
        return Gson().fromJson(data, type)
    }

    @TypeConverter
    fun fromStringToCCDraftMessage(data: String?): CCDraftMessage {
        if (data.isNullOrEmpty()) {
            return CCDraftMessage()
        }

        val type = object : TypeToken<CCDraftMessage>() {}.type
        return Gson().fromJson(data, type)
    }

    @TypeConverter
    fun fromStringToHashMap(data: String?): HashMap<String, Any>? {
        // Blank text reads as null, and the text "null", which Gson writes for a null map in
        // fromHashMap, also parses to null.
        if (data.isNullOrBlank()) {
            return null
        }

        val type = object : TypeToken<HashMap<String, Any>>() {}.type
        return Gson().fromJson(data, type)
    }
}
