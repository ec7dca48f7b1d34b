package androidx.slidingpanelayout.widget

import androidx.window.layout.FoldingFeature

/** Listener of the folding feature that FoldingFeatureObserver observes. */
fun interface OnFoldingFeatureChangeListener {
    fun onFoldingFeatureChange(foldingFeature: FoldingFeature)
}
