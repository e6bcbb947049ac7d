// Stand-in for the LoadingLayout library: a word on a colour shows the state.
package ezy.ui.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

/**
 * The library's LoadingLayout is a FrameLayout that swaps loading, empty, error and content views;
 * this only sets text and colour.
 */
class LoadingLayout(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private fun show(word: String, color: Int) {
        text = word
        setBackgroundColor(color)
    }

    fun showLoading() = show("Loading", Color.LTGRAY)
    fun showEmpty() = show("Empty", Color.YELLOW)
    fun showContent() = show("", Color.TRANSPARENT)
}
