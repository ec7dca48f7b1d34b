package androidx.slidingpanelayout.widget

import androidx.window.layout.FoldingFeature

/** Listener of the folding feature that d_2 observes. */
fun interface e_2 {
    fun a(foldingFeature: FoldingFeature)
}
