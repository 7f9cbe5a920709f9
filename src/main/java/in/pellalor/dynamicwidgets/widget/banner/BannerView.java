/*
 * Builds a looping, page-by-page horizontal banner with a row of indicator dots below it.
 * Construction inflates the layout, reads the dot drawables from XML, and joins the pager, its
 * adapters, the layout managers and two listeners. Each listener marks the current page in the
 * indicator adapter. setComponent then loads the data, resets both lists to the first page and
 * decides whether swiping is allowed. Subclasses supply the page adapter and the auto-scroll
 * delay.
 */
package in.pellalor.dynamicwidgets.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;
import com.evleno.explore.view.widget.storyprogress.TaskRunnable;

import in.pellalor.dynamicwidgets.R;
import in.pellalor.dynamicwidgets.adapter.BaseWidgetAdapter;
import in.pellalor.dynamicwidgets.listener.WidgetActionListener;
import in.pellalor.dynamicwidgets.model.WidgetItem;
import in.pellalor.dynamicwidgets.model.WidgetSource;
import in.pellalor.dynamicwidgets.widget.banner.adapter.BannerAdapter;
import in.pellalor.dynamicwidgets.widget.banner.adapter.PageIndicatorAdapter;

import java.util.ArrayList;

public abstract class BannerView<I extends WidgetItem, C extends WidgetSource<I>> extends LinearLayout implements WidgetActionListener<I, C> {

    /*View*/
    public LoopRecyclerViewPager viewPager;
    /*Data Objects*/
    public C component;
    /*Data Adapters*/
    public BaseWidgetAdapter pagerAdapter;
    /*Page Indicator*/
    public RecyclerView indicatorView;
    public PageIndicatorAdapter indicatorAdapter;
    public WidgetActionListener itemClickListener;
    /**
     * Cancelled and cleared by setComponent; PageChangeListener reposts it only while it is not
     * null.
     */
    public TaskRunnable autoScrollRunnable;
    /*State*/
    public boolean hasMultiplePages = true;

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * createAdapter is called from here, during the constructor, so a subclass implementation runs
     * before the subclass's own fields are initialised.
     */
    public final void initView(Context context, AttributeSet attrs) {
        int normalDrawable = R.drawable.dw_circle_indicator_normal;
        int selectedDrawable = R.drawable.dw_circle_indicator_selected;
        View root = View.inflate(getContext(), R.layout.banner_view, this);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BannerView, 0, 0);
            // If an attribute is present but getResourceId cannot resolve it, the value becomes 0
            // and the default drawable is lost.
            if (ta.hasValue(R.styleable.BannerView_normalDrawable)) {
                try {
                    normalDrawable = ta.getResourceId(R.styleable.BannerView_normalDrawable, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ta.hasValue(R.styleable.BannerView_selectedDrawable)) {
                selectedDrawable = ta.getResourceId(R.styleable.BannerView_selectedDrawable, 0);
            }
            ta.recycle();

        }
        //setup default viewPager
        viewPager = root.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new BannerLayoutManager(this, context);
        viewPager.setSinglePageFling(true);
        viewPager.setLayoutManager(layoutManager);

        // The pager adapter must exist before it is wrapped in BannerPagerAdapter, which is what
        // the pager actually uses.
        pagerAdapter = createAdapter(context);
        viewPager.setAdapter(new BannerPagerAdapter(viewPager, pagerAdapter));

        ////////setup page indicator configure //////
        indicatorView = root.findViewById(R.id.pagerView);
        indicatorView.setLayoutManager(new ExtraSpaceLayoutManager(context));
        indicatorAdapter = new PageIndicatorAdapter(selectedDrawable, normalDrawable);
        indicatorView.setAdapter(indicatorAdapter);
        // register the page change listener, creating the listener list on first use
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        // The pager's listener list may not exist yet, so it is created on first registration
        // before the page change listener is added.
        if (viewPager.e_3 == null) {
            viewPager.e_3 = new ArrayList<>();
        }
        viewPager.e_3.add(pageChangeListener);

        // Both listeners update the indicator, one on each page change and one when scrolling goes
        // idle, and each calls clear on the component.
        viewPager.addOnScrollListener(new BannerScrollListener(this));
    }

    public abstract BannerAdapter<I, C> createAdapter(Context context);

    /**
     * Requires a non-null component. The position is passed to the adapter, but both lists still
     * scroll back to the first item.
     */
    public final void setComponent(C component, int position) {
        // Stops any pending auto-scroll so a callback queued for the old data cannot fire on the
        // new data.
        viewPager.removeCallbacks(autoScrollRunnable);
        autoScrollRunnable = null;
        this.component = component;
        pagerAdapter.setData(component, position);
        indicatorView.scrollToPosition(0);
        viewPager.scrollToPosition(0);
        // A count of 1 gives false, and PageIndicatorAdapter reports 0 items for that count, so a
        // single banner has neither swiping nor dots. A count of 0 also gives false and no dots.
        hasMultiplePages = component.count() > 1;
        indicatorAdapter.itemCount = component.count();
        indicatorAdapter.selectedPosition = 0;
        indicatorAdapter.notifyDataSetChanged();
    }

    public C getComponent() {
        return component;
    }

    public void setOnSingleItemClickListener(WidgetActionListener<I, C> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Forwards to the listener set with setOnSingleItemClickListener and does nothing while none
     * is set.
     */
    @Override
    final public void onItemAction(WidgetItem item, int adapterPosition, WidgetSource component, int parentPosition) {
        if (itemClickListener != null) {
            itemClickListener.onItemAction(item, adapterPosition, component, parentPosition);
        }
    }

    /**
     * Used by PageChangeListener as the postDelayed delay, in milliseconds, before the auto-scroll
     * task runs again.
     */
    public abstract int getAutoScrollTime();
}
