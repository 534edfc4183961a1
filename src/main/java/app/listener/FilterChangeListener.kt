package app.listener

/**
 * Marks a screen that changes the filter selections held by the shared FilterViewModel.
 */
interface FilterChangeListener
