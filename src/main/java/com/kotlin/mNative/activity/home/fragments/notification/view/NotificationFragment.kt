/*
 * Builds the notification page in code as a white RecyclerView and hands its adapter the AppSync
 * query result, the stored read ids and the preferences. The adapter calls back here, and each
 * callback is passed on to the hosting activity as a page or fragment to open.
 */
package com.kotlin.mNative.activity.home.fragments.notification.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.NotificationListQuery
import com.brivenia.core.utils.AppySharedPreference
import com.brivenia.enum_.FragmentTransactionType
import com.kotlin.mNative.activity.dfmdeeplink.CoreActivityWrapper
import com.kotlin.mNative.activity.home.fragments.imageview.ImageViewFragment
import com.kotlin.mNative.activity.home.view.MainActivity

/**
 * The notification page: the notifications AppSync holds, with the ids read earlier taken back
 * from APP_NOTIFICATION_LIST.
 */
class NotificationFragment : Fragment(), NotificationAdapter.InternalPageListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The page works only inside MainActivity, whose view model holds the AppSync client.
        val activity = requireActivity() as MainActivity
        val preference = AppySharedPreference(activity)
        return RecyclerView(activity).apply {
            setBackgroundColor(Color.WHITE)
            layoutManager = LinearLayoutManager(activity)
            adapter = NotificationAdapter(activity, activity.mainActivityViewModel.awsClient.query(NotificationListQuery()),
                preference.getArrayList(preference.APP_NOTIFICATION_LIST), preference, this@NotificationFragment)
        }
    }

    /**
     * Opens the named page with no bundle or params.
     */
    override fun onSubmitClick(pageIdentifire: String) =
        (requireActivity() as CoreActivityWrapper).proceedToPage(pageIdentifire, null, null)

    /**
     * Added on top of the list, so back returns to it; bundle becomes the image page's extra data.
     */
    override fun addImageViewFragment(bundle: Bundle) =
        (requireActivity() as CoreActivityWrapper).addFragment(ImageViewFragment(), FragmentTransactionType.ADD, null, bundle)
}
