/*
 * Checks that the core module's binding mapper, reached through DataBindingUtil, gives each of
 * fifteen core layouts its own generated binding class and finds a layout from a root view's tag.
 * It also checks that the mapper names a BR id, and that it throws when a root has no tag or
 * carries another layout's tag.
 */
package com.kotlin.mNative

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brivenia.core.DataBinderMapperImpl
import com.brivenia.core.R
import com.brivenia.core.databinding.ActionDialogViewBindingImpl
import com.brivenia.core.databinding.CoreGatewayListItemBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun coreLayoutsGiveTheirBindingsThroughDataBindingUtil() {
        val layouts = listOf(R.layout.action_dialog_view, R.layout.activity_core_payment_home, R.layout.core_base_toolbar,
            R.layout.core_iap_layout, R.layout.core_iap_plan_item, R.layout.core_popupmenu_item, R.layout.core_slide_list_item,
            R.layout.core_slide_list_item_v2, R.layout.core_slide_menu, R.layout.core_slide_out_compressed_suggestion_item,
            R.layout.core_slide_out_suggestion_item, R.layout.core_three_d_suggestion_item, R.layout.fragment_core_payment_form,
            R.layout.fragment_core_payment_gateway_listing, R.layout.item_core_gateway_list)
        // The list keeps the layouts' order, so index 8 is core_slide_menu's class, which the
        // bind() check compares against.
        val bindings = layouts.map { DataBindingUtil.inflate<ViewDataBinding>(inflater, it, null, false).javaClass }
        // Fifteen layouts, fifteen binding classes.
        assertEquals(15, bindings.toSet().size)
        assertEquals(ActionDialogViewBindingImpl::class.java, bindings.first())
        assertEquals(CoreGatewayListItemBindingImpl::class.java, bindings.last())
        // bind() finds the layout from the root's tag.
        assertEquals(bindings[8], DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(R.layout.core_slide_menu, null))!!.javaClass)
        // Checks that the mapper's BR table gives this name for this id.
        assertEquals("linkColor", DataBindingUtil.convertBrIdToString(19))
    }

    @Test
    fun aRootWithAWrongTagOrNoTagIsRefused() {
        val view = View(inflater.context)
        // With no tag the mapper must throw exactly RuntimeException; a subclass would fail the
        // comparison.
        assertEquals(RuntimeException::class.java, runCatching { DataBinderMapperImpl().getDataBinder(null, view, R.layout.core_slide_menu) }.exceptionOrNull()?.javaClass)
        view.tag = "layout/core_slide_list_item_0"
        // A tag naming another layout must be refused with IllegalArgumentException.
        assertEquals(IllegalArgumentException::class.java, runCatching { DataBinderMapperImpl().getDataBinder(null, view, R.layout.core_slide_menu) }.exceptionOrNull()?.javaClass)
    }
}
