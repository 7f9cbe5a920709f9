/*
 * Reacts to an event carrying a HomeComponent by connecting view-model LiveData to the
 * WidgetSubAdapter through forwarding observers; [kind] picks the path. Kind 0 uses a
 * fragment-scoped HomeComponentViewModel, and kind 1 only reconfigures the fragment's sub-adapter.
 * Any other kind uses an activity-scoped DynamicHomeViewModel. That path also starts two
 * background streams over stored products, which post their results into the same LiveData the
 * adapter observes.
 */
package com.fsn.nds.app.modules.home.widgets

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.home.HomeThrowableConsumer
import com.fsn.nds.app.modules.home.dynamichomepage.core.model.HomeComponent
import com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel.ComponentFilterFunction
import com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel.DynamicHomeViewModel
import com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel.HomeComponentViewModel
import com.fsn.nds.app.modules.home.dynamichomepage.core.viewmodel.HomeViewModelFactory
import com.fsn.nds.app.objects.local.room.FashionDb
import com.fsn.nds.app.objects.local.room.ProductRepository

/**
 * Handles widget events for a home page adapter; [kind] selects how [target] handles the event.
 */
class HomeEventObserver(
    val target: Any,
    val adapter: WidgetSubAdapter,
    val kind: Int
) : Event.Observer<Event<*>> {
    override fun onNewEvent(event: Event<*>) {
        when (kind) {
            0 -> {
                val f = target as HomeFragment
                // The event is marked handled before its content is checked, so an event with null
                // content is still consumed.
                event.setHasBeenHandled(true)
                if (event.content != null) {
                    event.setHasBeenHandled(true)
                    val component = event.content as HomeComponent
                    if (f.activity != null) {
                        // The provider keys the view model by class in the fragment's store. If
                        // the fragment already holds a HomeComponentViewModel, that instance is
                        // returned and this factory and its component are not used.
                        val vm = ViewModelProviders.of(
                            f, HomeViewModelFactory(f.activity!!.application, component)
                        )[HomeComponentViewModel::class.java]
                        // Observing with the view's lifecycle owner stops delivery when the
                        // fragment's view is destroyed, even if the fragment itself lives on.
                        vm.isLoading.observe(f.viewLifecycleOwner, WidgetEventForwarder(adapter, 0))
                        vm.errorMessage.observe(f.viewLifecycleOwner, WidgetEventForwarder(adapter, 1))
                        vm.products.observe(f.viewLifecycleOwner, WidgetViewModelObserver(adapter, 0))
                    }
                }
            }
            1 -> {
                val f = target as HomeFragment
                event.setHasBeenHandled(true)
                if (event.content != null) {
                    // Only kind 1 skips view models entirely; the fragment rebuilds the adapter's
                    // setup itself.
                    f.configureSubAdapter(adapter)
                }
            }
            else -> {
                val helper = target as NdnComponentManagerHelper
                event.setHasBeenHandled(true)
                if (event.content != null) {
                    event.setHasBeenHandled(true)
                    val component = event.content as HomeComponent
                    val context = helper.context
                    if (context != null) {
                        // Scoping to the activity shares one DynamicHomeViewModel among everything
                        // in that activity. A context that is not a FragmentActivity fails this
                        // cast.
                        val vm = ViewModelProvider(context as FragmentActivity)[DynamicHomeViewModel::class.java]
                        val lifecycleOwner = helper.lifecycleOwner
                        vm.stateLiveData.observe(lifecycleOwner, WidgetEventForwarder(adapter, 2) as androidx.lifecycle.Observer<Any?>)
                        vm.eventLiveData.observe(lifecycleOwner, WidgetEventForwarder(adapter, 3) as androidx.lifecycle.Observer<Any?>)
                        vm.productsLiveData.observe(lifecycleOwner, WidgetViewModelObserver(adapter, 1))
                        val pageType = helper.pageType
                        val productRepository = ProductRepository(
                            FashionDb.getDb(context.applicationContext)
                                .productDao()
                        )
                        val productLocal = productRepository.get(-1)
                        // The stored products feed the component as they are, as in HomeComponentViewModel.
                        val componentProducts = productLocal
                        val scheduler = io.reactivex.schedulers.Schedulers.io()
                        // distinctUntilChanged posts only when the result flips. For example,
                        // results true, true, false post one state event and then one removal
                        // event. The subscription runs on the IO scheduler, which is why postValue
                        // is used rather than setValue.
                        val single = componentProducts.map(ComponentFilterFunction(0, component)).distinctUntilChanged()
                            .subscribeOn(scheduler)
                            .subscribe({ enough: Any ->
                                // A component with a full row is shown (update), otherwise removed.
                                if (enough as Boolean) vm.stateLiveData.postValue(Event(component))
                                else vm.eventLiveData.postValue(Event(component))
                            }, HomeThrowableConsumer(2))
                        // Both subscriptions are kept in the view model's disposables so they can
                        // be disposed with it.
                        val disposables = vm.disposables
                        disposables.add(single)
                        // The same kind-0 function serves as the filter test here. Only product
                        // lists that pass it are transformed by the kind-1 function and posted to
                        // productsLiveData.
                        val filtered = componentProducts.filter(ComponentFilterFunction(0, component)).subscribeOn(scheduler)
                        disposables.add(
                            filtered.map(ComponentFilterFunction(1, component))
                                .subscribe({ vm.productsLiveData.postValue(it) }, HomeThrowableConsumer(3))
                        )
                    }
                }
            }
        }
    }
}
