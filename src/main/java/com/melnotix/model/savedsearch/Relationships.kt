/*
 * Holds one user relationship; "out T" lets Relationships<Sub> stand in for Relationships<Super>.
 */
package com.melnotix.model.savedsearch

data class Relationships<out T>(val user : SavedSearchUser<T>)
