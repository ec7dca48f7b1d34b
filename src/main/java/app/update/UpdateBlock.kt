package app.update

/** A migration: its result, a map, is merged into the preferences. */
typealias UpdateBlock = suspend () -> Any?
