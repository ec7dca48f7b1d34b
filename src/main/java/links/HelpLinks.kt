package links

object HelpLinks {
    /** The help page of a doc id. */
    @JvmStatic
    fun url(id: String) = "https://developer.umeng.com/docs/$id"
}
