/*
 * Shows one picture full screen on black: the fragment's whole view is an ImageView built in code.
 */
package com.kotlin.mNative.activity.home.fragments.imageview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/**
 * Shows the picture at the "ImagePath" argument.
 */
class ImageViewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply {
            setBackgroundColor(Color.BLACK)
            // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this@ImageViewFragment).load(arguments?.getString("ImagePath")).into(this)
        }
}
