/*
 * Links cart contents to configured widget positions and passes widget requests to the UI through
 * two LiveData fields. trackCartItems numbers the cart products from "1" and hands them to
 * fetchPositions, which builds a position-to-product-id map from CartNdnConfig on an IO coroutine
 * and posts it, wrapped in Event, to positionsData. requestWidgets pushes into a subject; the
 * pipeline set up in init drops requests with no key, debounces, caps how many pass and sets
 * widgetData on the main thread. invalidate rebuilds that pipeline so the cap starts over, and
 * onCleared disposes it.
 */
package com.fsn.nds.app.modules.cart.v3.viewmodel.implementation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fsn.nds.app.events.Event
import com.fsn.nds.app.modules.cart.v3.model.CartProduct
import com.fsn.nds.app.modules.cart.v3.viewmodel.CartViewModel
import com.fsn.nds.app.objects.RemoteConfig.CartNdnConfig
import com.fsn.nds.app.objects.ViewModels.LifeCycleOwnerViewModel
import com.fsn.nds.app.objects.local.recentproducts.RecentlyViewedProductsProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CartNdnWidgetViewModel(application: Application) : LifeCycleOwnerViewModel(application), CartViewModel {

    /**
     * Only requests sent after subscribeToRequests has subscribed reach the pipeline, since a
     * PublishSubject does not replay earlier items.
     */
    private val requestSubject = PublishSubject.create<WidgetRequest>()
    private val widgetData = MutableLiveData<Any>()
    private val positionsData = MutableLiveData<Any>()
    private val disposables = CompositeDisposable()

    private val recentlyViewedProvider = RecentlyViewedProductsProvider.getInstance(application)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * below requestSubject and disposables or they would still be null here.
     */
    init {
        subscribeToRequests()
    }

    override fun fetchPositions(filteredVisibleIds: HashMap<String?, String?>?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A LinkedHashMap keeps positions in the order config.positions is iterated.
            val positionsMap = LinkedHashMap<String, List<String>>()
            val config = CartNdnConfig.get()
            if (config?.isEnabled() == true) {
                if (!config.positions.isNullOrEmpty()) {
                    if (!filteredVisibleIds.isNullOrEmpty()) {
                        // each id goes only to the first position that claims it
                        val assignedIds = LinkedHashSet<String>()
                        // Example: positions A→["1","2"] and B→["2","3"], with ids "1"→p1, "2"→p1,
                        // "3"→p3. A gets [p1] and its duplicate p1 is dropped. B skips "2" because
                        // p1 is already taken and gets [p3]. A position left with no ids is not
                        // added.
                        config.positions.forEach { (positionKey, sourcePositions) ->
                            sourcePositions.mapNotNull { index ->
                                val catalog = filteredVisibleIds[index]
                                if (catalog != null && assignedIds.add(catalog)) {
                                    catalog
                                } else {
                                    null
                                }
                            }.takeIf { it.isNotEmpty() }?.let {
                                positionsMap[positionKey] = it
                            }
                        }
                    }
                }
            }
            // The map is posted even when the config is off or nothing matched, so observers get
            // an empty map. postValue is used because this runs off the main thread.
            positionsData.postValue(Event(positionsMap)) // post the result
        }
    }


    /**
     * Maps each cart position, counted from 1, to the item's product id and fetches the widget
     * positions for them. apiTag is the cart call that changed the items.
     */
    override fun trackCartItems(apiTag: String?, items: List<*>?) {
        // Keys are "1", "2", … counted over CartProduct elements only. Null or empty items produce
        // an empty map, which still triggers a post.
        val ids = HashMap<String?, String?>()
        items?.filterIsInstance<CartProduct>()?.forEachIndexed { index, item ->
            ids[(index + 1).toString()] = item.getProductId()
        }
        fetchPositions(ids)
    }

    override fun requestWidgets(positionId: String?, products: List<String?>) {
        // Returns at once; any result arrives later on widgetData.
        requestSubject.onNext(WidgetRequest(positionId, products))
    }

    private fun subscribeToRequests() {
        // Because of debounce, only the last request in a 600 ms quiet gap passes: three calls 200
        // ms apart produce one emission. A request with only null ids can still supersede an
        // earlier one in that window and is then filtered out. The take count is read once, at
        // subscription. A threshold of 0 or less becomes 1. After that many emissions the stream
        // completes, and later requests are ignored until invalidate.
        val disposable = requestSubject
            .map { request -> request.key.orEmpty() to request.ids.filterNotNull() }
            .filter { (key, _) -> key.isNotEmpty() }
            .switchMap { request -> Observable.just(request) }
            .debounce(600, TimeUnit.MILLISECONDS)
            .map { (key, ids) -> mapOf(key to ids) }
            .filter { widgets -> widgets.values.any { it.isNotEmpty() } }
            // at least one request is taken, three when no threshold is configured
            .take((CartNdnConfig.get()?.fetchThreshold?.coerceAtLeast(1) ?: 3).toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { widgets ->
                widgetData.value = Event(widgets)
            }
        // Kept here so invalidate and onCleared can end the subscription.
        disposables.add(disposable)
    }

    override fun invalidate() {
        // clear disposes the current subscription but leaves the container usable, unlike dispose.
        // The new subscription re-reads the threshold and restarts the count.
        disposables.clear()
        subscribeToRequests()
    }

    override fun onCleared() {
        // After dispose, any subscription added to this container is disposed immediately.
        disposables.dispose()
        super.onCleared()
    }

    data class WidgetRequest(val key: String?, val ids: List<String?>)

    override fun getWidgetData(): MutableLiveData<*> {
        return widgetData
    }

    override fun getPositionsData(): MutableLiveData<*> {
        return positionsData
    }

    override fun isWidgetEnabled(): Boolean {
        val isEnabledFlag = CartNdnConfig.get()?.isEnabled()
        // True only when a config exists, isEnabled() is true and isEmpty() is false.
        // CartNdnConfig.get() is called twice.
        return isEnabledFlag != null && isEnabledFlag && CartNdnConfig.get()?.isEmpty() == false
    }
}
