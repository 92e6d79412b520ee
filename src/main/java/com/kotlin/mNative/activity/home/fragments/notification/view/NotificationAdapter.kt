/*
 * Binds notification query results into RecyclerView rows that show the content text, the schedule
 * date and an optional Glide-loaded image. A tap on any part of a row first adds that
 * notification's id to savedNotificationList, saves the list through appPreference and redraws all
 * rows. Taps on the name, date or whole row then open a link confirmation dialog when the item has
 * an external URL, or a plain confirmation dialog otherwise. A tap on the image instead passes the
 * image path to internalPageListener. savedNotificationList is shared mutable state that also sets
 * each row's background.
 */
package com.kotlin.mNative.activity.home.fragments.notification.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.amplify.generated.graphql.NotificationListQuery
import com.bumptech.glide.Glide
import com.kotlin.mNative.R
import com.brivenia.core.extensions.clickWithDebounce
import com.brivenia.core.extensions.getColor
import com.brivenia.core.extensions.showConfirmationDialog
import com.brivenia.core.extensions.showConfirmationDialogForLink
import com.brivenia.core.globalmodel.BaseData
import com.brivenia.core.ui.extensions.coreManifest
import com.brivenia.core.utils.AppySharedPreference

class NotificationAdapter(val context: FragmentActivity?,
                          val list: List<NotificationListQuery.List>,
                          var savedNotificationList: MutableList<String>,
                          var appPreference: AppySharedPreference,
                          var internalPageListener: InternalPageListener
)
    : RecyclerView.Adapter<NotificationAdapter.MyViewHolder>() {

    /**
     * The adapter must be built with a non-null context, because the !! throws when it is
     * constructed with null.
     */
    var baseData: BaseData = context!!.coreManifest()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // RecyclerView to attach the row itself.
        val itemView = LayoutInflater.from(context)
                .inflate(R.layout.notification_row, parent, false)
        return MyViewHolder(itemView)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Each lookup goes through getOrNull and orEmpty, so a position outside the list or a null
     * field becomes an empty string. The click lambdas capture the position from this bind.
     */
    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.tvName.text = list.getOrNull(position)?.content().orEmpty()
        holder.tvDesc.text = list.getOrNull(position)?.scheduleDate().orEmpty()
        // Rows are recycled, so both branches set visibility; otherwise a reused row could keep an
        // image from an earlier item.
        if(TextUtils.isEmpty(list.getOrNull(position)?.imagePath().orEmpty()))
            holder.image.visibility = View.GONE
        else {
            holder.image.visibility = View.VISIBLE
            Glide.with(context as Context).load(list.getOrNull(position)?.imagePath().orEmpty()).into(holder.image)
        }

        // The contains check stops a duplicate id from entering the saved list. For example, when
        // id "n1" is missing, it is added, the list is saved, and the redraw gives this row its
        // read colour.
        holder.tvName.clickWithDebounce {


            if(!savedNotificationList.contains(list.getOrNull(position)?.id().orEmpty())){
                savedNotificationList.add(list.getOrNull(position)?.id().orEmpty())
                saveReadNotification(savedNotificationList)
            }
            // A non-empty external URL selects the link dialog, which gets LinkDialogListener
            // built from this adapter and the position; any other item gets the plain dialog.
            if (!TextUtils.isEmpty(list.getOrNull(position)?.extUrl().orEmpty()) ) {
                context?.showConfirmationDialogForLink("", list.getOrNull(position)?.content().orEmpty(), "",  "Cancel",  shouldCloseOnTouchOutside =  false, shouldCloseOnBackPressed = false, ondialogListener =  null,  posDialogListener = LinkDialogListener(this,position))
            } else {
                context?.showConfirmationDialog("", list.getOrNull(position)?.content().orEmpty(), "",  "ok", false, true,  null, ConfirmDialogListener())
            }
        }
        // The image tap marks the item read first, then hands over its path under the key
        // "ImagePath".
        holder.image.clickWithDebounce {
            if(!savedNotificationList.contains(list.getOrNull(position)?.id().orEmpty())){
                savedNotificationList.add(list.getOrNull(position)?.id().orEmpty())
                saveReadNotification(savedNotificationList)
            }

            val bundle = Bundle()
            bundle.putString("ImagePath", list.getOrNull(position)?.imagePath().orEmpty())
            internalPageListener.addImageViewFragment(bundle)
        }

        // The date text follows the same read-then-dialog steps as the name text.
        holder.tvDesc.clickWithDebounce {
            if(!savedNotificationList.contains(list.getOrNull(position)?.id().orEmpty())){
                savedNotificationList.add(list.getOrNull(position)?.id().orEmpty())
                saveReadNotification(savedNotificationList)
            }

            if (!TextUtils.isEmpty(list.getOrNull(position)?.extUrl().orEmpty())) {
                context?.showConfirmationDialogForLink( "", list.getOrNull(position)?.content().orEmpty(), "",  "Cancel",  shouldCloseOnTouchOutside =  false, shouldCloseOnBackPressed = false, ondialogListener =  null,  posDialogListener = LinkDialogListener(this,position))
            } else {
                context?.showConfirmationDialog("", list.getOrNull(position)?.content().orEmpty(), "",  "ok", false, true,  null, ConfirmDialogListener())
            }
        }

        // A tap on the rest of the row follows the same steps, so each part of the row except the
        // image acts the same way.
        holder.mainLayout.clickWithDebounce {
            if(!savedNotificationList.contains(list.getOrNull(position)?.id().orEmpty())){
                savedNotificationList.add(list.getOrNull(position)?.id().orEmpty())
                saveReadNotification(savedNotificationList)
            }

            if (!TextUtils.isEmpty(list.getOrNull(position)?.extUrl().orEmpty())) {
                context?.showConfirmationDialogForLink( "", list.getOrNull(position)?.content().orEmpty(), "",  "Cancel",  shouldCloseOnTouchOutside =  false, shouldCloseOnBackPressed = false, ondialogListener =  null,  posDialogListener = LinkDialogListener(this,position))
            } else {
                context?.showConfirmationDialog("", list.getOrNull(position)?.content().orEmpty(), "",  "ok", false, true,  null, ConfirmDialogListener())
            }
        }

        // Rows whose id is saved get one colour and all other rows get another. Both branches set
        // a colour, so a recycled row always loses its earlier background.
        if(savedNotificationList.size > 0) {
            if (savedNotificationList.contains(list.getOrNull(position)?.id().orEmpty())) {
                holder.itemView.setBackgroundColor(getColor("#72A0F6"))
            } else {
                holder.itemView.setBackgroundColor(getColor("#50000000"))
            }
        }else{
            holder.itemView.setBackgroundColor(getColor("#50000000"))
        }
    }

    /**
     * The whole list is written under APP_NOTIFICATION_LIST. notifyDataSetChanged then rebinds
     * every visible row so the backgrounds match the new read state.
     */
    fun saveReadNotification(listOfReadMessage: List<String>)
    {
        appPreference.saveArrayList(listOfReadMessage, appPreference.APP_NOTIFICATION_LIST)
        notifyDataSetChanged()
    }
    /**
     * The four views are looked up once per inflated row; the casts throw if notification_row
     * lacks these ids or these view types.
     */
    class MyViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val tvName = view.findViewById(R.id.tv_name) as TextView
        val tvDesc = view.findViewById(R.id.tv_date) as TextView
        val image = view.findViewById(R.id.img_noti) as ImageView
        val mainLayout =  view.findViewById(R.id.mainLayout) as ConstraintLayout
    }

    /**
     * Callbacks to the host screen; within this adapter only addImageViewFragment is called.
     */
    interface InternalPageListener {
        fun onSubmitClick(pageIdentifire: String)
        fun addImageViewFragment(bundle : Bundle)
    }
}
