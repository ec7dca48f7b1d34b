package flow

import kotlinx.coroutines.flow.asFlow
import java.util.regex.Pattern

object FlowUtils {
    /** The lines of text, split as String.split(regex, limit) splits them. */
    fun lines(text: String, limit: Int) = Pattern.compile("\n").split(text, limit).asFlow()
}
