package com.brivirel.app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivirel.app.R
import com.joanzapata.iconify.Icon
import com.joanzapata.iconify.IconDrawable

/**
 * A ConstraintLayout that shows either its own children (the content) or, in their place, a
 * loading spinner, an empty message or an error message with an action button.
 */
class ProgressConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** The loading, empty or error view on show; null while the content shows. */
    private var stateView: View? = null

    /** Content children that were visible when a state view took their place. */
    private val hiddenChildren = ArrayList<View>()

    fun showContent() {
        stateView?.let { removeView(it) }
        stateView = null
        hiddenChildren.forEach { it.visibility = View.VISIBLE }
        hiddenChildren.clear()
    }

    fun showLoading() {
        showState(ProgressBar(context))
    }

    fun showEmpty(icon: Drawable?, title: String?, description: String?) {
        showState(messageView(icon, title, description, null, null))
    }

    /** Shows the message with a button labelled [action] that calls [onAction]. */
    fun showMessage(icon: Drawable?, title: String?, description: String?, action: String?, onAction: (() -> Unit)?) {
        showState(messageView(icon, title, description, action, onAction))
    }

    private fun showState(view: View) {
        stateView?.let { removeView(it) }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                child.visibility = View.GONE
                hiddenChildren.add(child)
            }
        }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.topToTop = LayoutParams.PARENT_ID
        params.bottomToBottom = LayoutParams.PARENT_ID
        params.leftToLeft = LayoutParams.PARENT_ID
        params.rightToRight = LayoutParams.PARENT_ID
        addView(view, params)
        stateView = view
    }

    private fun messageView(icon: Drawable?, title: String?, description: String?, action: String?, onAction: (() -> Unit)?): View {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER_HORIZONTAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        if (icon != null) {
            box.addView(ImageView(context).apply { setImageDrawable(icon) })
        }
        for (text in listOf(title, description)) {
            if (!text.isNullOrEmpty()) {
                box.addView(TextView(context).apply { this.text = text; gravity = Gravity.CENTER })
            }
        }
        if (action != null) {
            box.addView(Button(context).apply {
                text = action
                setOnClickListener { onAction?.invoke() }
            })
        }
        return box
    }
}

/**
 * Shows [msg] with an optional [icon] and a button labelled [actionRes] (Retry when 0) that calls
 * [retry].
 */
fun ProgressConstraintLayout.showError(msg: String?, icon: Icon? = null, actionRes: Int = 0, retry: () -> Unit) {
    val drawable = icon?.let { IconDrawable(context, it).colorRes(R.color.colorPrimary).sizeDp(48) }
    val action = context.getString(if (actionRes != 0) actionRes else R.string.retry)
    showMessage(drawable, msg, null, action, retry)
}

fun ProgressConstraintLayout.showRetry(msg: String?, action: () -> Unit) {
    showError(msg, retry = action)
}
