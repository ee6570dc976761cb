/*
 * A dialog fragment showing a message with progress. show puts the string resource in the
 * arguments, so a recreated fragment still finds it, and onCreateView reads it back.
 */
package com.yx.happy.weather.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.yx.happy.weather.R

/**
 * A progress bar with a message; the message resource is kept in the arguments.
 */
class PHrogressDialogFragment : DialogFragment() {

    fun show(fm: FragmentManager, resId: Int, cancelable: Boolean) {
        // Set before show adds the fragment, since a fragment's arguments cannot be replaced after
        // its state is saved.
        arguments = Bundle().apply { putInt("resId", resId) }
        isCancelable = cancelable
        show(fm, "PHrogressDialogFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_progress_h, container, false)
        // requireArguments throws if the fragment was shown without this overload, for example
        // through the inherited show(fm, tag).
        view.findViewById<TextView>(R.id.tv_progress_message).setText(requireArguments().getInt("resId"))
        return view
    }
}
