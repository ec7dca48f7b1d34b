// Stand-in for another Umeng module's settings (an analytics service): its debug flag.
package O2

object a_2 {
    @JvmField var e = false
}
