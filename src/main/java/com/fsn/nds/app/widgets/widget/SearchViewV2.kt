/*
 * A search bar built on SearchBar: getLayoutId supplies the layout, and onInitialized looks up the
 * extra views after the base setup has run. setSearchViewStatic fills the placeholder, the prefix
 * and a keyword hint, then rotates the keywords on a main-thread Handler that a Lifecycle observer
 * starts on ON_START and stops on ON_STOP. A camera entry click goes through ClickDispatcher, and
 * handleClick passes "open_camera_flow" to the stored listener. The lateinit views exist only
 * after onInitialized, so setSearchViewStatic and showImageSearch must not be called before it.
 */
package com.fsn.nds.app.widgets.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.fsn.nds.R
import com.fsn.nds.app.modules.search.view.adapters.ClickDispatcher
import com.fsn.nds.app.widgets.SearchBar

/**
 * The search bar of layout_search_view_v2: SearchBar's field and clear button, plus a search icon,
 * a static placeholder (prefix and rotating keywords) and an optional camera entry for image
 * search.
 */
class SearchViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : SearchBar(context, attrs) {

    /**
     * Reading searchIcon or entryButton before onInitialized throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchIcon: ImageView
    /**
     * entryButton is the view with id img_clear_text.
     */
    lateinit var entryButton: View
    private lateinit var prefixView: TextView
    private lateinit var hintView: TextView
    private lateinit var cameraGroup: View
    /**
     * Null until setCameraClickListener is called; while it is null, handleClick does nothing.
     */
    private var cameraClickListener: ((String) -> Any?)? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * The main looper makes the rotation run on the UI thread, where hintView's text may be
     * changed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shared by every rotation runnable and reset to 0 on each setSearchViewStatic call.
     */
    private var keywordIndex = 0

    override fun getLayoutId() = R.layout.layout_search_view_v2

    override fun onInitialized() {
        super.onInitialized()
        searchIcon = findViewById(R.id.img_search_icon)
        entryButton = findViewById(R.id.img_clear_text)
        prefixView = findViewById(R.id.tv_search_prefix)
        hintView = findViewById(R.id.text_hints_search)
        cameraGroup = findViewById(R.id.camera_icon_group)
        cameraGroup.setOnClickListener(ClickDispatcher(this, 17))
    }

    /**
     * Shows the placeholder, the prefix and the keywords one after another (every
     * [KEYWORD_INTERVAL_MS]) while [lifecycle] is started.
     */
    fun setSearchViewStatic(placeholder: String?, prefix: String?, keywords: List<String>?, lifecycle: Lifecycle) {
        searchField.hint = placeholder ?: ""
        prefixView.text = prefix ?: ""
        // A null or "" prefix hides the prefix view instead of leaving an empty gap.
        prefixView.visibility = if (prefix.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Null or empty keywords hide the hint and return before any observer is added, so nothing
        // rotates and the modulo below never divides by zero.
        if (keywords.isNullOrEmpty()) {
            hintView.visibility = View.GONE
            return
        }
        hintView.visibility = View.VISIBLE
        keywordIndex = 0
        hintView.text = keywords[0]
        val rotate = object : Runnable {
            override fun run() {
                // The index wraps around; with three keywords the shown index goes 0, 1, 2, 0 and
                // so on.
                keywordIndex = (keywordIndex + 1) % keywords.size
                hintView.text = keywords[keywordIndex]
                // The runnable re-posts itself, so it keeps firing every interval until ON_STOP
                // removes it.
                handler.postDelayed(this, KEYWORD_INTERVAL_MS)
            }
        }
        // If the lifecycle is already started, androidx replays ON_START to a new observer, so
        // rotation still begins one interval after this call.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                // The first change comes one interval after start, so keywords[0], set above,
                // stays visible for a full interval.
                Lifecycle.Event.ON_START -> handler.postDelayed(rotate, KEYWORD_INTERVAL_MS)
                // Removing the pending callback pauses rotation in the background; the next
                // ON_START resumes it from the current keywordIndex.
                Lifecycle.Event.ON_STOP -> handler.removeCallbacks(rotate)
                else -> {}
            }
        })
    }

    /**
     * The listener gets the camera flow's action ("open_camera_flow") when the camera entry is tapped.
     */
    fun setCameraClickListener(listener: (String) -> Any?) {
        cameraClickListener = listener
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }

    fun showImageSearch() {
        cameraGroup.visibility = View.VISIBLE
    }

    companion object {
        /**
         * 3000 ms, so each keyword shows for three seconds.
         */
        const val KEYWORD_INTERVAL_MS = 3000L

        @JvmStatic
        fun handleClick(view: SearchViewV2) {
            view.cameraClickListener?.invoke("open_camera_flow")
        }
    }
}
