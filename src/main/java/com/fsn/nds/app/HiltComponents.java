/*
 * Declares the abstract component types for each Hilt level, from the singleton component down to
 * views inside fragments. Each nested class pairs a Dagger scope annotation with the Hilt
 * component interface for that level and the entry point or injector interfaces that level must
 * answer. ActivityComponentImpl, ActivityRetainedComponentImpl, FragmentComponentImpl,
 * ViewModelFactoriesImpl and ViewWithFragmentComponentImpl extend them and override the interface
 * methods. Adding an interface to a nested class means adding its methods to the class that
 * extends it.
 */
package com.fsn.nds.app;

import com.fsn.nds.app.explore.notification.presentation.NotificationEntryPoint;
import com.fsn.nds.app.explore.views.ExploreActivityEntryPoint;
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.ImportAddressListEntryPoint;
import com.fsn.nds.app.modules.address.v3.view.fragment.AddressFragmentEntryPoint;
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleEntryPoint;
import com.fsn.nds.app.modules.cart.v3.view.activity.CartEntryPoint;
import com.fsn.nds.app.modules.imageSearch.view.ImageSearchActivityEntryPoint;
import com.fsn.nds.app.modules.liveSession.LiveSessionActivityEntryPoint;
import com.fsn.nds.app.modules.liveSession.LiveSessionFragmentEntryPoint;
import com.fsn.nds.app.modules.orders.v3.presentation.OrderConfirmationEntryPoint;
import com.fsn.nds.app.modules.search.view.v2.activities.SearchActivityEntryPoint;
import com.fsn.nds.app.routes.containers.ContainerEntryPoint;
import com.fsn.payments.bnpl.view.BnplViewEntryPoint;
import com.fsn.payments.credpay.widget.CredPayWidgetEntryPoint;
import com.fsn.payments.edd.presentation.EddSavedPaymentWidget_GeneratedInjector;
import com.fsn.payments.expressCheckout.ExpressCheckoutBottomSheet_GeneratedInjector;
import com.fsn.payments.expressCheckout.checkoutError.ExpressCheckoutErrorFragment_GeneratedInjector;
import com.fsn.payments.expressCheckout.cvv.EnterCvvFragment_GeneratedInjector;
import com.fsn.payments.expressCheckout.quickPay.presentation.ExpressCheckoutDelayFragment_GeneratedInjector;
import com.fsn.payments.expressCheckout.quickPay.presentation.QuickPayFragment_GeneratedInjector;
import com.fsn.payments.infrastructure.navigation.container.ToolbarFragmentContainerActivity_GeneratedInjector;
import com.fsn.payments.main.fragment.BottomSheetInjector;
import com.fsn.payments.main.fragment.PaymentDetailsInjector;
import com.fsn.payments.main.fragment.PaymentFragmentInjector;
import com.fsn.payments.main.fragment.PaymentMethodsInjector;
import com.fsn.payments.main.fragment.PaymentOptionsInjector;
import com.fsn.payments.web_checkout.WebCheckoutEntryPoint;
import com.fsn.payments.credpay.widget.WidgetInjector;
import com.fsn.payments.widget.PaymentMethodWidgetEntryPoint;
import com.fsn.payments.widget_v2.PaymentWidgetV2EntryPoint;
import com.fsn.payments.widget_v2.RefreshableWidget;
import com.fsn.payments.widget_v2.WidgetV2Injector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import in.pellalor.pgwrapper.PgWrapperViewInjector;
import in.pellalor.pgwrapper.PgWrapperWidgetInjector;
import in.pellalor.pgwrapper.presentation.PgWrapperActivityEntryPoint;
import in.pellalor.pgwrapper.presentation.fragment.CardFragmentInjector;
import in.pellalor.pgwrapper.presentation.fragment.OtpFragmentInjector;

import javax.inject.Singleton;

public final class HiltComponents {
  /**
   * Private so the class serves only as a holder for the nested types.
   */
  private HiltComponents() {
  }

  /**
   * ViewWithFragmentComponentImpl extends it and adds nothing, since only component interfaces are
   * listed here.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
  }

  /**
   * FragmentComponentImpl extends it. ViewWithFragmentComponentBuilderEntryPoint is why that class
   * offers viewWithFragmentComponentBuilder(), and FragmentEntryPoint is why it offers
   * getHiltInternalFactoryFactory(). The other interfaces bring the inject methods.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements NotificationEntryPoint, AddressFragmentEntryPoint,
      LiveSessionFragmentEntryPoint, ExpressCheckoutBottomSheet_GeneratedInjector,
      ExpressCheckoutErrorFragment_GeneratedInjector, EnterCvvFragment_GeneratedInjector,
      ExpressCheckoutDelayFragment_GeneratedInjector, QuickPayFragment_GeneratedInjector, PaymentFragmentInjector,
      PaymentMethodsInjector, BottomSheetInjector, PaymentOptionsInjector, PaymentDetailsInjector, FragmentComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, CardFragmentInjector,
      OtpFragmentInjector {
  }

  /**
   * View-scoped component for views under an activity. It lists ViewComponent plus widget and view
   * injector and entry point interfaces.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements CredPayWidgetEntryPoint, EddSavedPaymentWidget_GeneratedInjector,
      WidgetInjector, WidgetV2Injector, PaymentWidgetV2EntryPoint, ViewComponent, GeneratedComponent,
      PgWrapperWidgetInjector, PgWrapperViewInjector, RefreshableWidget, PaymentMethodWidgetEntryPoint {
  }

  /**
   * ViewModelFactoriesImpl extends it. ViewModelFactoriesEntryPoint is the source of
   * getHiltViewModelMap() and getHiltViewModelAssistedMap(), which serve the names in
   * ActivityComponentImpl.getViewModelKeys().
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }

  /**
   * ActivityComponentImpl extends it. ActivityEntryPoint brings getHiltInternalFactoryFactory(),
   * the ActivityCreatorEntryPoint wrapper brings getViewModelKeys() and
   * getViewModelComponentBuilder(), and the two builder entry points bring
   * fragmentComponentBuilder() and viewComponentBuilder(). The remaining interfaces add the inject
   * methods.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements ExploreActivityEntryPoint, ImportAddressListEntryPoint,
      CartFreeSampleEntryPoint, CartEntryPoint, ImageSearchActivityEntryPoint, LiveSessionActivityEntryPoint,
      OrderConfirmationEntryPoint, SearchActivityEntryPoint, ContainerEntryPoint, BnplViewEntryPoint,
      ToolbarFragmentContainerActivity_GeneratedInjector, WebCheckoutEntryPoint, ActivityComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      PgWrapperActivityEntryPoint {
  }

  /**
   * Component kept across activity recreation. It owns the provider that
   * ActivityRetainedComponentImpl.getActivityRetainedLifecycle() reads.
   */
  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
  }

  /**
   * Service-scoped component with only marker-style base interfaces, so it declares no inject
   * methods of its own.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
  }

  @Component
  @Singleton
  public abstract static class SingletonC implements ApplicationComponentInterface,
      dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }
}
