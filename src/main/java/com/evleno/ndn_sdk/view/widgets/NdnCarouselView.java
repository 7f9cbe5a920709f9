/*
 * Shows a horizontally paged banner carousel with a dot indicator, and passes the selected page
 * through a debounced RxJava pipeline for item handling. The view keeps a LifecycleRegistry of its
 * own: window attach and start() move it to ON_START, and detach and stop() move it to ON_STOP,
 * which gates the LiveData observer set up in initialize(). Callers construct it, pass listeners,
 * page type and an outer lifecycle through the setters, then call setCarousalData to fill the
 * adapter and indicator. Positions enter the pipeline from setCarousalData and from
 * emitSelectedPosition on attach and start, and pendingViews is shared between the pipeline thread
 * and stop().
 */
package com.evleno.ndn_sdk.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.fsn.nds.app.modules.address.v3.view.fragment.AddressSubscriber;
import com.fsn.nds.app.modules.pdp.dialogs.v3.DispatchingObserver;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.NdnSdk;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.impression_tracking.ImpressionCallback;
import com.evleno.ndn_sdk.ng.model.impression_tracking.NdnImpressionTrackingData;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.ProductTile;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.utility.MyLifecycleObserver;
import com.evleno.ndn_sdk.utility.NdnUtils;
import com.evleno.ndn_sdk.utility.page_indicator.DotIndicatorAdapter;
import com.evleno.ndn_sdk.utility.page_indicator.NdnPageIndicator;
import com.evleno.ndn_sdk.view.adapter.ViewPagerForCarouselAdapter;
import com.evleno.ndn_sdk.view.video_widget.PlaybackCallback;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class NdnCarouselView extends LinearLayout implements LifecycleOwner, MyLifecycleObserver
{
    public List<ProductTile> carouselItems;
    public ViewPagerForCarouselAdapter adapter;
    public ViewPager2 viewPager;
    public NdnPageIndicator pageIndicator;
    /**
     * Observed in initialize() against this view's own lifecycle, so its observer is active only
     * while that registry is at least STARTED.
     */
    public MutableLiveData          visibleLiveData;
    /**
     * Created lazily by getLifecycle(), which initialize() reaches through its observe call, so it
     * exists once construction finishes.
     */
    public LifecycleRegistry        lifecycleRegistry;
    /**
     * Hot source of selected positions: a value emitted while no subscription exists is lost.
     */
    public io.reactivex.subjects.PublishSubject scrollSubject;
    /**
     * Kept so destroy() can cancel the scroll pipeline; it is created once in initialize() and
     * never rebuilt.
     */
    public LambdaSubscriber scrollSubscription;
    public static final int         DEFAULT_STATE = 0;
    public Rect                     parentRect;
    /**
     * attached follows window attach and detach, and started follows start() and stop(); both are
     * copied to the adapter on attach and detach.
     */
    public boolean                   attached      = false;
    public boolean                   started       = false;
    /**
     * Holds the interval timer from setTimer, which clears it before adding a new one, so at most
     * one timer runs.
     */
    public CompositeDisposable      timerDisposable;
    public String                   pageType;
    public WidgetModel              carouselData;
    public NdnSdk.ErrorCallbacks errorLogListener;
    public ImpressionCallback visitListener;
    /**
     * Guarded by its own monitor because the map step runs on the debounce scheduler's thread
     * while stop() clears the list on the caller's thread.
     */
    public final ArrayList pendingViews = new ArrayList();


    public void setParentRect(Rect rect)
    {
        parentRect = rect;
    }

    /**
     * Called from every constructor, so the layout, adapter, subject and subscriptions exist
     * before any setter runs; calling it again would inflate a second layout into this view and
     * add another subscription.
     */
    public final void initialize()
    {
        timerDisposable = new CompositeDisposable();
        visibleLiveData = new MutableLiveData();
        View view = inflate(this.getContext(), NdnResources.LayoutIds.ndn_carousel_banner_widget_layout, this);
        scrollSubject = io.reactivex.subjects.PublishSubject.create();
        viewPager = view.findViewById(NdnResources.ViewIds.view_pager);
        pageIndicator = view.findViewById(NdnResources.ViewIds.page_indicator);
        adapter = new ViewPagerForCarouselAdapter();
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // One page is kept on each side of the current one, so a neighbour is bound before it
        // scrolls into view.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);

        // Scroll positions are throttled over one second and filtered twice before the item is handled
        Flowable<Integer> videoAutoScrollProcessor = getCarouselScrollPublisher().debounce(1, TimeUnit.SECONDS);
        Flowable<Integer> viewportFiltered = videoAutoScrollProcessor.filter(new CarouselItemHandler(this, 1));
        // A position that passes is kept in pendingViews, so it is filtered out until stop().
        scrollSubscription = (LambdaSubscriber) viewportFiltered.map(position -> {
                    // Uses the same lock as stop(), so an add cannot interleave with the clear.
                    synchronized (pendingViews)
                    {
                        pendingViews.add(position);
                    }
                    return position;
                })
                .subscribe(new CarouselItemHandler(this, 2), error -> {
                    // An error ends the subscription, so after one the pipeline handles no more
                    // positions; it is reported only when a listener is set.
                    if (errorLogListener != null) errorLogListener.onError(error);
                });


        // Bound to this view as LifecycleOwner, so the observer gets values only between the
        // ON_START and ON_STOP events this view sends itself.
        visibleLiveData.observe(this, new DispatchingObserver(this, 25));

        viewPager.registerOnPageChangeCallback(new CarouselPageChangeListener(this));
    }


    /**
     * Kept here as well as on the adapter because this view's own scroll pipeline reports errors
     * through this field.
     */
    public void setErrorLogListener(NdnSdk.ErrorCallbacks callbacks)
    {
        this.errorLogListener = callbacks;
        if (adapter != null)
        {
            adapter.errorHandler = callbacks;
        }
    }

    public void setSectionMap(Map<String, InventoryItem> styleMap)
    {
        if (adapter != null)
        {
            adapter.styleMap = styleMap;
        }
    }

    public void setWidgetClickListener(NdnSdk.WidgetCallback listener)
    {
        if (adapter != null)
        {
            adapter.adTracker = listener;
        }
    }

    /**
     * Kept here because setCarousalData records the first tile's impression itself, besides
     * handing the listener to the adapter.
     */
    public void setVisitListener(ImpressionCallback visitListener)
    {
        this.visitListener = visitListener;
        if (adapter != null)
        {
            adapter.impressionTracker = visitListener;
        }
    }

    public void setVideoWidgetControlInterface(PlaybackCallback controller)
    {
        if (adapter != null)
        {
            this.adapter.videoController = controller;
        }
    }

    public void setPageType(String pageType)
    {
        this.pageType = pageType;
        if (adapter != null)
        {
            adapter.pageType = pageType;
        }
    }

    /**
     * Stays -1 until setCarousalData sees at least one item; emitSelectedPosition emits nothing
     * while it is -1.
     */
    public int selectedPosition = -1;

    /**
     * carouselData.products must not be null, since its size is read without a check. The method
     * styles the indicator background from config, hands the model to the adapter, sizes the dots,
     * then, unless the first tile is a video, emits position 0 and records its impression.
     */
    public void setCarousalData(final WidgetModel carouselData)
    {
        this.carouselData = carouselData;
        this.carouselItems = carouselData.products;
        if (carouselData.config != null)
        {
            String type = carouselData.config.getAppBkgType();
            if ("color_gradient".equalsIgnoreCase(type))
            {
                String color = carouselData.config.getAppBkgColor();
                String color2 = carouselData.config.getAppBkgColorEnd();
                String dir = carouselData.config.getAppBkgColorDegree();
                // A colour that is blank or fails to parse stays 0, which is fully transparent, so
                // the gradient then fades from or to transparent.
                int color1 = 0;
                int color3 = 0;
                if (color != null && !"".equalsIgnoreCase(color.trim()))
                {
                    try
                    {
                        color1 = Color.parseColor(NdnUtils.ensureHashPrefix(color.trim()));
                    }
                    catch (Exception e)
                    {
                    }
                }

                if (color2 != null && !"".equalsIgnoreCase(color2.trim()))
                {
                    try
                    {
                        color3 = Color.parseColor(NdnUtils.ensureHashPrefix(color2.trim()));
                    }
                    catch (Exception e)
                    {

                    }
                }

                int[] endColor = {color1, color3};
                // Only the exact degree string "90" gives a right-to-left gradient; any other
                // value, null included, gives left-to-right.
                pageIndicator.setBackground(new GradientDrawable(
                        "90".equalsIgnoreCase(dir) ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT,
                        endColor));
            }
            else if ("color".equals(type))
            {
                // Unlike the gradient type, "color" is matched case-sensitively; a colour that
                // fails to parse leaves the background as it was.
                try
                {
                    pageIndicator.setBackgroundColor(Color.parseColor(NdnUtils.ensureHashPrefix(carouselData.config.getAppBkgColor())));
                }
                catch (Exception ex)
                {
                }
            }
        }


        // Assignment and refresh are guarded separately, so a failure in one is reported through
        // the adapter's error handler without skipping the other.
        try
        {
            adapter.carouselData = carouselData;
            adapter.items = carouselData.products;
        }
        catch (Exception e)
        {
            NdnSdk.ErrorCallbacks adapterErrorListener = adapter.errorHandler;
            if (adapterErrorListener != null)
            {
                adapterErrorListener.onError(NdnUtils.wrapError(e));
            }
            e.printStackTrace();
        }
        try
        {
            adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            if (adapter.errorHandler != null)
            {
                adapter.errorHandler.onError(NdnUtils.wrapError(e));
            }
            e.printStackTrace();
        }
        // Hidden only for exactly one item: one product gives GONE, while zero or two give
        // VISIBLE.
        pageIndicator.setVisibility
                (carouselData.products.size() == 1 ? View.GONE : View.VISIBLE);

        DotIndicatorAdapter indicatorAdapter = pageIndicator.indicatorAdapter;
        indicatorAdapter.itemCount = carouselData.products.size();
        indicatorAdapter.notifyDataSetChanged();

        if (carouselItems != null && carouselItems.size() > 0)
        {
            // Set before the video check, so even when the first tile is a video, a later attach
            // or start() still re-emits position 0.
            selectedPosition = 0;
            if (carouselItems.get(0).getParameters() != null
                    && "video".equalsIgnoreCase(carouselItems.get(0).getParameters().getAdType()))
            {

                // When the first tile is a video, no position is emitted and no impression is
                // recorded here.
                return;
            }

            if (scrollSubject != null)
            {
                // Position 0 enters the debounced pipeline, so it is handled about one second
                // later if no other position follows it.
                scrollSubject.onNext(0);
            }


            // Impression for the first tile at position 0, with empty strings and an empty
            // JSONObject as defaults for any fields that cannot be read.
            if (visitListener != null)
            {
                ProductTile item = null;
                if (carouselItems != null && carouselItems.size() > 0)
                {
                    item = carouselItems.get(0);
                }
                String wid = "";
                if (item != null)
                {
                    wid = item.getWid();
                }
                String transactionId = "";
                if (item != null)
                {
                    transactionId = item.getTransactionId();
                }

                String carduid = "";
                if (item != null && item.getParameters() != null)
                {
                    carduid = item.getParameters().getTileId();
                }
                JSONObject rawJson = new JSONObject();
                if (item != null)
                {
                    rawJson = item.rawJson;
                }

                String tagText = "";
                if (item != null && item.getParameters() != null)
                {
                    tagText = item.getParameters().getTagText();
                }

                visitListener.onViewedOrClicked("adplatform:impressions", new NdnImpressionTrackingData(carouselData, wid, carduid, carouselData.index, 0, transactionId, tagText, rawJson, item));
                // A second, home-page impression is sent only when the configured store type
                // equals the one StoreType checked here and pageType is "app-homepage".
                if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType())
                        && "app-homepage".equals(pageType))
                {
                     visitListener.onViewedOrClicked("home:impressions", new NdnImpressionTrackingData(carouselData, wid, carduid, carouselData.index, 0, transactionId, tagText, rawJson, item));
                }
            }
        }
    }

    /**
     * Re-sends the current page on attach and start(); stop() has cleared pendingViews before
     * that, so the page re-emitted by a new start() is no longer among the recorded positions.
     */
    public final void emitSelectedPosition()
    {
        if (scrollSubject != null && selectedPosition != -1)
        {
            scrollSubject.onNext(selectedPosition);
        }
    }

    /**
     * The scroll pipeline is not rebuilt afterwards, so positions emitted later reach no
     * subscriber; setTimer can still add a timer because clear() leaves the container usable.
     */
    @Override
    public final void destroy()
    {
        attached = false;
        started = false;
        if (timerDisposable != null)
        {
            timerDisposable.clear();
        }

        if (scrollSubscription != null && !scrollSubscription.isDisposed())
        {
            SubscriptionHelper.cancel(this.scrollSubscription);
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        // ON_START on the view's own registry activates the LiveData observer before the page is
        // re-emitted.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        emitSelectedPosition();

        if (adapter != null)
        {
            // The adapter gets attached=true and the current started flag, and is then asked to
            // track visible impressions with them.
            adapter.isAttached = NdnCarouselView.this.attached;
            adapter.isVisible = NdnCarouselView.this.started;
            adapter.trackVisibleImpressions();
        }
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        attached = false;
        // Unlike attach, detach neither re-emits nor tracks impressions; it only sends ON_STOP and
        // refreshes the adapter flags.
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        if (adapter != null)
        {
            adapter.isAttached = NdnCarouselView.this.attached;
            adapter.isVisible = NdnCarouselView.this.started;
        }
    }

    /**
     * Must be called after construction, since it relies on the adapter; both this view and the
     * adapter become observers of the owner's lifecycle, and the adapter also keeps the owner.
     */
    public void setLifeCycle(LifecycleOwner owner)
    {
        owner.getLifecycle().addObserver(this);
        if (adapter != null)
        {
            adapter.lifecycleOwner = owner;
            owner.getLifecycle().addObserver(adapter);
        }
    }

    @Override
    public final void start()
    {
        // started changes here, but the adapter's isVisible flag picks it up only on the next
        // attach or detach.
        started = true;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_START);
        emitSelectedPosition();

    }

    @Override
    public final void stop()
    {
        started = false;
        getLifecycle().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        // Clears under the lock the map step uses, so a position being added lands either before
        // the clear or after it.
        synchronized (pendingViews)
        {
            if (pendingViews != null && pendingViews.size() > 0)
            {
                pendingViews.clear();
            }
        }
    }

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle()
    {
        // Lazy so the registry already exists when initialize(), run from the constructors, passes
        // this view to observe().
        if (lifecycleRegistry == null)
        {
            lifecycleRegistry = new LifecycleRegistry(this);
        }
        return lifecycleRegistry;
    }

    public NdnCarouselView(Context context)
    {
        super(context);
        initialize();
    }

    public NdnCarouselView(Context context, @Nullable AttributeSet attributeSet)
    {
        super(context, attributeSet);
        initialize();
    }

    public NdnCarouselView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        initialize();
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public NdnCarouselView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * LATEST keeps only the newest undelivered position when downstream lags, and each call wraps
     * the subject in a new Flowable. Example: positions 1, 2 and 3 emitted within a second leave
     * debounce as just 3, one second after the 3.
     */
    public Flowable<Integer> getCarouselScrollPublisher()
    {
        return scrollSubject.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * millisTime is both the first delay and the period: 3000 gives ticks at 3 s, 6 s and 9 s.
     * Ticks are filtered off the main thread and delivered on it, and clearing first leaves at
     * most one timer.
     */
    public void setTimer(int millisTime)
    {
        timerDisposable.clear();
        timerDisposable.add((AddressSubscriber)
                Observable.interval(millisTime, TimeUnit.MILLISECONDS)
                        .filter(new CarouselItemHandler(this, 0)
                        ).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AddressSubscriber(this,1)
                        ));

    }
}
