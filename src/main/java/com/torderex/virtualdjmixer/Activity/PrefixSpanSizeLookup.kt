package com.torderex.virtualdjmixer.Activity

import androidx.recyclerview.widget.GridLayoutManager

// Span (1 or 2 columns) taken by each prefix item in the grid
class PrefixSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * In every block of six, the first two positions span 2 and the other four span 1.
     */
    override fun getSpanSize(position: Int): Int {
        return if (position % 6 != position % 2) 1 else 2
    }
}
