/*
 * Top-level envelope whose optional data entry carries attributes of type A.
 */
package com.melnotix.model.common

data class AppConfig<A>(val data: CommonData<A>?)
