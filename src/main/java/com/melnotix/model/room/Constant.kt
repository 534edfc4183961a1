package com.melnotix.model.room

/**
 * Schema version of [MudahDatabase]; it must match the version MudahDatabase_Impl creates and
 * the last migration step (21→22).
 */
object Constant {
    const val VERSION_DATABASE = 22
}
