package source

/** A stored state: one key=value a line. */
class StateValue(val state: String)
