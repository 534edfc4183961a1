package com.melnotix.model.solranor

import kotlin.Pair

import java.util.HashMap

/**
 * Outer maps use String keys and inner maps use Int
 * keys; all start empty.
 */
data class AdsWorkerData(
    var imageUploadOrderMap: HashMap<String, HashMap<Int, String>> = hashMapOf(),
    var vocImageMap: HashMap<String, HashMap<Int, String>> = hashMapOf(),
    var uploadProgressMap: HashMap<String, Pair<Int, Int>> = hashMapOf(),
    var uploadImageResponseMap: HashMap<String, HashMap<Int, Pair<Validation?, IrisResponse>>> = hashMapOf(),
    var uploadDocumentResponseMap: HashMap<String, HashMap<Int, Pair<Validation?, SecureDocumentResponse>>> = hashMapOf(),
)
