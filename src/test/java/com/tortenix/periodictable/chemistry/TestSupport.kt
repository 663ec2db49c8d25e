package com.tortenix.periodictable.chemistry

import android.os.Looper
import android.view.View
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Lets the lists' filter threads finish, then runs what they and the screen posted to the main thread. */
fun settle(time: Duration = Duration.ofMillis(100)) {
    ShadowLooper.getAllLoopers().filter { it != Looper.getMainLooper() }.forEach { shadowOf(it).idle() }
    shadowOf(Looper.getMainLooper()).idleFor(time)
}

/** The rows a list shows, laid out on a screen tall enough for all of them. */
fun rows(list: RecyclerView): List<View> {
    settle()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 100000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Runs only the step of a list's search that Android runs on the filter's worker thread. */
fun filterOffTheMainThread(list: RecyclerView, query: String) {
    ReflectionHelpers.callInstanceMethod<Any>((list.adapter as Filterable).filter, "performFiltering",
        ReflectionHelpers.ClassParameter.from(CharSequence::class.java, query))
}

/** The text of the view with this id in each row. */
fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }
