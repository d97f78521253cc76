// Stand-ins for media3-ui PlayerControlView internals (private there) used by ClickHandler kinds 0-2:
// k_2 = a track-selection item holder (e = the control view), q_2 = a settings item holder (d = the control
// view); the control view keeps the player (u0), settings adapter texts (s.b), adapters t/v, anchor M and
// the settings window (x; e = show it with an adapter).
package app.listeners

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView

class ControlView(context: Context) : View(context) {
    @JvmField var u0: Any? = null
    @JvmField val s = Settings()
    @JvmField val x = PopupWindow(context)
    @JvmField var t: RecyclerView.Adapter<*>? = null
    @JvmField var v: RecyclerView.Adapter<*>? = null
    @JvmField var M: View? = null

    class Settings {
        @JvmField val b = arrayOfNulls<String>(2)
    }

    fun e(adapter: RecyclerView.Adapter<*>?, anchor: View?) {
        if (anchor != null) x.showAsDropDown(anchor)
    }
}

class k_2(@JvmField val e: ControlView)

class q_2(itemView: View, @JvmField val d: ControlView) : RecyclerView.ViewHolder(itemView)
