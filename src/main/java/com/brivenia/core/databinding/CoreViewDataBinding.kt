/*
 * Gives ViewDataBinding's abstract members one shared body and lists the core layouts' binding
 * classes built on it. Each binding keeps one dirty flag: invalidateAll, called directly or by
 * assigning a bound() property, sets it and asks for a rebind; hasPendingBindings reports it;
 * executeBindings clears it and then calls bind(). The listed classes override nothing, so for
 * them a rebind only clears the flag.
 */
package com.brivenia.core.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kotlin.properties.Delegates

/**
 * What ViewDataBinding asks of a binding, written once for the bindings that no data-binding
 * compiler generates here. A variable set through bound() marks the binding dirty, and the next
 * executePendingBindings hands it to bind().
 */
abstract class CoreViewDataBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * Starts set so the first executePendingBindings runs bind() once even if no variable was ever
     * assigned.
     */
    private var dirty = true

    /**
     * The observer runs on every assignment, even of an equal value, so e.g. `var title by
     * bound<String?>(null)` rebinds each time title is set.
     */
    protected fun <T> bound(initial: T) = Delegates.observable(initial) { _, _, _ -> invalidateAll() }

    /** Puts the variables onto the views. */
    protected open fun bind() {}

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    /**
     * Cleared before bind(), so a bound() property assigned inside bind() sets the flag again and
     * its change is not lost.
     */
    override fun executeBindings() {
        dirty = false
        bind()
    }

    /**
     * The base is given 0 local fields, so no observable field reports here and no field change
     * asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false
}

// The core layouts' bindings: their layouts hold no bound views.
class ActionDialogViewBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CoreGatewayListItemBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CorePaymentFormFragmentBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CorePaymentGatewayListFragmentBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CorePaymentHomeActivityBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CorePopupMenuItemBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CoreSlideItemBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CoreSlideItemBindingV2Impl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CoreSlideMenuFragmentBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CoreSlideOutSuggestionBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CoreSlideOutSuggestionCompressBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class CoreThreeDSuggestionBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class IAPFragmentLayoutBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class IAPlanItemLayoutBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
class MainActivityToolBarBindingImpl(component: DataBindingComponent?, root: View) : CoreViewDataBinding(component, root)
