/*
 * Shows a horizontal strip of product cards under a title header, as a LinearLayout that inflates
 * its own layout. init runs from both constructors. It styles the header from XML attributes, then
 * builds the horizontal PlpProductAdapter, layout manager, item spacing, impression source and
 * scroll listener. The view also acts as a ScrollHost: it exposes its scroll subject as a
 * Flowable, borrows disposables from a scrolling parent and forwards onScrolled to that parent.
 * setScrollingParent subscribes to the parent's scroll stream and puts that subscription in the
 * parent's container, so the parent decides when it ends.
 */
package com.fsn.nds.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nds.R;
import com.fsn.nds.ResourceIds;
import com.fsn.nds.app.analytics.ImpressionTracker;
import com.fsn.nds.app.modules.plp.adapter.PlpProductAdapter;
import com.fsn.nds.app.modules.plp.adapter.ProductListAdapter;
import com.fsn.nds.app.objects.Product;
import com.fsn.nds.app.utils.ProductActionListener;
import com.fsn.nds.app.utils.HorizontalSpacingItemDecoration;
import com.fsn.nds.app.utils.fragments.ReviewErrorHandler;
import com.fsn.nds.app.utils.scroll.ScrollHost;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class HorizontalProductList extends LinearLayout implements ScrollHost {

	public TitleHeader header;
	public RecyclerView recyclerView;
	public PlpProductAdapter adapter;
	/**
	 * Null until setScrollingParent is called; getDisposables and onScrolled both change behaviour
	 * on whether it is set.
	 */
	public ScrollHost scrollingParent;

	/**
	 * A PublishSubject does not replay, so a subscriber only sees positions emitted after it
	 * subscribes; getScrollPublisher is the only way out of this class.
	 */
	public final io.reactivex.subjects.PublishSubject<ScrollPosition> scrollSubject = io.reactivex.subjects.PublishSubject.create();
	public ImpressionTracker.RecyclerImpressionSource<Product> impressionGenerator;

	/**
	 * Order matters here: the layout must be inflated before the header is styled, and the adapter
	 * must exist before getDataSourceProvider is called, because the method reference there is
	 * bound to the adapter at that moment.
	 */
	public final void init( Context context, AttributeSet attrs ) {
		View view = ((LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE )).inflate( R.layout.layout_horizontal_product_list, this, true );

		this.header = ( TitleHeader ) view.findViewById( R.id.layout_header );
		this.recyclerView = ( RecyclerView ) view.findViewById( R.id.r_horizontal_product_list );

		// With no attributes, as from code-only construction, the header keeps its layout defaults
		// and the recycler gets no extra padding.
		if ( attrs != null ) {
			TypedArray a = context.obtainStyledAttributes( attrs, ResourceIds.StyleableAttrs.HorizontalProductList );

			boolean hasWhiteTheme = a.getBoolean( 4, false );
			header.setStyle( hasWhiteTheme );
			String txtTitle = a.getString( 7 );
			header.setTxtTitle( txtTitle );
			String btnTitle = a.getString( 1 );
			header.setBtnTitle( btnTitle );
			boolean hasButton = a.getBoolean( 2, false );
			header.setBtnVisibility( hasButton );
			// The header shows unless the attribute turns it off, since the default here is true.
			boolean hasHeader = a.getBoolean( 0, true );
			header.setVisibility( hasHeader ? VISIBLE : GONE );

			// One horizontal value is used for both left and right, and one vertical value for
			// both top and bottom, so the header padding is always symmetric.
			int headerHorizontalPadding = a.getDimensionPixelSize( 5, 0 );
			int headerVerticalPadding = a.getDimensionPixelSize( 6, 0 );
			header.setPadding( headerHorizontalPadding, headerVerticalPadding, headerHorizontalPadding, headerVerticalPadding );

			int horizontalPadding = a.getDimensionPixelSize( 3, 0 );
			// Padding is applied only when positive. Turning clipping off lets cards scroll
			// through the padding, so with 16px the first card starts 16px in but can slide to the
			// edge.
			if ( horizontalPadding > 0 ) {
				recyclerView.setPadding( horizontalPadding, 0, horizontalPadding, 0 );
				recyclerView.setClipToPadding( false );
			}
			// The TypedArray goes back to the pool after the last read and must not be touched
			// after this.
			a.recycle();
		}

		adapter = new PlpProductAdapter( getContext(), ProductListAdapter.LayoutType.HORIZONTAL );
		// Gives the adapter a reference back to this view as its ScrollHost.
		adapter.scrollPublisherOwner = this;
		adapter.hasMore = false;
		adapter.showRatings = true;

		recyclerView.setLayoutManager( new LinearLayoutManager( context, LinearLayoutManager.HORIZONTAL, false ) );
		recyclerView.addItemDecoration( new HorizontalSpacingItemDecoration( context, 8 ) );
		recyclerView.setAdapter( adapter );

		// Built after setAdapter so the impression source sees a recycler that already has its
		// adapter, with items supplied through the adapter's getData.
		impressionGenerator = new ImpressionTracker.RecyclerImpressionSource<>( recyclerView, getDataSourceProvider(), null, 0L );

		// Without an item animator, data changes redraw items directly with no change animation.
		recyclerView.setItemAnimator( null );

		recyclerView.addOnScrollListener( new HorizontalProductScrollListener( this ) );
	}

	/**
	 * Removes only the click listeners on these two header views; listeners set through the other
	 * header setters are left in place.
	 */
	public final void clearHeaderClickListeners() {
		header.txtTitleUnStyled.setOnClickListener( null );
		header.ivActionViewAll.setOnClickListener( null );
	}

	public HorizontalProductList( Context context, @Nullable AttributeSet attrs ) {
		super( context, attrs );
		init( context, attrs );
	}

	public HorizontalProductList( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
		super( context, attrs, defStyleAttr );
		init( context, attrs );
	}

	@Nullable
	public RecyclerView.Adapter<?> getAdapter() {
		return adapter;
	}

	/**
	 * The reference is bound to whichever adapter the field holds when this runs, so replacing
	 * adapter later does not redirect an earlier provider.
	 */
	public ImpressionTracker.ItemsProvider<Product> getDataSourceProvider() {
		return adapter::getData;
	}

	public ImpressionTracker.RecyclerImpressionSource<Product> getImpressionGenerator() {
		return impressionGenerator;
	}

	@Override
	public Flowable<ScrollPosition> getScrollPublisher() {
		// LATEST keeps just the newest position when the subscriber lags, so older scroll events
		// are dropped rather than buffered.
		return scrollSubject.toFlowable( BackpressureStrategy.LATEST );
	}

	@NonNull
	public String getTitle() {
		return header == null ? "" : header.getTitle();
	}

	@Override
	public io.reactivex.disposables.CompositeDisposable getDisposables() {
		if ( scrollingParent != null ) return scrollingParent.getDisposables();
		else {
			// Without a scrolling parent, hand out an already disposed container
			io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
			// Adding to a disposed CompositeDisposable disposes the added item at once, so
			// subscriptions registered without a parent end right away instead of leaking.
			disposables.dispose();
			return disposables;
		}
	}


	public void setActionIcon( boolean actionIcon ) {
		header.setActionIcon( actionIcon );
	}


	public void setAdapterListener( ProductActionListener adapterListener ) {
		// Each of these adapter setters is a no-op when the adapter is null, which after init is
		// only the case if the field was cleared from outside.
		if ( this.adapter != null ) this.adapter.tagFormatter = adapterListener;
	}


	public void setButtonVisibility( boolean buttonVisibility ) {
		header.setBtnVisibility( buttonVisibility );
	}


	public void setHasTokens( boolean hasTokens ) {
		if ( this.adapter != null ) this.adapter.reserveTokenSpace = hasTokens;
	}

	public void setLifecycleOwner( @NonNull LifecycleOwner lifecycleOwner ) {
		if ( this.adapter != null ) this.adapter.lifecycleOwner = lifecycleOwner;
	}

	public void setOnActionClickListener( OnClickListener onClickListener ) {
		header.setOnButtonClickListener( onClickListener );
	}

	public void setScrollingParent( @Nullable ScrollHost scrollingParent ) {
		this.scrollingParent = scrollingParent;

		if ( this.scrollingParent != null ) {
			// Each call adds a new subscription. One made for an earlier parent stays in that
			// parent's container until the container itself is disposed.
			io.reactivex.disposables.Disposable disposable = this.scrollingParent.getScrollPublisher().subscribe( new ReviewErrorHandler( this, 1 ) );
			this.scrollingParent.getDisposables().add( disposable );
		}
	}

	public void setTitle( String title ) {
		header.setTxtTitle( title );
	}

	public void setTitleClickListener( OnClickListener onClickListener ) {
		header.setOnHeaderClickListener( onClickListener );
	}


	@Override
	public final boolean onScrolled( int direction, View v, int dx ) {
		if ( scrollingParent != null ) {
			return scrollingParent.onScrolled( 0, v, dx );
		} else {
			return false;
		}
	}
}
