package holder

/** Holds the source that tells when a store is ready. */
class StateHolder(val source: Any)
